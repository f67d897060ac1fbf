// Stands in for the Google Maps SDK (com.google.android.gms.maps.model.BitmapDescriptorFactory),
// which is served only through Google Play services.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {
  private BitmapDescriptorFactory() {}

  public static BitmapDescriptor fromBitmap(Bitmap image) {
    return new BitmapDescriptor(image);
  }
}
