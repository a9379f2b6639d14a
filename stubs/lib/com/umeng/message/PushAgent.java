/*
 * Stand-in for the UMeng push SDK, which no registry here serves: registering hands the device a
 * token made on this device (a random UUID kept in the app's preferences); nothing is pushed.
 */
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The device's registration with the push service.
 */
public class PushAgent {

    private final Context context;

    private PushAgent(Context context) {
        this.context = context;
    }

    public static PushAgent getInstance(Context context) {
        return new PushAgent(context);
    }

    /**
     * Reports the device token at once: made at the first registration, the same one after.
     */
    public void register(IUmengRegisterCallback callback) {
        SharedPreferences preferences = context.getSharedPreferences("umeng_push", Context.MODE_PRIVATE);
        String token = preferences.getString("deviceToken", null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            preferences.edit().putString("deviceToken", token).apply();
        }
        callback.onSuccess(token);
    }
}
