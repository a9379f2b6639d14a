/*
 * Wraps the shared DBHelper in a BriteDatabase that runs queries on the io scheduler. It exposes
 * inserts, deletes and queries for recently browsed products, home actions and search history.
 * Rows are written through each table class's toContentValue. Query results are Observables that
 * map each cursor row through that table's MAPPER. The constructor runs reset, so the wrapper
 * exists before any other call.
 */
package com.prideto.mall.android.data.db;

import android.content.Context;

import com.prideto.mall.android.bean.data.ProductInfo;
import com.prideto.mall.android.function.main.widget.bottom.HomeFunctionInfo;
import com.squareup.sqlbrite.BriteDatabase;
import com.squareup.sqlbrite.SqlBrite;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class DBManager {
    /**
     * Replaced on each reset and null only until the first reset assigns it.
     */
    private BriteDatabase briteDatabase;

    public DBManager(Context context) {
        reset(context);
    }


    public void reset(Context context) {
        close();
        SqlBrite sqlBrite = SqlBrite.create();
        DBHelper dbHelper = DBHelper.getInstance();
        briteDatabase = sqlBrite.wrapDatabaseHelper(dbHelper, Schedulers.io());
        briteDatabase.setLoggingEnabled(false);
    }

    /********************************  recently  ********************************************/
    public long addRecentlyBrowseProduct(ProductInfo productInfo) {
        // Returns the new row id. A product already stored under the same product id is replaced,
        // so it gets a new, higher id and moves to the top of the list.
        return briteDatabase.insert(TableRecentlyBrowse.TABLE_NAME, TableRecentlyBrowse.toContentValue(productInfo));
    }

    public Observable<List<ProductInfo>> queryRecentlyBrowseProduct(String pageNo, String pageCnt) {
        // Pages are numbered from 1: pageNo "2" with pageCnt "10" gives offset 10 and returns rows
        // 11 to 20, newest first. Non-numeric strings make parseInt throw.
        int no = Integer.parseInt(pageNo);
        int cnt = Integer.parseInt(pageCnt);
        return briteDatabase.createQuery(TableRecentlyBrowse.TABLE_NAME, TableRecentlyBrowse.QUERY_STRING, String.valueOf((no - 1) * cnt), pageCnt)
                .mapToList(TableRecentlyBrowse.MAPPER);
    }

    /********************************  home actions  ********************************************/
    public Observable<List<HomeFunctionInfo>> queryHomeActions() {
        return briteDatabase.createQuery(TableHomeAction.TABLE_NAME, TableHomeAction.QUERY_STRING)
                .mapToList(TableHomeAction.MAPPER)
                .map(new Func1<List<HomeFunctionInfo>, List<HomeFunctionInfo>>() {
                    @Override
                    public List<HomeFunctionInfo> call(List<HomeFunctionInfo> homeFunctionInfos) {
                        for (HomeFunctionInfo info : homeFunctionInfos) {
                            // Each mapped item is flagged as read from the local table before the
                            // list is emitted.
                            info.setFromLocal(true);
                        }
                        return homeFunctionInfos;
                    }
                });
    }

    public void updateHomeActions(List<HomeFunctionInfo> list) {
        // The delete runs before the transaction opens, so it is committed on its own. The inserts
        // after it are committed together at end, or rolled back together if one throws before
        // markSuccessful.
        briteDatabase.execute("delete from " + TableHomeAction.TABLE_NAME);

        BriteDatabase.Transaction transaction = briteDatabase.newTransaction();
        try {
            for (HomeFunctionInfo info : list) {
                // Items that share an icon name replace each other, so the last of them in the
                // list is the one kept.
                briteDatabase.insert(TableHomeAction.TABLE_NAME, TableHomeAction.toContentValue(info));
            }
            transaction.markSuccessful();
        } finally {
            transaction.end();
        }
    }

    public void deleteRecentlyBrowseProduct() {
        briteDatabase.execute("delete from " + TableRecentlyBrowse.TABLE_NAME);
    }

    /********************************  search history  ********************************************/
    public Observable<List<String>> querySearchHistory() {
        // Offset 0 and count 10 return at most the ten newest entries.
        return briteDatabase.createQuery(TableSearchHistory.TABLE_NAME, TableSearchHistory.QUERY_STRING, "0", "10").mapToList(TableSearchHistory.MAPPER);
    }

    public long addSearchHistory(String suggestion) {
        return briteDatabase.insert(TableSearchHistory.TABLE_NAME, TableSearchHistory.toContentValue(suggestion));
    }

    public void clearSearchHistory() {
        briteDatabase.execute("delete from " + TableSearchHistory.TABLE_NAME);
    }

    /********************************  basic  ********************************************/
    public void close() {
        // Needed because the constructor's first reset calls close before any wrapper has been
        // assigned.
        if (briteDatabase != null) {
            briteDatabase.close();
        }
    }
}
