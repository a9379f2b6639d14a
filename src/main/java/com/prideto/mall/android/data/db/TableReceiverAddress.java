/*
 * Defines the receiver_address table and maps each UserAddressInfo field to one column in both
 * directions. toContentValue builds the values for an insert, and ADDRESS_MAPPER reads a cursor
 * row back into a new UserAddressInfo through its setters. address_id is the unique key, and every
 * column except email and post code is NOT NULL.
 */
package com.prideto.mall.android.data.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.provider.BaseColumns;

import com.prideto.mall.android.bean.data.UserAddressInfo;

import rx.functions.Func1;

public class TableReceiverAddress {

    public static final String TABLE_NAME = "receiver_address";
    public static final String ID = BaseColumns._ID;
    /**
     * The key supplied with the address data, kept apart from the _id that SQLite assigns locally.
     */
    public static final String COLUMN_ADDRESS_ID = "address_id";
    public static final String COLUMN_RECEIVER_NAME = "receiver_name";
    public static final String COLUMN_MOBILE = "mobile";
    public static final String COLUMN_DETAIL_ADDRESS = "detail_address";
    public static final String COLUMN_COUNTRY_ID = "country_id";
    public static final String COLUMN_COUNTRY = "country";
    public static final String COLUMN_PROVINCE_ID = "province_id";
    public static final String COLUMN_PROVINCE = "province";
    public static final String COLUMN_CITY_ID = "city_id";
    public static final String COLUMN_CITY = "city";
    public static final String COLUMN_DISTRICT_ID = "district_id";
    public static final String COLUMN_DISTRICT = "district";
    public static final String COLUMN_EMIAL = "email";
    public static final String COLUMN_POST_CODE = "post_code";
    public static final String COLUMN_IS_DEFAULT = "is_default";

    /**
     * SQLite rejects an insert whose values leave any NOT NULL column null. ON CONFLICT REPLACE on
     * address_id means saving an address whose id is already present deletes the old row and
     * stores the new one under a fresh _id, so one row per address id remains.
     */
    public static final String CREATE_STRING =
            "CREATE TABLE " + TABLE_NAME + "(" +
                    ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                    COLUMN_ADDRESS_ID + " TEXT NOT NULL," +
                    COLUMN_RECEIVER_NAME + " TEXT NOT NULL," +
                    COLUMN_MOBILE + " TEXT NOT NULL," +
                    COLUMN_DETAIL_ADDRESS + " TEXT NOT NULL," +
                    COLUMN_COUNTRY_ID + " TEXT NOT NULL," +
                    COLUMN_COUNTRY + " TEXT NOT NULL," +
                    COLUMN_PROVINCE_ID + " TEXT NOT NULL," +
                    COLUMN_PROVINCE + " TEXT NOT NULL," +
                    COLUMN_CITY_ID + " TEXT NOT NULL," +
                    COLUMN_CITY + " TEXT NOT NULL," +
                    COLUMN_DISTRICT_ID + " TEXT NOT NULL," +
                    COLUMN_DISTRICT + " TEXT NOT NULL," +
                    COLUMN_EMIAL + " TEXT," +
                    COLUMN_POST_CODE + " TEXT," +
                    COLUMN_IS_DEFAULT + " TEXT NOT NULL," +
                    "UNIQUE (" + COLUMN_ADDRESS_ID + ") ON CONFLICT REPLACE" +
                    ")";

    // Insert address info
    public static ContentValues toContentValue(UserAddressInfo info) {
        ContentValues values = new ContentValues();
        // Each key is a column constant, so renaming a column only means changing its constant.
        // The getAddress value goes into detail_address.
        values.put(COLUMN_ADDRESS_ID, info.getAddressID());
        values.put(COLUMN_RECEIVER_NAME, info.getReceiverName());
        values.put(COLUMN_MOBILE, info.getMobile());
        values.put(COLUMN_DETAIL_ADDRESS, info.getAddress());
        values.put(COLUMN_COUNTRY_ID, info.getCountryID());
        values.put(COLUMN_COUNTRY, info.getCountry());
        values.put(COLUMN_PROVINCE_ID, info.getProvinceID());
        values.put(COLUMN_PROVINCE, info.getProvince());
        values.put(COLUMN_CITY_ID, info.getCityID());
        values.put(COLUMN_CITY, info.getCity());
        values.put(COLUMN_DISTRICT_ID, info.getDistrictID());
        values.put(COLUMN_DISTRICT, info.getDistrict());
        values.put(COLUMN_EMIAL, info.getEmail());
        values.put(COLUMN_POST_CODE, info.getPostCode());
        values.put(COLUMN_IS_DEFAULT, info.getIsDefault());
        return values;
    }

    // Get address info
    static Func1<Cursor, UserAddressInfo> ADDRESS_MAPPER = new Func1<Cursor, UserAddressInfo>() {
        @Override
        public UserAddressInfo call(Cursor cursor) {
            // Each call fills a fresh object for one row. getColumnIndexOrThrow throws if the
            // cursor lacks a column, so any query that feeds this mapper must return all fifteen
            // named columns.
            UserAddressInfo info = new UserAddressInfo();
            info.setAddressID(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_ADDRESS_ID)));
            info.setReceiverName(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_RECEIVER_NAME)));
            info.setMobile(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_MOBILE)));
            info.setAddress(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_DETAIL_ADDRESS)));
            info.setCountryID(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_COUNTRY_ID)));
            info.setCountry(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_COUNTRY)));
            info.setProvinceID(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_PROVINCE_ID)));
            info.setProvince(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_PROVINCE)));
            info.setCityID(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_CITY_ID)));
            info.setCity(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_CITY)));
            info.setDistrictID(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_DISTRICT_ID)));
            info.setDistrict(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_DISTRICT)));
            info.setEmail(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_EMIAL)));
            info.setPostCode(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_POST_CODE)));
            info.setIsDefault(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_IS_DEFAULT)));
            return info;
        }
    };
}
