/*
 * Stand-in for the AMap 3D map SDK 8.0.0. The SDK is served, but it draws through native code and
 * loads tiles from AMap's servers and cannot run under Robolectric here: the map draws nothing
 * and only keeps what the app hands it.
 */
package com.amap.api.maps.model;

/**
 * A marker added to the map: its options as given, and the object the app attaches to it.
 */
public class Marker {

    private final LatLng position;
    private final boolean visible;
    private final BitmapDescriptor icon;
    private Object object;

    /**
     * Made by AMap.addMarker.
     */
    public Marker(MarkerOptions options) {
        position = options.position;
        visible = options.visible;
        icon = options.icon;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public Object getObject() {
        return object;
    }
}
