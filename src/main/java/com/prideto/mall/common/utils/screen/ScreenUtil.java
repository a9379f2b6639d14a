/*
 * Converts dp to px and reads the screen width from display metrics, taken either from a given
 * Context or from the system Resources.
 */
package com.prideto.mall.common.utils.screen;

import android.content.Context;
import android.content.res.Resources;

/**
 * 屏幕尺寸与单位换算。不带Context的方法使用系统Resources
 */
public class ScreenUtil {

    //屏幕宽度（px）
    public static int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;

    /**
     * dp转px，四舍五入
     */
    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds the value: 10 dp at density 2.75 gives 27.5 + 0.5
        // = 28 px.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Read on every call, unlike screenWidth, which is fixed when the class loads.
     */
    public static int getDisplayWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
