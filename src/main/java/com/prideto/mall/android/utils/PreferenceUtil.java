/*
 * Reads and writes booleans, longs and strings in SharedPreferences files opened in private mode.
 * Overloads without a file name use the default file SAVE_KEY_FILE; the public constants name
 * other files that callers pass in. Writes use apply, which returns at once and persists in the
 * background. The WithCommit variants and putString with commit true write synchronously instead.
 * Readers fall back to false, 0 or an empty string when a key is absent.
 */
package com.prideto.mall.android.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * key-value存储类
 *
 */
public class PreferenceUtil {
    /*保存配置文件*/
    private static final String SAVE_KEY_FILE = "configfile";
    //引导页
    public static final String LAUNCH_PAGE_FILE="launch_page";
    //用户设置
    public static final String USER_SETTING_FILE="user_setting";
    /**
     * File names to pass to the overloads that take one.
     */
    public static final String HOME_FEATURE_ICON = "home_feature_icon";
    public static final String PLUGIN_FILE = "plugin_info";
   /**
    * Does nothing when the key is absent, so no empty edit is applied.
    */
   public static void remove(Context context,String fileName,String key){
       SharedPreferences sp = context.getSharedPreferences(fileName,Context.MODE_PRIVATE);
       SharedPreferences.Editor editor = sp.edit();
       if (sp.contains(key)) {
           editor.remove(key);
           editor.apply();
       }
   }
    /*保存boolean数据*/
    public static void putBoolean(Context context, String saveName, boolean values){
        putBoolean(context,SAVE_KEY_FILE,saveName,values);
    }

    /**
     * With apply, readers see the new value at once, though the disk write may still be pending.
     */
    public static void putBoolean(Context context, String fileName,String saveName, boolean values) {
        SharedPreferences mSharedPreferences = context.getSharedPreferences(fileName,Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = mSharedPreferences.edit();
        mEditor.putBoolean(saveName, values);
        mEditor.apply();
    }

    /**
     * key-value存储Boolean值
     */
    public static void putBooleanWithCommit(final Context context, String saveName, boolean values) {
        putBooleanWithCommit(context,SAVE_KEY_FILE,saveName,values);
    }
    @SuppressLint("CommitPrefEdits")
    public static void putBooleanWithCommit(final Context context, String fileName,String saveName, boolean values) {
        SharedPreferences mSharedPreferences = context.getSharedPreferences(fileName,Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = mSharedPreferences.edit();
        mEditor.putBoolean(saveName, values);
        // commit blocks until the value is written; its success result is discarded.
        mEditor.commit();
    }
    /**
     * key-value存取
     */
    public static boolean getBoolean(Context context, String saveName) {
        return  getBoolean(context,SAVE_KEY_FILE,saveName);
    }
    public static boolean getBoolean(Context context, String fileName,String saveName) {
        SharedPreferences mSharedPreferences = context.getSharedPreferences(fileName,Context.MODE_PRIVATE);
        // An absent key reads as false, so it cannot be told apart from a stored false.
        return mSharedPreferences.getBoolean(saveName, false);
    }

    /*保存long数据*/
    @SuppressLint("CommitPrefEdits")
    public static void PutLongWithCommit(Context context, String fileName,String key, Long value) {
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // value is unboxed for putLong, so it must be non-null; the following commit writes
        // synchronously.
        editor.putLong(key, value);
        editor.commit();
    }

    public static Long getLong(Context context, String saveName) {
        return  getLong(context,SAVE_KEY_FILE,saveName);
    }

    public static Long getLong(Context context,String fileName,String saveName) {
        SharedPreferences mSharedPreferences = context.getSharedPreferences(fileName,Context.MODE_PRIVATE);
        // An absent key reads as 0, boxed into the returned Long.
        return mSharedPreferences.getLong(saveName, 0);
    }

    /**
     * key-value存储String值
     */
    public static void putString(Context context, String saveName, String values) {
        putString(context,SAVE_KEY_FILE,saveName,values);
    }
    public static void putString(Context context, String saveFileName,String saveName, String values) {
        // Defaults to the asynchronous apply path.
        putString(context,saveFileName,saveName,values,false);
    }
    @SuppressLint("CommitPrefEdits")
    public static void putString(Context context, String saveFileName,String saveName, String values,boolean commit) {
        SharedPreferences mSharedPreferences1 = context.getSharedPreferences(saveFileName,Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor1 = mSharedPreferences1.edit();
        mEditor1.putString(saveName, values);
        if(commit){
            mEditor1.commit();
        }else{
            mEditor1.apply();
        }
    }

    /**
     * Exposes the default file name so callers can pass it to overloads that need one, such as
     * remove.
     */
    public static String getSaveDefaultFile(){
        return SAVE_KEY_FILE;
    }
    /**
     * key-value取值
     */
    public static String getString(Context context, String saveName) {
        return getString( context,SAVE_KEY_FILE,  saveName) ;
    }

    public static String getString(Context context, String fileName, String saveName) {
        SharedPreferences mSharedPreferences1 = context.getSharedPreferences(fileName,Context.MODE_PRIVATE);
        // An absent key reads as an empty string.
        return mSharedPreferences1.getString(saveName, "");
    }

}
