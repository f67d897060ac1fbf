// Stand-in for the Google Maps SDK's map-ready callback (see GoogleMap.java for why).
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap map);
}
