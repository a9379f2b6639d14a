/*
 * Stand-in for the AMap location SDK 5.5.0. The SDK is served, but it locates through AMap's
 * servers and native code and cannot run under Robolectric here: the position comes from the
 * system LocationManager, the device's own last known fix.
 */
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import java.io.IOException;
import java.util.List;

/**
 * Each startLocation delivers one fix to the listener on the main thread: the newest position the
 * system LocationManager last knows for any provider, with the address the system Geocoder finds
 * for it. Without location permission the fix has error code 12, and when no position is known,
 * error code 4. stopLocation and onDestroy drop a fix not yet delivered.
 */
public class AMapLocationClient {

    private static final int ERROR_NO_POSITION = 4;
    private static final int ERROR_NO_PERMISSION = 12;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option;

    private final Runnable delivery = new Runnable() {
        @Override
        public void run() {
            AMapLocation location = locate();
            if (listener != null) {
                listener.onLocationChanged(location);
            }
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        handler.removeCallbacks(delivery);
        handler.post(delivery);
    }

    public void stopLocation() {
        handler.removeCallbacks(delivery);
    }

    public void onDestroy() {
        handler.removeCallbacks(delivery);
        listener = null;
    }

    private AMapLocation locate() {
        if (!granted(Manifest.permission.ACCESS_FINE_LOCATION) && !granted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            AMapLocation location = new AMapLocation(LocationManager.PASSIVE_PROVIDER);
            location.errorCode = ERROR_NO_PERMISSION;
            return location;
        }
        Location last = null;
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm != null) {
            for (String provider : lm.getAllProviders()) {
                Location known;
                try {
                    known = lm.getLastKnownLocation(provider);
                } catch (SecurityException e) {
                    // A provider that the granted permission does not cover (gps with coarse only).
                    continue;
                }
                if (known != null && (last == null || known.getTime() > last.getTime())) {
                    last = known;
                }
            }
        }
        if (last == null) {
            AMapLocation location = new AMapLocation(LocationManager.PASSIVE_PROVIDER);
            location.errorCode = ERROR_NO_POSITION;
            return location;
        }
        AMapLocation location = new AMapLocation(last);
        if (Geocoder.isPresent()) {
            try {
                List<Address> addresses = new Geocoder(context).getFromLocation(last.getLatitude(), last.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty()) {
                    Address address = addresses.get(0);
                    location.district = address.getSubLocality();
                    location.city = address.getLocality();
                    location.street = address.getThoroughfare();
                }
            } catch (IOException e) {
                // No address: the position alone is delivered.
            }
        }
        return location;
    }

    private boolean granted(String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }
}
