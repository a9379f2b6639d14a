/*
 * Defines the search_history table of unique search strings, turning a string into insert values
 * and a row back into its string.
 */
package com.prideto.mall.android.data.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.provider.BaseColumns;

import rx.functions.Func1;

public class TableSearchHistory {

    public static final String TABLE_NAME = "search_history";
    public static final String ID = BaseColumns._ID;
    /**
     * 搜索内容
     */
    public static final String COLUMN_SEARCH_CONTENT = "search_content";

    /**
     * IF NOT EXISTS lets onCreate and onUpgrade both run this statement without failing when the
     * table already exists. Re-adding the same text replaces its row with a new _id, which puts it
     * first in the descending query.
     */
    public static final String CREATE_STRING =
            "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "(" +
                    ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                    COLUMN_SEARCH_CONTENT + " TEXT NOT NULL," +
                    "UNIQUE (" + COLUMN_SEARCH_CONTENT + ") ON CONFLICT REPLACE" +
                    ")";

    public static final String QUERY_STRING =
            "SELECT * FROM " + TABLE_NAME +
                    " ORDER BY " + ID + " DESC" +
                    " LIMIT ?,?";

    // Insert search content
    public static ContentValues toContentValue(String suggestion) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_SEARCH_CONTENT, suggestion);
        return values;
    }

    // Get search content
    static Func1<Cursor, String> MAPPER = new Func1<Cursor, String>() {
        @Override
        public String call(Cursor cursor) {
            return cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_SEARCH_CONTENT));
        }
    };
}
