/*
 * Holds process-wide static state: the application context and Dagger component, the user id,
 * login flag and session values, the last good location, the push token, and fixed device facts.
 * init must run once before the other methods; it reads the user id from UserInfo, restores the
 * login flag, token id and sid from the UserInfo preference file, computes version, density and
 * resolution, and subscribes to location results. The login, token and sid setters write through
 * to that file so the next init restores them, while setUserId only changes memory.
 */
package com.prideto.mall.android.manager.application;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.prideto.mall.android.bean.data.UserInfo;
import com.prideto.mall.android.bean.event.LocationResultEvent;
import com.prideto.mall.android.dagger.component.AppComponent;
import com.prideto.mall.android.data.service.SClient;
import com.prideto.mall.android.data.service.SystemService;
import com.prideto.mall.android.features.MConstant;
import com.prideto.mall.android.features.RxBus;
import com.prideto.mall.android.utils.PreferenceUtil;

import rx.functions.Action1;

/**
 * app运行时的全局信息：Context、Dagger组件、当前用户的登录状态，以及随请求发送的设备信息
 */
public class AppManager {

    //登录状态与会话保存在 UserInfo 所在的文件中
    private static final String KEY_IS_LOGIN = "isLogin";

    public static boolean isAppRunning = false;//主界面是否在运行

    private static Context context;
    private static AppComponent component;

    /**
     * Null until init finds a saved UserInfo or setUserId is called.
     */
    private static String userId;
    private static boolean login;
    private static String tokenId;
    private static String sid;

    /**
     * Stay empty strings until the first successful location event.
     */
    private static String lat = "";
    private static String lng = "";

    private static String umengDeviceToken;//推送的设备号
    private static String mqClientId;//美洽的clientId

    /**
     * Stays empty if the version name is null or the package lookup fails.
     */
    private static String clientAgent = "";
    private static String density = "";
    private static String resolution = "";

    /**
     * 在第一次使用数据库之前调用：用户id决定数据库文件名
     */
    public static void init(Context context, AppComponent component) {
        AppManager.context = context;
        AppManager.component = component;

        //恢复上次的登录用户
        UserInfo userInfo = UserInfo.get(context);
        // Without saved UserInfo, userId stays null; the session values below are read either way.
        if (userInfo != null) {
            userId = userInfo.getUserID();
        }
        login = PreferenceUtil.getBoolean(context, UserInfo.SAVE_FILENAME, KEY_IS_LOGIN);
        tokenId = PreferenceUtil.getString(context, UserInfo.SAVE_FILENAME, MConstant.TOKEN_ID);
        sid = PreferenceUtil.getString(context, UserInfo.SAVE_FILENAME, MConstant.SID);

        try {
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            if (versionName != null) {
                clientAgent = versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        density = String.valueOf(metrics.density);
        // A 1080 by 1920 pixel screen gives "1080*1920"; density is the float as text, e.g. "3.0".
        resolution = metrics.widthPixels + "*" + metrics.heightPixels;

        //定位成功后记下经纬度
        RxBus.get().tObservable(LocationResultEvent.class).subscribe(new Action1<LocationResultEvent>() {
            @Override
            public void call(LocationResultEvent event) {
                // Failed fixes are ignored, so the last good coordinates are kept.
                if (event.isLocationSuc()) {
                    lat = event.getLat();
                    lng = event.getLng();
                }
            }
        });
    }

    public static Context getContext() {
        return context;
    }

    public static AppComponent getComponent() {
        return component;
    }

    public static String getUserId() {
        return userId;
    }

    /**
     * 登录时调用，用户信息已由 UserInfo.save 保存
     */
    public static void setUserId(String userId) {
        // Memory only; unlike setIsLogin, setTokenId and setSid, it writes nothing to preferences.
        AppManager.userId = userId;
    }

    public static boolean isLogin() {
        return login;
    }

    public static void setIsLogin(boolean isLogin) {
        // These write-through setters use the context stored by init, so they need init to have
        // run.
        login = isLogin;
        PreferenceUtil.putBoolean(context, UserInfo.SAVE_FILENAME, KEY_IS_LOGIN, isLogin);
    }

    /**
     * 登录完成：把推送的设备号绑定到当前用户
     */
    public static void onUserLogin() {
        // If login happens before the push token arrives, this call binds nothing.
        if (!TextUtils.isEmpty(umengDeviceToken)) {
            SClient.getService(SystemService.class).bindDeviceToken(umengDeviceToken);
        }
    }

    public static String getTokenId() {
        return tokenId;
    }

    public static void setTokenId(String tokenId) {
        AppManager.tokenId = tokenId;
        PreferenceUtil.putString(context, UserInfo.SAVE_FILENAME, MConstant.TOKEN_ID, tokenId);
    }

    public static String getSid() {
        return sid;
    }

    public static void setSid(String sid) {
        AppManager.sid = sid;
        PreferenceUtil.putString(context, UserInfo.SAVE_FILENAME, MConstant.SID, sid);
    }

    public static String getLat() {
        return lat;
    }

    public static String getLng() {
        return lng;
    }

    public static String getUmengDeviceToken() {
        return umengDeviceToken;
    }

    public static void setUmengDeviceToken(String deviceToken) {
        // Set from the push registration callback in App.
        umengDeviceToken = deviceToken;
    }

    public static void setMQClientId(String clientId) {
        mqClientId = clientId;
    }

    public static String getDevSystemVersion() {
        // Read from the platform on every call, unlike the values cached by init.
        return Build.VERSION.RELEASE;
    }

    public static String getClientAgent() {
        return clientAgent;
    }

    public static String getDensity() {
        return density;
    }

    public static String getResolution() {
        return resolution;
    }
}
