/*
 * Writes and reads single String values in a named private SharedPreferences file.
 */
package com.prideto.mall.android.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * key-value存储类，与 PreferenceUtil 读写同样的文件；写入用 commit，供后台线程同步保存
 */
public class PreferenceUtil2 {

    /**
     * key-value存储String值
     */
    @SuppressLint("ApplySharedPref")
    public static void putString(Context context, String fileName, String saveName, String values) {
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        // commit writes to disk before returning, blocking the calling thread; its success result
        // is discarded.
        sp.edit().putString(saveName, values).commit();
    }

    /**
     * key-value取值，不存在时为空字符串
     */
    public static String getString(Context context, String fileName, String saveName) {
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        // The empty default makes a missing key and a stored empty string look the same.
        return sp.getString(saveName, "");
    }
}
