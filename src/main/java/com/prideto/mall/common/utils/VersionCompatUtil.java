/*
 * A single static helper that picks a file-sharing Uri by platform level and, when needed, grants
 * access on the intent passed in.
 */
package com.prideto.mall.common.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

public class VersionCompatUtil {

    /**
     * 把文件交给其他应用时使用的Uri。Android 7.0 起使用 FileProvider（authority 为 包名.fileprovider），
     * 并给 intent 加上读写授权；更低版本直接使用 file:// Uri
     */
    public static Uri getCompatUriFromFile(File file, Intent intent, Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The grants go on the intent before it is sent, so the receiving app can read and
            // write the content Uri.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // Throws if no provider with this authority is declared, or if the file lies outside
            // its configured paths.
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        }
        // Newer platforms reject file Uris passed to other apps, which is why this path is kept
        // for older ones.
        return Uri.fromFile(file);
    }
}
