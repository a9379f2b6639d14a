/*
 * Stand-in for the AMap 3D map SDK 8.0.0. The SDK is served, but it draws through native code and
 * loads tiles from AMap's servers and cannot run under Robolectric here: the map draws nothing
 * and only keeps what the app hands it.
 */
package com.amap.api.maps.model;

import android.graphics.Bitmap;

/**
 * A marker or my-location icon, given as a drawable resource id or as a bitmap. It is never drawn.
 */
public class BitmapDescriptor {

    final int resId;
    final Bitmap bitmap;

    BitmapDescriptor(int resId, Bitmap bitmap) {
        this.resId = resId;
        this.bitmap = bitmap;
    }
}
