// Stands in for the Google Maps SDK (com.google.android.gms.maps.Projection), which is served
// only through Google Play services.
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

/**
 * Maps between screen pixels and the earth for one camera position and view size, in the Web
 * Mercator projection the SDK uses: at zoom z the whole world is 256 dp * 2^z wide.
 */
public final class Projection {
  private static final double TILE_SIZE_DP = 256.0;
  /** Mercator is undefined at the poles; the SDK shows latitudes up to about 85.05 degrees. */
  private static final double MAX_SIN_LATITUDE = 0.9999;

  private final CameraPosition camera;
  private final int width;
  private final int height;
  private final double worldSize;

  Projection(CameraPosition camera, int width, int height, float density) {
    this.camera = camera;
    this.width = width;
    this.height = height;
    this.worldSize = TILE_SIZE_DP * density * Math.pow(2.0, camera.zoom);
  }

  private double worldX(double longitude) {
    return (longitude + 180.0) / 360.0 * worldSize;
  }

  private double worldY(double latitude) {
    double sin = Math.sin(Math.toRadians(latitude));
    sin = Math.max(-MAX_SIN_LATITUDE, Math.min(MAX_SIN_LATITUDE, sin));
    return (0.5 - Math.log((1.0 + sin) / (1.0 - sin)) / (4.0 * Math.PI)) * worldSize;
  }

  private double longitudeAt(double x) {
    return x / worldSize * 360.0 - 180.0;
  }

  private double latitudeAt(double y) {
    double clamped = Math.max(0.0, Math.min(worldSize, y));
    return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1.0 - 2.0 * clamped / worldSize))));
  }

  /**
   * The screen point of a location. Across the antimeridian the nearer copy of the world is used.
   */
  public Point toScreenLocation(LatLng location) {
    double dx = worldX(location.longitude) - worldX(camera.target.longitude);
    if (dx > worldSize / 2.0) dx -= worldSize;
    if (dx < -worldSize / 2.0) dx += worldSize;
    double dy = worldY(location.latitude) - worldY(camera.target.latitude);
    return new Point((int) Math.round(width / 2.0 + dx), (int) Math.round(height / 2.0 + dy));
  }

  public LatLng fromScreenLocation(Point point) {
    return locationAt(point.x, point.y);
  }

  LatLng locationAt(double screenX, double screenY) {
    double x = worldX(camera.target.longitude) + (screenX - width / 2.0);
    double y = worldY(camera.target.latitude) + (screenY - height / 2.0);
    return new LatLng(latitudeAt(y), longitudeAt(x));
  }

  /**
   * The area the view shows. When the view is wider than the world, the bounds span every
   * longitude.
   */
  public VisibleRegion getVisibleRegion() {
    LatLng farLeft = locationAt(0, 0);
    LatLng farRight = locationAt(width, 0);
    LatLng nearLeft = locationAt(0, height);
    LatLng nearRight = locationAt(width, height);
    LatLngBounds bounds;
    if (width >= worldSize) {
      bounds = new LatLngBounds(new LatLng(nearLeft.latitude, -180.0),
          new LatLng(farRight.latitude, Math.nextDown(180.0)));
    } else {
      bounds = new LatLngBounds(new LatLng(nearLeft.latitude, nearLeft.longitude),
          new LatLng(farRight.latitude, farRight.longitude));
    }
    return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, bounds);
  }
}
