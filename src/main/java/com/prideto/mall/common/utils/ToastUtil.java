/*
 * Shows a short toast through the application context from AppManager, so callers need no Context
 * of their own.
 */
package com.prideto.mall.common.utils;

import android.widget.Toast;

import com.prideto.mall.android.manager.application.AppManager;

public class ToastUtil {
    /**
     * 短时间显示信息提示
     *
     * @param content
     */
    public static void makeShort(String content) {
        Toast.makeText(AppManager.getContext(), content, Toast.LENGTH_SHORT).show();
    }
}
