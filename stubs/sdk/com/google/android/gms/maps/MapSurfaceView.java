// Stands in for the Google Maps SDK's map view, which is served only through Google Play services.
// It draws nothing; it turns touches into taps and drags on its GoogleMap.
package com.google.android.gms.maps;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

final class MapSurfaceView extends FrameLayout {
  private final GoogleMap map;
  private final int touchSlop;
  private float downX;
  private float downY;
  private float lastX;
  private float lastY;
  private boolean dragging;

  MapSurfaceView(Context context, GoogleMap map) {
    super(context);
    this.map = map;
    this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    setClickable(true);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        downX = lastX = event.getX();
        downY = lastY = event.getY();
        dragging = false;
        return true;
      case MotionEvent.ACTION_MOVE:
        if (!dragging && Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop) {
          dragging = true;
        }
        if (dragging) {
          map.onDrag(event.getX() - lastX, event.getY() - lastY);
          lastX = event.getX();
          lastY = event.getY();
        }
        return true;
      case MotionEvent.ACTION_UP:
        if (dragging) {
          map.onDragEnd();
        } else {
          performClick();
          map.onTap(event.getX(), event.getY());
        }
        dragging = false;
        return true;
      case MotionEvent.ACTION_CANCEL:
        if (dragging) {
          map.onDragEnd();
        }
        dragging = false;
        return true;
      default:
        return super.onTouchEvent(event);
    }
  }
}
