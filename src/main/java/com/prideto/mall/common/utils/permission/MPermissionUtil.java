/*
 * Checks Android runtime permissions and requests the missing ones, then routes the system's
 * answer back to one waiting OnPermissionAdapter. requestPermissionsResult either answers at once
 * or first stores the adapter and request code in static fields and then asks the system.
 * onRequestPermissionsResult, which the hosting Activity has to forward its result to, matches the
 * request code, clears the stored adapter and calls it once. Only one request waits at a time, so
 * a second request made before the first result arrives replaces the first.
 */
package com.prideto.mall.common.utils.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * 运行时权限。申请的结果由 Activity 的 onRequestPermissionsResult 转交给
 * {@link #onRequestPermissionsResult(int, String[], int[])}
 */
public class MPermissionUtil {

    //等待结果的申请，同一时间只保留最近的一个
    private static OnPermissionAdapter sPendingAdapter;
    /**
     * Paired with sPendingAdapter; a result with a different code is ignored and leaves the
     * waiting adapter in place.
     */
    private static int sPendingRequestCode;

    /**
     * 是否已授予全部权限
     */
    public static boolean checkPermissions(Context context, String... permissions) {
        // An empty permission list skips the loop and counts as all granted.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 全部已授予时直接回调授予；否则向系统申请，结果到达后回调
     */
    public static void requestPermissionsResult(Activity activity, int requestCode, String[] permissions, OnPermissionAdapter adapter) {
        if (checkPermissions(activity, permissions)) {
            adapter.onPermissionGranted();
            return;
        }
        // Stored before the system call so the adapter is already in place whenever the result
        // comes back.
        sPendingAdapter = adapter;
        sPendingRequestCode = requestCode;
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /**
     * 由 Activity 的 onRequestPermissionsResult 调用。请求码与等待中的申请一致时回调并清除该申请，
     * 结果为空（申请被打断）按拒绝处理
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (sPendingAdapter == null || requestCode != sPendingRequestCode) {
            return;
        }
        OnPermissionAdapter adapter = sPendingAdapter;
        // Cleared before the callback runs, so a request started from inside the callback keeps
        // its own adapter and a repeated result is dropped.
        sPendingAdapter = null;
        // Starting from false on an empty array makes an interrupted request count as a denial;
        // results [GRANTED, DENIED] stop at the second entry and call onPermissionDenied.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                break;
            }
        }
        if (granted) {
            adapter.onPermissionGranted();
        } else {
            adapter.onPermissionDenied();
        }
    }

    /**
     * 打开本应用的系统设置页
     */
    public static void startAppSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        context.startActivity(intent);
    }
}
