/*
 * Stand-in for the AMap location SDK 5.5.0. The SDK is served, but it locates through AMap's
 * servers and native code and cannot run under Robolectric here: the position comes from the
 * system LocationManager, the device's own last known fix.
 */
package com.amap.api.location;

/**
 * Kept by the client only: every start gives one fix from the system, whatever the mode.
 */
public class AMapLocationClientOption {

    public enum AMapLocationMode {
        Hight_Accuracy
    }

    private AMapLocationMode locationMode;
    private long interval;

    public AMapLocationClientOption setLocationMode(AMapLocationMode locationMode) {
        this.locationMode = locationMode;
        return this;
    }

    public AMapLocationClientOption setInterval(long interval) {
        this.interval = interval;
        return this;
    }
}
