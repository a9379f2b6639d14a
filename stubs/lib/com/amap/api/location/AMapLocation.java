/*
 * Stand-in for the AMap location SDK 5.5.0. The SDK is served, but it locates through AMap's
 * servers and native code and cannot run under Robolectric here: the position comes from the
 * system LocationManager, the device's own last known fix.
 */
package com.amap.api.location;

import android.location.Location;

/**
 * A fix with AMap's error code (0 ok, 4 no position known, 12 no location permission) and the
 * address parts. The address parts are null when no address was found.
 */
public class AMapLocation extends Location {

    int errorCode;
    String district;
    String city;
    String street;

    AMapLocation(Location location) {
        super(location);
    }

    AMapLocation(String provider) {
        super(provider);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getDistrict() {
        return district;
    }

    public String getCity() {
        return city;
    }

    public String getStreet() {
        return street;
    }
}
