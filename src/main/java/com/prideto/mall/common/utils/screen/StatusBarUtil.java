/*
 * Switches the status bar to dark icons for light backgrounds, on API 23 and above only.
 */
package com.prideto.mall.common.utils.screen;

import android.app.Activity;
import android.os.Build;
import android.view.View;

public class StatusBarUtil {

    /**
     * 状态栏使用深色文字图标（浅色模式），Android 6.0 以下不处理
     */
    public static void StatusBarLightMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            // OR-ing keeps the system UI flags the window already has and adds only the
            // light-status-bar flag.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
