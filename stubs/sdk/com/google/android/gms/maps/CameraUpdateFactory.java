// Stands in for the Google Maps SDK (com.google.android.gms.maps.CameraUpdateFactory), which is
// served only through Google Play services.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdateFactory {
  private CameraUpdateFactory() {}

  /** Moves the camera to the point and keeps the zoom. */
  public static CameraUpdate newLatLng(LatLng latLng) {
    return new CameraUpdate(latLng, Float.NaN);
  }

  /** Moves the camera to the point at the given zoom. */
  public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
    return new CameraUpdate(latLng, zoom);
  }
}
