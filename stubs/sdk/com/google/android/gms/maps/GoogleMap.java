// Stands in for the Google Maps SDK (com.google.android.gms.maps.GoogleMap), which is served only
// through Google Play services. It draws no tiles: it keeps the camera, the markers and the map
// type, works out the visible region from the camera and the view size, and delivers the camera
// and click callbacks on the main thread as the SDK does.
package com.google.android.gms.maps;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
  public static final int MAP_TYPE_NORMAL = 1;
  public static final int MAP_TYPE_SATELLITE = 2;

  private static final float MIN_ZOOM = 2f;
  private static final float MAX_ZOOM = 21f;

  public interface OnCameraIdleListener {
    void onCameraIdle();
  }

  public interface OnCameraMoveListener {
    void onCameraMove();
  }

  public interface OnMarkerClickListener {
    boolean onMarkerClick(Marker marker);
  }

  public interface OnMapClickListener {
    void onMapClick(LatLng latLng);
  }

  private final Handler handler = new Handler(Looper.getMainLooper());
  private final List<Marker> markers = new ArrayList<>();
  private View view;
  private CameraPosition camera = new CameraPosition(new LatLng(0.0, 0.0), MIN_ZOOM, 0f, 0f);
  private int mapType = MAP_TYPE_NORMAL;
  private MapStyleOptions mapStyle;

  private OnCameraIdleListener cameraIdleListener;
  private OnCameraMoveListener cameraMoveListener;
  private OnMarkerClickListener markerClickListener;
  private OnMapClickListener mapClickListener;

  /**
   * The camera settles once per burst of moves: a new move before the idle event has run pushes
   * the event back, so it always comes after the last move.
   */
  private final Runnable idleEvent = new Runnable() {
    @Override
    public void run() {
      if (cameraIdleListener != null) {
        cameraIdleListener.onCameraIdle();
      }
    }
  };

  private final Runnable moveEvent = new Runnable() {
    @Override
    public void run() {
      if (cameraMoveListener != null) {
        cameraMoveListener.onCameraMove();
      }
    }
  };

  GoogleMap() {}

  void attachView(View view) {
    this.view = view;
  }

  void detachView() {
    this.view = null;
  }

  /** Posts the idle event, as when the map has loaded or a camera move has ended. */
  void scheduleCameraIdle() {
    handler.removeCallbacks(idleEvent);
    handler.post(idleEvent);
  }

  private void setCamera(CameraPosition position) {
    float zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, position.zoom));
    camera = new CameraPosition(position.target, zoom, position.tilt, position.bearing);
    handler.post(moveEvent);
  }

  public final CameraPosition getCameraPosition() {
    return camera;
  }

  public final void moveCamera(CameraUpdate update) {
    setCamera(update.applyTo(camera));
    scheduleCameraIdle();
  }

  /** The camera jumps to the end of the animation; the callbacks are those of a finished one. */
  public final void animateCamera(CameraUpdate update) {
    moveCamera(update);
  }

  public final Projection getProjection() {
    int width = view == null ? 0 : view.getWidth();
    int height = view == null ? 0 : view.getHeight();
    float density = view == null ? 1f : view.getResources().getDisplayMetrics().density;
    return new Projection(camera, width, height, density);
  }

  public final Marker addMarker(MarkerOptions options) {
    Marker marker = new Marker(options);
    markers.add(marker);
    return marker;
  }

  /** Removes every marker. */
  public final void clear() {
    markers.clear();
  }

  public final int getMapType() {
    return mapType;
  }

  public final void setMapType(int type) {
    mapType = type;
  }

  /**
   * Keeps the style. Returns false when the style JSON does not parse, as the SDK does; null
   * clears the style.
   */
  public final boolean setMapStyle(MapStyleOptions style) {
    mapStyle = style;
    return style == null || style.isParsable();
  }

  public final void setOnCameraIdleListener(OnCameraIdleListener listener) {
    cameraIdleListener = listener;
  }

  public final void setOnCameraMoveListener(OnCameraMoveListener listener) {
    cameraMoveListener = listener;
  }

  public final void setOnMarkerClickListener(OnMarkerClickListener listener) {
    markerClickListener = listener;
  }

  public final void setOnMapClickListener(OnMapClickListener listener) {
    mapClickListener = listener;
  }

  /**
   * A tap at a view point. The topmost marker under it gets the click; when no listener consumes
   * it, the camera centres on the marker, the SDK's default. A tap beside every marker is a map
   * click.
   */
  void onTap(float x, float y) {
    Projection projection = getProjection();
    float density = view == null ? 1f : view.getResources().getDisplayMetrics().density;
    for (int i = markers.size() - 1; i >= 0; i--) {
      Marker marker = markers.get(i);
      Point point = projection.toScreenLocation(marker.getPosition());
      if (marker.isHit(x - point.x, y - point.y, density)) {
        if (markerClickListener == null || !markerClickListener.onMarkerClick(marker)) {
          animateCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
        }
        return;
      }
    }
    if (mapClickListener != null) {
      mapClickListener.onMapClick(projection.locationAt(x, y));
    }
  }

  /** A drag by (dx, dy) pixels moves the map with the finger. */
  void onDrag(float dx, float dy) {
    Projection projection = getProjection();
    int width = view == null ? 0 : view.getWidth();
    int height = view == null ? 0 : view.getHeight();
    LatLng target = projection.locationAt(width / 2.0 - dx, height / 2.0 - dy);
    setCamera(new CameraPosition(target, camera.zoom, camera.tilt, camera.bearing));
  }

  /** The finger is lifted after a drag: the camera is idle. */
  void onDragEnd() {
    scheduleCameraIdle();
  }
}
