// Stands in for the Google Maps SDK (com.google.android.gms.maps.SupportMapFragment), which is
// served only through Google Play services. A real androidx Fragment whose view is the (undrawn)
// map surface.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {
  private final Handler handler = new Handler(Looper.getMainLooper());
  private final GoogleMap map = new GoogleMap();
  private final List<OnMapReadyCallback> pendingCallbacks = new ArrayList<>();
  private boolean mapReady;
  private boolean loadedIdleSent;

  public SupportMapFragment() {}

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return new MapSurfaceView(inflater.getContext(), map);
  }

  /**
   * The map is ready once its view exists: waiting callbacks are then delivered.
   */
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    map.attachView(view);
    mapReady = true;
    for (OnMapReadyCallback callback : pendingCallbacks) {
      deliver(callback);
    }
    pendingCallbacks.clear();
  }

  @Override
  public void onDestroyView() {
    mapReady = false;
    map.detachView();
    super.onDestroyView();
  }

  /**
   * Hands the map to the callback on the main thread, after the call returns. Before the map is
   * ready the callback waits for it.
   */
  public void getMapAsync(OnMapReadyCallback callback) {
    if (mapReady) {
      deliver(callback);
    } else {
      pendingCallbacks.add(callback);
    }
  }

  private void deliver(final OnMapReadyCallback callback) {
    handler.post(new Runnable() {
      @Override
      public void run() {
        callback.onMapReady(map);
        // After the first callback the map has loaded: the camera reports idle once, as the SDK
        // does, so a listener set in onMapReady hears it.
        if (!loadedIdleSent) {
          loadedIdleSent = true;
          map.scheduleCameraIdle();
        }
      }
    });
  }
}
