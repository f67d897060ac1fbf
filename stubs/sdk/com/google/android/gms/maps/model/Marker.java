// Stands in for the Google Maps SDK (com.google.android.gms.maps.model.Marker), which is served
// only through Google Play services.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/**
 * A marker placed on the map by GoogleMap.addMarker. Two markers are equal only when they are the
 * same object, so a marker works as a map key.
 */
public final class Marker {
  /** Size of the SDK's default pin, in dp, used when the marker has no icon. */
  private static final float DEFAULT_PIN_WIDTH_DP = 27f;
  private static final float DEFAULT_PIN_HEIGHT_DP = 43f;

  private final LatLng position;
  private final BitmapDescriptor icon;
  private final String title;

  public Marker(MarkerOptions options) {
    if (options.getPosition() == null) {
      throw new IllegalArgumentException("Position must be specified.");
    }
    this.position = options.getPosition();
    this.icon = options.getIcon();
    this.title = options.getTitle();
  }

  public LatLng getPosition() {
    return position;
  }

  public String getTitle() {
    return title;
  }

  /**
   * Not part of the SDK: GoogleMap's tap handling asks whether a tap hits this marker. dx and dy
   * are the tap's offset in pixels from the marker's position on screen. The icon is anchored at
   * its bottom centre, as the SDK's default anchor (0.5, 1.0).
   */
  public boolean isHit(float dx, float dy, float density) {
    float width;
    float height;
    Bitmap bitmap = icon == null ? null : icon.bitmap;
    if (bitmap != null) {
      width = bitmap.getWidth();
      height = bitmap.getHeight();
    } else {
      width = DEFAULT_PIN_WIDTH_DP * density;
      height = DEFAULT_PIN_HEIGHT_DP * density;
    }
    return dx >= -width / 2f && dx <= width / 2f && dy >= -height && dy <= 0f;
  }
}
