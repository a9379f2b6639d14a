/*
 * Opens the per-user SQLite database for the local tables, creating them on first open and
 * rebuilding part of the schema when it finds an older version. One helper is built lazily through
 * the holder class with the application context, and DBManager wraps it.
 */
package com.prideto.mall.android.data.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.prideto.mall.android.manager.application.AppManager;

public class DBHelper extends SQLiteOpenHelper {

    public static final String DB_NAME = "sfj_base.db";
    public static final int DB_VERSION = 4;

    private DBHelper(Context context) {
        // The file name comes from the current user id: an empty or null id gives "anonymous.db",
        // and an id of 42 gives "uid42.db".
        super(context, (TextUtils.isEmpty(AppManager.getUserId()) ? "anonymous" : "uid" + AppManager.getUserId()) + ".db", null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(TableReceiverAddress.CREATE_STRING);
        db.execSQL(TableRecentlyBrowse.CREATE_STRING);
        db.execSQL(TableSearchHistory.CREATE_STRING);
        db.execSQL(TableHomeAction.CREATE_STRING);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The cases fall through. From version 1 the search history table is added and then
        // home_action is rebuilt. From 2 or 3 only home_action is dropped and recreated, which
        // discards its rows.
        switch (oldVersion) {
            case 1:
                db.execSQL(TableSearchHistory.CREATE_STRING);
            case 2:
            case 3:
                db.execSQL("drop table if exists home_action");
                db.execSQL(TableHomeAction.CREATE_STRING);
                break;
        }
    }

    public static DBHelper getInstance() {
        return InstanceHolder.instance;
    }

    public static class InstanceHolder {
        /**
         * Built on the first getInstance call, so the user id read at that moment fixes the file
         * for the life of the process.
         */
        static DBHelper instance = new DBHelper(AppManager.getContext());
    }
}
