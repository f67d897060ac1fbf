// Stands in for the Google Maps SDK (com.google.android.gms.maps.model.CameraPosition), which is
// served only through Google Play services.
package com.google.android.gms.maps.model;

/**
 * Where the camera looks: its target and zoom. This stand-in never tilts or rotates, so tilt and
 * bearing stay 0.
 */
public final class CameraPosition {
  public final LatLng target;
  public final float zoom;
  public final float tilt;
  public final float bearing;

  public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
    this.target = target;
    this.zoom = zoom;
    this.tilt = tilt;
    this.bearing = bearing;
  }

  @Override
  public String toString() {
    return "CameraPosition{target=" + target + ", zoom=" + zoom + ", tilt=" + tilt + ", bearing="
        + bearing + "}";
  }
}
