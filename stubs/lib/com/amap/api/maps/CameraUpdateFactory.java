/*
 * Stand-in for the AMap 3D map SDK 8.0.0. The SDK is served, but it draws through native code and
 * loads tiles from AMap's servers and cannot run under Robolectric here: the map draws nothing
 * and only keeps what the app hands it.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public class CameraUpdateFactory {

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate(target, zoom, null, 0);
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate(null, 0, bounds, padding);
    }
}
