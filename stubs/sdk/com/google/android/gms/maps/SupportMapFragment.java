// Stand-in for the Google Maps SDK's SupportMapFragment (see GoogleMap.java for why): its view is
// a plain frame that the map's visible region covers. getMapAsync hands the map over on the main
// thread once the view stands; the first hand-over is followed by the camera-idle call the real
// map makes when it has loaded.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<OnMapReadyCallback> waiting = new ArrayList<>();
    private GoogleMap map;
    private boolean loaded;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout view = new FrameLayout(inflater.getContext());
        map = new GoogleMap(view);
        for (OnMapReadyCallback callback : waiting) handOver(callback);
        waiting.clear();
        return view;
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        if (map == null) waiting.add(callback);
        else handOver(callback);
    }

    private void handOver(OnMapReadyCallback callback) {
        main.post(() -> {
            callback.onMapReady(map);
            if (!loaded) {
                loaded = true;
                map.settle();
            }
        });
    }
}
