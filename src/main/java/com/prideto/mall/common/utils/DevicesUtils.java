/*
 * Device helpers for screen width, navigation bar height, and starting the camera or gallery to
 * get a picture. Before launching, openCamera stores the photo's file name in a shared static
 * field, so the code that handles the camera result reads it from there. Both launches use fixed
 * request codes.
 */
package com.prideto.mall.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.prideto.mall.common.utils.storage.StorageType;
import com.prideto.mall.common.utils.storage.StorageUtil;

import java.io.File;

public class DevicesUtils {

    //请求码与 UploadPhotoManager.handlerActivityResult 对应
    private static final int REQUEST_CODE_GALLERY = 16;//相册
    private static final int REQUEST_CODE_CAMERA = 17;//拍照

    //最近一次拍照保存的文件名，文件在 StorageType.TYPE_TEMP 目录下
    public static String tempImageFileName;

    /**
     * 屏幕宽度（px）
     */
    public static int getDevicesWidth(Context context) {
        // Read from the resource display metrics, which follow the current orientation.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 底部虚拟导航栏的高度（px），没有时为0
     */
    public static int getBottomStatusHeight(Context context) {
        // getRealMetrics only exists from API 17, so older devices report 0.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return 0;
        }
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics realMetrics = new DisplayMetrics();
        display.getRealMetrics(realMetrics);
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        // Full physical height minus usable height; for example, 1920 real and 1794 usable gives
        // 126.
        return realMetrics.heightPixels - metrics.heightPixels;
    }

    /**
     * 打开相机拍照，照片保存到临时目录的 tempImageFileName
     */
    public static void openCamera(Activity activity) {
        // A millisecond timestamp gives each shot a new name and replaces the previous value, so
        // only the latest photo is tracked.
        tempImageFileName = System.currentTimeMillis() + ".jpg";
        File file = new File(StorageUtil.getWritePath(activity, tempImageFileName, StorageType.TYPE_TEMP));
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // VersionCompatUtil may also add grant flags to this intent, so the output Uri is built
        // before the launch.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, VersionCompatUtil.getCompatUriFromFile(file, intent, activity));
        activity.startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    /**
     * 打开相册选择图片，结果的 data 为图片Uri
     */
    public static void openGrally1(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        // Limits the picker to images in external media storage.
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, REQUEST_CODE_GALLERY);
    }
}
