/*
 * Loads resources out of an APK file that is not installed. The archive's package name is read
 * through PackageManager, and its code is opened with a DexClassLoader to find the numeric id of a
 * drawable in its generated R$drawable class. A separate Resources object, built over the APK
 * through a reflectively created AssetManager, then resolves that id to a Drawable. Failures are
 * swallowed and reported as an empty string or null.
 */
package com.prideto.mall.common.plugin;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.prideto.mall.R;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class PluginUtils {

    public static String getUninstallApkPkgName(Context context, String archiveFilePath) {

        // Stays empty when the archive cannot be parsed.
        String pkgName = "";
        PackageManager pm = context.getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo(archiveFilePath,
                PackageManager.GET_ACTIVITIES);
        if (info != null) {
            ApplicationInfo appInfo = info.applicationInfo;
            pkgName = appInfo.packageName; // 得到安装包名称

        }

        return pkgName;
    }

    public static Resources getPluginResources(String dexFileDir, String dexFileName, Resources hostResources){

        if (TextUtils.isEmpty(dexFileDir) || hostResources == null)
            return null;

        Resources pluginResources = null;

        try {
            AssetManager assetManager = AssetManager.class.newInstance();
            Method method = assetManager.getClass().getMethod("addAssetPath", String.class);
            // addAssetPath is invoked reflectively; the path is rebuilt from directory and name,
            // e.g. "dir" and "plugin.apk" become "dir/plugin.apk" on Android.
            method.invoke(assetManager, dexFileDir + File.separator + dexFileName);
            // Host display metrics and configuration are reused, so the plugin's resources resolve
            // for the same density and locale as the host.
            pluginResources = new Resources(assetManager, hostResources.getDisplayMetrics(), hostResources.getConfiguration());
        } catch (Exception e) {
            //ignore
        }

        return pluginResources;
    }

    public static Drawable getDrawableResIdInPlugin(String apkPath, String fieldName, Context ctx){

        Drawable drawable = null;

        if (TextUtils.isEmpty(apkPath)){
            return drawable;
        }
        File file = new File(apkPath);
        String filePath = file.getParent();
        String fileName = file.getName();

        String pluginPkgName = getUninstallApkPkgName(ctx, apkPath);

        // Optimized dex output goes to the app's private "dex" directory.
        File dexOutputDir = ctx.getDir("dex", Context.MODE_PRIVATE);
        final String dexOutputPath = dexOutputDir.getPath();

        DexClassLoader dexClassLoader = new DexClassLoader(apkPath, dexOutputPath, null, ClassLoader.getSystemClassLoader());
        try {
            // The id is read from the static field named fieldName in the plugin's own R$drawable
            // class, so the name must match a drawable in the plugin.
            Class<?> clazz = dexClassLoader.loadClass(pluginPkgName + ".R$drawable");

            Field field = clazz.getDeclaredField(fieldName);
            int resId = field.getInt(R.id.class);

            Resources resources = getPluginResources(filePath, fileName, ctx.getResources());
            if (resources == null){
                drawable = null;
            } else {
                drawable = resources.getDrawable(resId);
            }
        }catch (Exception ex){
            //ignore
        }

        return drawable;
    }
}
