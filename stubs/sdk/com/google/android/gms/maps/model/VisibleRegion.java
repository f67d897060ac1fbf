// Stand-in for the Google Maps SDK's VisibleRegion (see ../GoogleMap.java for why): the map has
// no tilt or bearing here, so the region is its bounds.
package com.google.android.gms.maps.model;

public final class VisibleRegion {
    public final LatLngBounds latLngBounds;

    public VisibleRegion(LatLngBounds latLngBounds) {
        this.latLngBounds = latLngBounds;
    }
}
