/*
 * Sets up process-wide services when the app process starts: global state, logging, crash
 * reporting, share and third-party login keys, and push registration, then tracks the foreground
 * activity. AppManager.init is the first call, so the context and restored user are in place for
 * every step after it. The push callback stores the device token in AppManager when registration
 * succeeds, and lifecycle callbacks keep currentActivity pointing at the newest created or resumed
 * activity.
 */
package com.prideto.mall.android.manager.application;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.prideto.mall.android.dagger.component.DaggerAppComponent;
import com.prideto.mall.android.dagger.module.AppModule;
import com.prideto.mall.android.data.service.SClient;
import com.prideto.mall.android.utils.PayUtils;
import com.prideto.mall.common.utils.crash.CrashHandler;
import com.tencent.bugly.Bugly;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.socialize.PlatformConfig;

import java.lang.ref.WeakReference;

public class App extends Application {

    private static final String BUGLY_APP_ID = "YOUR_BUGLY_APP_ID";//Bugly分配的APP_ID
    private static final String WX_APP_SECRET = "YOUR_WX_APP_SECRET";
    private static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    private static final String QQ_APP_KEY = "YOUR_QQ_APP_KEY";
    private static final String SINA_APP_KEY = "YOUR_SINA_APP_KEY";
    private static final String SINA_APP_SECRET = "YOUR_SINA_APP_SECRET";
    private static final String SINA_REDIRECT_URL = "YOUR_SINA_REDIRECT_URL";

    //当前的Activity
    private static WeakReference<Activity> currentActivity = new WeakReference<>(null);

    /**
     * Returns the reference, not the activity: callers must call get() and handle null, which they
     * get before any activity is created, after the current one is destroyed, or once it is
     * collected. Holding it weakly keeps this static field from pinning a finished activity in
     * memory.
     */
    public static WeakReference<Activity> getCurrentActivity() {
        return currentActivity;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        //先恢复登录用户，再用到数据库
        AppManager.init(this, DaggerAppComponent.builder().appModule(new AppModule(this)).build());
        // Runs after AppManager.init, so the context and restored user are already set when the
        // network client starts.
        SClient.init();

        Logger.addLogAdapter(new AndroidLogAdapter());
        CrashHandler.init(this);
        Bugly.init(this, BUGLY_APP_ID, false);

        //分享与第三方登录
        PlatformConfig.setWeixin(PayUtils.WX_APPID, WX_APP_SECRET);
        PlatformConfig.setQQZone(QQ_APP_ID, QQ_APP_KEY);
        PlatformConfig.setSinaWeibo(SINA_APP_KEY, SINA_APP_SECRET, SINA_REDIRECT_URL);

        //推送：注册设备，记下推送的设备号
        PushAgent.getInstance(this).register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                AppManager.setUmengDeviceToken(deviceToken);
            }
        });

        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Set on creation as well as on resume, so a new activity is current even before
                // it resumes.
                currentActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Resuming an activity again, after returning from another one, makes it current
                // again.
                currentActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Cleared only when the destroyed activity is still the current one; destroying a
                // background activity leaves the newer reference in place.
                if (currentActivity.get() == activity) {
                    currentActivity = new WeakReference<>(null);
                }
            }
        });
    }
}
