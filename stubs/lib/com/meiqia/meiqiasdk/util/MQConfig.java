/*
 * Stand-in for the Meiqia customer-service SDK, which no registry here serves: it lets the chat
 * entry (SfjMQManager) run without Meiqia's servers and connects nobody to an agent.
 */
package com.meiqia.meiqiasdk.util;

import android.content.Context;

import com.meiqia.core.callback.OnInitCallback;
import com.meiqia.meiqiasdk.callback.MQSimpleActivityLifecyleCallback;
import com.meiqia.meiqiasdk.callback.OnLinkClickCallback;

import java.util.UUID;

/**
 * Global settings of the chat screens. The look settings are kept but the plain conversation
 * screen does not use them.
 */
public class MQConfig {

    public static boolean isShowClientAvatar;

    private static OnLinkClickCallback onLinkClickCallback;
    private static MQSimpleActivityLifecyleCallback activityLifecycleCallback;

    /**
     * Nothing is registered with a server: the client id is made here and handed back at once.
     */
    public static void init(Context context, String appKey, OnInitCallback callback) {
        callback.onSuccess(UUID.randomUUID().toString().replace("-", ""));
    }

    /**
     * Kept only: no message ever holds a link here.
     */
    public static void setOnLinkClickCallback(OnLinkClickCallback callback) {
        onLinkClickCallback = callback;
    }

    public static void setActivityLifecycleCallback(MQSimpleActivityLifecyleCallback callback) {
        activityLifecycleCallback = callback;
    }

    /**
     * Read by MQConversationActivity when it is created and destroyed. Null until set.
     */
    public static MQSimpleActivityLifecyleCallback getActivityLifecycleCallback() {
        return activityLifecycleCallback;
    }

    public static class ui {

        public enum MQTitleGravity {
            CENTER
        }

        public static MQTitleGravity titleGravity;
        public static int backArrowIconResId;
        public static int titleBackgroundResId;
        public static int titleTextColorResId;
    }
}
