// Stands in for the Google Maps SDK (com.google.android.gms.maps.model.LatLngBounds), which is
// served only through Google Play services.
package com.google.android.gms.maps.model;

/**
 * A latitude/longitude aligned rectangle given by its south-west and north-east corners.
 */
public final class LatLngBounds {
  public final LatLng southwest;
  public final LatLng northeast;

  public LatLngBounds(LatLng southwest, LatLng northeast) {
    if (northeast.latitude < southwest.latitude) {
      throw new IllegalArgumentException("southern latitude exceeds northern latitude ("
          + southwest.latitude + " > " + northeast.latitude + ")");
    }
    this.southwest = southwest;
    this.northeast = northeast;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof LatLngBounds)) return false;
    LatLngBounds other = (LatLngBounds) o;
    return southwest.equals(other.southwest) && northeast.equals(other.northeast);
  }

  @Override
  public int hashCode() {
    return 31 * southwest.hashCode() + northeast.hashCode();
  }

  @Override
  public String toString() {
    return "LatLngBounds{southwest=" + southwest + ", northeast=" + northeast + "}";
  }
}
