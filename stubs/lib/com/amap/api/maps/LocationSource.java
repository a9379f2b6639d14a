/*
 * Stand-in for the AMap 3D map SDK 8.0.0. The SDK is served, but it draws through native code and
 * loads tiles from AMap's servers and cannot run under Robolectric here: the map draws nothing
 * and only keeps what the app hands it.
 */
package com.amap.api.maps;

import android.location.Location;

/**
 * Supplies the my-location position to the map.
 */
public interface LocationSource {

    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
