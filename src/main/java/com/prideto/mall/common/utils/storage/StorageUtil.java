/*
 * Turns a file name and a StorageType into an absolute path under the external storage root; for
 * example TYPE_IMAGE and "a.png" give "<root>/PridetoMall/image/a.png". Only write paths create
 * the directory.
 */
package com.prideto.mall.common.utils.storage;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 外部存储的路径管理。所有文件放在外部存储根目录下的 APP_DIRECTORY 中，按 StorageType 分子目录，
 * 读写同一文件名得到同一路径
 */
public class StorageUtil {

    private static final String APP_DIRECTORY = "PridetoMall/";

    /**
     * Only the mounted read-write state counts; MEDIA_MOUNTED_READ_ONLY returns false.
     */
    public static boolean isExternalStorageExist() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 某类型文件所在的目录路径，以"/"结尾
     */
    public static String getDirectoryByDirType(StorageType fileType) {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + APP_DIRECTORY + fileType.getStoragePath();
    }

    /**
     * 读取用的完整路径，不检查文件是否存在
     */
    public static String getReadPath(String fileName, StorageType fileType) {
        return getDirectoryByDirType(fileType) + fileName;
    }

    /**
     * 写入用的完整路径，所在目录不存在时先创建
     */
    public static String getWritePath(String fileName, StorageType fileType) {
        File directory = new File(getDirectoryByDirType(fileType));
        if (!directory.exists()) {
            // mkdirs also creates missing parents, including PridetoMall/ on first use.
            directory.mkdirs();
        }
        return getDirectoryByDirType(fileType) + fileName;
    }

    public static String getWritePath(Context context, String fileName, StorageType fileType) {
        return getWritePath(fileName, fileType);
    }
}
