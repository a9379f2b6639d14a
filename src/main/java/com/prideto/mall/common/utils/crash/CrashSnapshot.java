/*
 * Formats crash text as labelled lines (count, time, success flag, app version, device, OS),
 * followed by a blank line and the crash body as given.
 */
package com.prideto.mall.common.utils.crash;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

/**
 * 崩溃时的快照文本。第一行固定为 "count:N"，CrashSaver 靠它累计次数
 */
class CrashSnapshot {

    /**
     * Returns text such as "count:2\ntime:..." with the count line first; the crash string is
     * appended without change.
     */
    public static String snapshot(Context context, boolean cashSuccess, String time, String crash, int count) {
        StringBuilder builder = new StringBuilder();
        builder.append("count:").append(count).append("\n");
        builder.append("time:").append(time).append("\n");
        builder.append("success:").append(cashSuccess).append("\n");
        builder.append("version:").append(getVersion(context)).append("\n");
        builder.append("device:").append(Build.MANUFACTURER).append(" ").append(Build.MODEL).append("\n");
        builder.append("android:").append(Build.VERSION.RELEASE).append(" (").append(Build.VERSION.SDK_INT).append(")\n");
        builder.append("\n");
        builder.append(crash);
        return builder.toString();
    }

    //应用版本，取不到时为空
    private static String getVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // For example, versionName 1.2 and versionCode 12 give "1.2(12)".
            return info.versionName + "(" + info.versionCode + ")";
        } catch (Exception e) {
            return "";
        }
    }
}
