// Stand-in for the Google Maps SDK's Projection (see GoogleMap.java for why): the visible region
// of the map's camera at the moment it was asked for.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {
    private final VisibleRegion region;

    Projection(LatLngBounds bounds) {
        region = new VisibleRegion(bounds);
    }

    public VisibleRegion getVisibleRegion() {
        return region;
    }
}
