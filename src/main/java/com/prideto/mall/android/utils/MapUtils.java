/*
 * Requests a single device location fix and broadcasts it. Each call creates a new location client
 * in high-accuracy mode with a 2000 ms interval. The first result is posted on RxBus as a
 * LocationResultEvent. The client is then stopped and destroyed on a new thread, so later fixes
 * are not delivered.
 */
package com.prideto.mall.android.utils;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.prideto.mall.android.bean.event.LocationResultEvent;
import com.prideto.mall.android.features.RxBus;

import rx.Observable;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 地图相关工具
 */

public class MapUtils {
    public static void startLocationService(final Context context){
        final AMapLocationClientOption mapLocationClientOption = new AMapLocationClientOption();
        final AMapLocationClient mapLocationClient = new AMapLocationClient(context);
        mapLocationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Only the first fix is used, because the client is torn down after it.
        mapLocationClientOption.setInterval(2000);
        mapLocationClient.setLocationOption(mapLocationClientOption);
        AMapLocationListener listener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // Posted as received, with no check of the result here; subscribers inspect the
                // AMapLocation themselves.
                RxBus.get().post(new LocationResultEvent(aMapLocation,false));
                // Teardown runs on a separate thread, not inside the listener callback.
                Observable.just("").subscribeOn(Schedulers.newThread()).observeOn(Schedulers.newThread()).subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        mapLocationClient.stopLocation();
                        mapLocationClient.onDestroy();
                    }
                });
            }
        };
        mapLocationClient.setLocationListener(listener);
        mapLocationClient.startLocation();
    }
}
