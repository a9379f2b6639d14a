/*
 * Stand-in for the AMap 3D map SDK 8.0.0. The SDK is served, but it draws through native code and
 * loads tiles from AMap's servers and cannot run under Robolectric here: the map draws nothing
 * and only keeps what the app hands it.
 */
package com.amap.api.maps;

/**
 * The map controls, kept only: nothing is drawn.
 */
public class UiSettings {

    private boolean myLocationButtonEnabled;
    private boolean scaleControlsEnabled;
    private boolean tiltGesturesEnabled = true;
    private boolean rotateGesturesEnabled = true;

    UiSettings() {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }

    public void setScaleControlsEnabled(boolean enabled) {
        scaleControlsEnabled = enabled;
    }

    public void setTiltGesturesEnabled(boolean enabled) {
        tiltGesturesEnabled = enabled;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGesturesEnabled = enabled;
    }
}
