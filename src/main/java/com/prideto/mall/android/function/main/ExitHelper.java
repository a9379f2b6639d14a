/*
 * Exits the app by handing the given context to MainActivity.startForExit.
 */
package com.prideto.mall.android.function.main;

import android.content.Context;

import com.prideto.mall.android.function.main.activity.MainActivity;

public class ExitHelper {

    public static void exitApp(Context context) {
        MainActivity.startForExit(context);
    }
}
