/*
 * Stand-in for the AMap location SDK 5.5.0. The SDK is served, but it locates through AMap's
 * servers and native code and cannot run under Robolectric here: the position comes from the
 * system LocationManager, the device's own last known fix.
 */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
