/*
 * Tells whether the calling thread runs the main Looper; a thread without a Looper gets false.
 */
package com.prideto.mall.common.utils.sys;

import android.os.Looper;

public class SystemUtil {

    /**
     * 当前是否在主线程
     */
    public static boolean inUIThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
