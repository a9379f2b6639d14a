/*
 * Keeps the parameters of one product or store search and pushes matching UI changes through an
 * ISearchOperator. reset fills the fields from launch extras, clears filter and order, and tells
 * the operator what to show. A tab click changes the order code, and a drawer category click
 * switches to category mode; each then asks the operator to reload. Getters expose the current
 * values to whatever builds the request. Builder makes an instance with a do-nothing operator, so
 * options can exist without a page.
 */
package com.prideto.mall.android.function.search.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.prideto.mall.R;
import com.prideto.mall.android.bean.data.StoreSortInfo;
import com.prideto.mall.android.function.main.itfc.IClick;
import com.prideto.mall.android.function.search.ISearchFilter;
import com.prideto.mall.android.manager.application.AppManager;

/**
 * 页面与数据交互
 **/

public class SearchOptions implements ISearchFilter , IClick<StoreSortInfo> {

    String mBrandId;
    String mApiType;
    String mSortId;
    String mStoreId;
    String mSortType;
    /**
     * Chooses filter visibility in reset; a drawer category click sets it to 2.
     */
    int mSearchMode;
    /**
     * Starts as ST_DEFAULT ("3"); onTabClick and reset change it.
     */
    String mSearchOrderType = "3";
    String mSearchContent;
    String mStoreSearchType;
    String isFilter = "0";
    /**
     * Null until reset, which sets it to the empty string.
     */
    String mFilterPrice = null;

    public SearchOptions(ISearchOperator iSearchOperator) {
        this.iSearchOperator = iSearchOperator;
    }

    /**
     * Its methods are called without a null check, so it must be set before reset, onTabClick,
     * onLayoutChange or onClick.
     */
    ISearchOperator iSearchOperator;

    public void reset(Intent intent) {
        Bundle data = intent.getExtras();
        if (data == null) {
            // With no extras, every string read below is null and search_mode_key is 0, so the
            // switch below changes nothing.
            data = new Bundle();
        }
        mSearchContent = data.getString("search_content");
        // Empty content shows the hint text in the box, while mSearchContent itself stays null or
        // empty.
        if (TextUtils.isEmpty(mSearchContent)) {
            iSearchOperator.setSearchContent(AppManager.getContext().getString(R.string.hint_enter_search));
        } else {
            iSearchOperator.setSearchContent(mSearchContent);
        }
        mApiType = data.getString("api_type");
        mSortId = data.getString("sort_id");
        mSortType = data.getString("sort_type");
        mStoreId = data.getString("store_id");
        // Read under "bran_id"; the sender must use this exact key.
        mBrandId = data.getString("bran_id");
        mSearchMode = data.getInt("search_mode_key");
        mStoreSearchType = data.getString("type");
        // Filters and order start over on each reset, so a new launch does not inherit the
        // previous search's choices.
        isFilter = "0";
        mFilterPrice = "";
        mSearchOrderType = "3";


        // Mode 2 with type "0" falls through and shows the filter; mode 2 with any other type,
        // null included, hides it. Modes 1 and 5 show it, mode 3 hides it, and other modes leave
        // it as it is.
        switch (mSearchMode) {
            case 2:
                if (!TextUtils.equals(mStoreSearchType, "0")) {
                    iSearchOperator.showFilterModule(false);
                    break;
                }
                // store search type "0" shows the filter like modes 1 and 5
            case 1:
            case 5:
                iSearchOperator.showFilterModule(true);
                break;
            case 3:
                iSearchOperator.showFilterModule(false);
                break;
            default:
                break;
        }

        // The menu item and drawer are enabled only outside a store, i.e. when store_id is null or
        // empty.
        boolean inStore = !TextUtils.isEmpty(mStoreId);
        iSearchOperator.resetMenuItem(!inStore);
        iSearchOperator.resetMenuDrawer(!inStore);
    }


    public int getmSearchMode() {
        return mSearchMode;
    }

    public String getmSearchOrderType() {
        return mSearchOrderType;
    }

    public String getmSearchContent() {
        return mSearchContent;
    }

    public String getmApiType() {
        return mApiType;
    }

    public String getmSortId() {
        return mSortId;
    }

    public String getmStoreId() {
        return mStoreId;
    }

    public String getmSortType() {
        return mSortType;
    }

    public String getmBrandId() {
        return mBrandId;
    }

    public String getIsFilter() {
        return isFilter;
    }

    public String getmFilterPrice() {
        return mFilterPrice;
    }

    public String getmStoreSearchType() {
        return mStoreSearchType;
    }


    public String getmRankType() {
        // Delegates to the operator; the Builder's operator returns null here.
        return iSearchOperator.getRankType();
    }

    public void setmSortId(String mSortId) {
        this.mSortId = mSortId;
    }

    public void setmStoreId(String mStoreId) {
        this.mStoreId = mStoreId;
    }

    public void setiSearchOperator(ISearchOperator iSearchOperator) {
        this.iSearchOperator = iSearchOperator;
    }

    public void setIsFilter(String isFilter) {
        this.isFilter = isFilter;
    }

    public void setmFilterPrice(String mFilterPrice) {
        this.mFilterPrice = mFilterPrice;
    }

    public ISearchOperator getiSearchOperator() {
        return iSearchOperator;
    }

    public static class Builder {
        int mode;
        String apiType;
        String searchOrderType;
        String sortId;
        String brandId;

        public SearchOptions create() {
            // Every callback of this operator does nothing and getRankType returns null, so no UI
            // is touched.
            SearchOptions searchOptions = new SearchOptions(new ISearchOperator() {
                @Override
                public void setSearchContent(String content) {

                }

                @Override
                public void resetTab() {

                }

                @Override
                public void loadData() {

                }

                @Override
                public void switchLayout() {

                }

                @Override
                public String getRankType() {
                    return null;
                }

                @Override
                public void resetMenuItem(boolean haveContact) {

                }

                @Override
                public void resetMenuDrawer(boolean enable) {

                }

                @Override
                public void showFilterModule(boolean show) {

                }

                @Override
                public void closeDrawer() {

                }
            });
            searchOptions.mApiType = apiType;
            searchOptions.mSortId = sortId;
            searchOptions.mBrandId = brandId;
            // Overwrites the "3" default even when searchOrderType was never given, leaving it
            // null; fields not set stay null, and mode stays 0.
            searchOptions.mSearchOrderType = searchOrderType;
            searchOptions.mSearchMode = mode;
            return searchOptions;
        }


        public Builder apiType(String apiType) {
            this.apiType = apiType;
            return this;
        }

        public Builder brandID(String id) {
            this.brandId = id;
            return this;
        }

        public Builder sortId(String sortId) {
            this.sortId = sortId;
            return this;
        }

        public Builder searchOrderType(String searchOrderType) {
            this.searchOrderType = searchOrderType;
            return this;
        }

        public Builder mode(int mode) {
            this.mode = mode;
            return this;
        }
    }

    public interface ISearchOperator {
        void resetTab();

        void loadData();

        void switchLayout();

        String getRankType();

        void setSearchContent(String searchContent);

        void resetMenuItem(boolean haveMenu);

        void resetMenuDrawer(boolean enable);

        void showFilterModule(boolean show);

        void closeDrawer();
    }


    //------------------------------ISearchFilter interface--------------------------------------

    @Override
    public void onTabClick(int index) {
        // Maps tab index to order code: 0 gives "3", 1 gives "0", 2 gives "1", 3 gives "2", and
        // any other index falls back to "3". Data is then reloaded.
        switch (index) {
            case 0:
                mSearchOrderType = ST_DEFAULT;
                break;
            case 1:
                mSearchOrderType = ST_NEW;
                break;
            case 2:
                mSearchOrderType = ST_POPULAR;
                break;
            case 3:
                mSearchOrderType = ST_PRICE;
                break;

            default:
                mSearchOrderType = ST_DEFAULT;
        }
        iSearchOperator.loadData();
    }

    @Override
    public void onLayoutChange() {
        iSearchOperator.switchLayout();
    }


    @Override
    public void onClick(int position, StoreSortInfo info) {
        // A drawer category click keeps the category id, clears typed content and shows the
        // category name. It switches to mode 2 with store type "0", then closes the drawer and
        // reloads.
        mSortId = info.getSortID();
        this.mSearchContent = null;
        this.iSearchOperator.setSearchContent(info.getSortName());
        this.mSearchMode = 2;
        this.mStoreSearchType = "0";
        this.iSearchOperator.closeDrawer();
        this.iSearchOperator.loadData();
    }

}
