// Stands in for the Google Maps SDK (com.google.android.gms.maps.CameraUpdate), which is served
// only through Google Play services.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

/**
 * A camera move made by CameraUpdateFactory: a new target, and a new zoom unless zoom is NaN.
 */
public final class CameraUpdate {
  private final LatLng target;
  private final float zoom;

  CameraUpdate(LatLng target, float zoom) {
    this.target = target;
    this.zoom = zoom;
  }

  /**
   * The camera position after this move from the given one.
   */
  CameraPosition applyTo(CameraPosition current) {
    LatLng newTarget = target != null ? target : current.target;
    float newZoom = Float.isNaN(zoom) ? current.zoom : zoom;
    return new CameraPosition(newTarget, newZoom, current.tilt, current.bearing);
  }
}
