// Stands in for the Google Maps SDK (com.google.android.gms.maps.model.VisibleRegion), which is
// served only through Google Play services.
package com.google.android.gms.maps.model;

/**
 * The part of the map the camera shows. Without tilt or bearing it is a rectangle, so the four
 * corners and latLngBounds describe the same area.
 */
public final class VisibleRegion {
  public final LatLng nearLeft;
  public final LatLng nearRight;
  public final LatLng farLeft;
  public final LatLng farRight;
  public final LatLngBounds latLngBounds;

  public VisibleRegion(LatLng nearLeft, LatLng nearRight, LatLng farLeft, LatLng farRight,
      LatLngBounds latLngBounds) {
    this.nearLeft = nearLeft;
    this.nearRight = nearRight;
    this.farLeft = farLeft;
    this.farRight = farRight;
    this.latLngBounds = latLngBounds;
  }
}
