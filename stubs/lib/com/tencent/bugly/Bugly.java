/*
 * Stand-in for Tencent Bugly. The SDK is served, but it reports to Bugly's servers and cannot run
 * under Robolectric here: it keeps nothing and reports nothing.
 */
package com.tencent.bugly;

import android.content.Context;

public class Bugly {

    public static void init(Context context, String appId, boolean isDebug) {
    }
}
