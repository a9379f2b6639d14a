/*
 * Defines the recently_browse table and maps ProductInfo to and from its rows, keeping only
 * product id, image url, title and price. DBManager inserts through toContentValue, pages through
 * QUERY_STRING, and turns each row back into a ProductInfo with MAPPER.
 */
package com.prideto.mall.android.data.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.provider.BaseColumns;

import com.prideto.mall.android.bean.data.ProductInfo;

import rx.functions.Func1;

public class TableRecentlyBrowse {

    public static final String TABLE_NAME = "recently_browse";
    public static final String ID = BaseColumns._ID;
    public static final String COLUMN_PRODUCT_ID = "product_id";
    public static final String COLUMN_PRODUCT_IMG_URL = "img_url";
    public static final String COLUMN_PRODUCT_TITLE = "product_title";
    public static final String COLUMN_PRODUCT_PRICE = "product_price";

    /**
     * product_id is unique with REPLACE, so there is one row per product. AUTOINCREMENT keeps each
     * new id above every earlier id, including deleted ones, which lets _id order stand for insert
     * order.
     */
    public static final String CREATE_STRING =
            "CREATE TABLE " + TABLE_NAME + "(" +
                    ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                    COLUMN_PRODUCT_ID + " TEXT NOT NULL," +
                    COLUMN_PRODUCT_IMG_URL + " TEXT NOT NULL," +
                    COLUMN_PRODUCT_TITLE + " TEXT NOT NULL," +
                    COLUMN_PRODUCT_PRICE + " TEXT NOT NULL," +
                    "UNIQUE (" + COLUMN_PRODUCT_ID + ") ON CONFLICT REPLACE" +
                    ")";

    /**
     * The two placeholders are offset then count. Ordering by _id descending returns the most
     * recently inserted rows first.
     */
    public static final String QUERY_STRING =
            "SELECT * FROM " + TABLE_NAME +
                    " ORDER BY " + ID + " DESC" +
                    " LIMIT ?,?";

    // Insert Product Info
    public static ContentValues toContentValue(ProductInfo product) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_PRODUCT_ID, product.getProductId());
        values.put(COLUMN_PRODUCT_IMG_URL, product.getProductImage());
        values.put(COLUMN_PRODUCT_TITLE, product.getProductTitle());
        // The price column takes the preferential price, and MAPPER writes it back into the same
        // field.
        values.put(COLUMN_PRODUCT_PRICE, product.getProductPreferetialPrice());
        return values;
    }

    // Get Product Info
    static Func1<Cursor, ProductInfo> MAPPER = new Func1<Cursor, ProductInfo>() {
        @Override
        public ProductInfo call(Cursor cursor) {
            ProductInfo product = new ProductInfo();
            product.setProductId(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_PRODUCT_ID)));
            product.setProductImage(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_PRODUCT_IMG_URL)));
            product.setProductTitle(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_PRODUCT_TITLE)));
            product.setProductPreferetialPrice(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_PRODUCT_PRICE)));
            return product;
        }
    };
}
