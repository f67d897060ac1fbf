// Stands in for the Google Maps SDK (com.google.android.gms.maps.model.BitmapDescriptor), which
// is served only through Google Play services.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/**
 * A marker icon. It keeps the bitmap, whose size is the marker's tap area.
 */
public final class BitmapDescriptor {
  final Bitmap bitmap;

  BitmapDescriptor(Bitmap bitmap) {
    this.bitmap = bitmap;
  }
}
