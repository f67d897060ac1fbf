// Stands in for the Google Maps SDK (com.google.android.gms.maps.OnMapReadyCallback), which is
// served only through Google Play services.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
  void onMapReady(GoogleMap googleMap);
}
