// Stands in for the Google Maps SDK (com.google.android.gms.maps.model.MarkerOptions), which is
// served only through Google Play services.
package com.google.android.gms.maps.model;

/**
 * Builder of a marker: position, icon and title. A marker without an icon uses the default pin.
 */
public final class MarkerOptions {
  private LatLng position;
  private BitmapDescriptor icon;
  private String title;

  public MarkerOptions() {}

  public MarkerOptions position(LatLng latLng) {
    if (latLng == null) {
      throw new IllegalArgumentException("latlng cannot be null - a position is required.");
    }
    this.position = latLng;
    return this;
  }

  public MarkerOptions icon(BitmapDescriptor iconDescriptor) {
    this.icon = iconDescriptor;
    return this;
  }

  public MarkerOptions title(String title) {
    this.title = title;
    return this;
  }

  public LatLng getPosition() {
    return position;
  }

  public BitmapDescriptor getIcon() {
    return icon;
  }

  public String getTitle() {
    return title;
  }
}
