/*
 * Defines the home_action table and converts between its rows and HomeFunctionInfo. toContentValue
 * builds the values DBManager inserts, and MAPPER rebuilds an object from each row that
 * QUERY_STRING returns. Every column is TEXT without NOT NULL, and icon_name is the unique key.
 */
package com.prideto.mall.android.data.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.provider.BaseColumns;

import com.prideto.mall.android.function.main.widget.bottom.HomeFunctionInfo;

import rx.functions.Func1;

public class TableHomeAction {

    public static final String TABLE_NAME = "home_action";
    public static final String ID = BaseColumns._ID;
    public static final String COLUMN_ICON_NAME = "icon_name";
    public static final String COLUMN_ICON_URL = "icon_url";
    public static final String COLUMN_COLUMN_NAME = "column_name";
    public static final String COLUMN_COLUMN_TYPE = "column_type";
    public static final String COLUMN_WEB_URL = "web_url";
    public static final String COLUMN_NEED_LOGIN = "need_login";
    public static final String COLUMN_INDEX = "bot_index";
    public static final String COLUMN_LINK = "column_link";

    /**
     * ON CONFLICT REPLACE on icon_name means an insert whose icon name is already present deletes
     * the old row and adds the new one under a fresh _id. Because no column is NOT NULL, absent
     * values are stored as null.
     */
    public static final String CREATE_STRING =
            "CREATE TABLE " + TABLE_NAME + "(" +
                    ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                    COLUMN_ICON_NAME + " TEXT ," +
                    COLUMN_ICON_URL + " TEXT ," +
                    COLUMN_NEED_LOGIN + " TEXT ," +
                    COLUMN_COLUMN_NAME + " TEXT ," +
                    COLUMN_LINK + " TEXT ," +
                    COLUMN_INDEX + " TEXT ," +
                    COLUMN_COLUMN_TYPE + " TEXT ," +
                    COLUMN_WEB_URL + " TEXT ," +
                    "UNIQUE (" + COLUMN_ICON_NAME + ") ON CONFLICT REPLACE" +
                    ")";

    /**
     * Has no WHERE, ORDER BY or LIMIT, so every row of the table is returned.
     */
    public static final String QUERY_STRING =
            "SELECT * FROM " + TABLE_NAME;

    // Insert home action
    public static ContentValues toContentValue(HomeFunctionInfo info) {
        // _id is left out so SQLite assigns it. The link column is filled from getSfjmallUrl and
        // need_login from getIsNeedLogin.
        ContentValues values = new ContentValues();
        values.put(COLUMN_ICON_NAME, info.getIconName());
        values.put(COLUMN_ICON_URL, info.getIconUrl());
        values.put(COLUMN_COLUMN_NAME, info.getColumnName());
        values.put(COLUMN_COLUMN_TYPE, info.getColumnType());
        values.put(COLUMN_WEB_URL, info.getWebUrl());
        values.put(COLUMN_INDEX, info.getIndex());
        values.put(COLUMN_LINK, info.getSfjmallUrl());
        values.put(COLUMN_NEED_LOGIN, info.getIsNeedLogin());
        return values;
    }

    // Get home action
    static Func1<Cursor, HomeFunctionInfo> MAPPER = new Func1<Cursor, HomeFunctionInfo>() {
        @Override
        public HomeFunctionInfo call(Cursor cursor) {

            // Columns are looked up by name, so their order in the table does not matter. The
            // constructor arguments are positional, though, and run icon name, icon url, column
            // name, column type, index, web url, need login, link. A missing column makes
            // getColumnIndexOrThrow throw.
            return new HomeFunctionInfo(
                    cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_ICON_NAME)),
                    cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_ICON_URL)),
                    cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_COLUMN_NAME)),
                    cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_COLUMN_TYPE)),
                    cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_INDEX)),
                    cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_WEB_URL)),
                    cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_NEED_LOGIN)),
                    cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_LINK))
            );
        }
    };


}
