/*
 * A vertical side drawer that shows a price-range filter for the current search. reset compares
 * four search keys, cached from the shared SearchOptions, and fetches the price list through
 * ProductService only when one of them has changed. updateFilterPriceList rebuilds the filter
 * module from the result, and its listener writes the chosen price and the filter flag back into
 * SearchOptions. The clear and save buttons reset that choice, or close the drawer and reload
 * results. setmSearchOptions must therefore be called before reset or any button is used.
 */
package com.prideto.mall.android.function.search.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prideto.mall.R;
import com.prideto.mall.android.base.activity.BaseActivity;
import com.prideto.mall.android.bean.data.FilterPriceInfo;
import com.prideto.mall.android.data.service.ProductService;
import com.prideto.mall.android.data.service.SClient;
import com.prideto.mall.android.function.search.activity.SearchOptions;
import com.prideto.mall.android.widget.ModuleProductSearchFilter;
import com.prideto.mall.common.network.subscriber.SilentSubscriber;

import java.util.List;

public class SearchRightDrawer extends LinearLayout {

    @BindView(R.id.btnSave)
    TextView btnSave;
    @BindView(R.id.layFilterContainer)
    LinearLayout layFilterContainer;
    ModuleProductSearchFilter moduleProductSearchFilterPrice;
    SearchOptions mSearchOptions;
    Context mContext;
    String mApiType;
    String mSearchContent;
    String mStoreID;
    String mSortID;


    public SearchRightDrawer(Context context) {
        super(context);
        init(context);
    }

    public SearchRightDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.drawer_search_right, this);
        this.setOrientation(LinearLayout.VERTICAL);
        // Being clickable, the drawer consumes touches on its blank areas instead of letting them
        // reach the views beneath it.
        this.setClickable(true);
        ButterKnife.bind(this);

    }

    public void setmSearchOptions(SearchOptions searchOptions) {
        this.mSearchOptions = searchOptions;
    }

    /**
     * Reopening with the same API type, query, store and sort id sends no request and keeps the
     * existing filter, while changing only the sort id refetches. The cast requires the drawer to
     * live in a BaseActivity, whose bindToLifecycle ends the subscription together with that
     * activity.
     */
    public void reset() {
        if (!TextUtils.equals(mApiType, mSearchOptions.getmApiType()) || !TextUtils.equals(mSearchContent, mSearchOptions.getmSearchContent())
                || !TextUtils.equals(mStoreID, mSearchOptions.getmStoreId()) || !TextUtils.equals(mSortID, mSearchOptions.getmSortId())) {
            // The keys are cached when the request is sent and cleared if it fails, so a failed
            // fetch is repeated on the next reset.
            mApiType = mSearchOptions.getmApiType();
            mSearchContent = mSearchOptions.getmSearchContent();
            mStoreID = mSearchOptions.getmStoreId();
            mSortID = mSearchOptions.getmSortId();
            SClient.getService(ProductService.class)
                    .getFilterPriceList(this.mSearchOptions)
                    .compose(((BaseActivity) getContext()).<List<FilterPriceInfo>>bindToLifecycle())
                    .subscribe(new SilentSubscriber<List<FilterPriceInfo>>() {
                        @Override
                        public void onNext(List<FilterPriceInfo> filterPriceInfos) {
                            updateFilterPriceList(filterPriceInfos);
                        }

                        @Override
                        public void onError(Throwable e) {
                            mApiType = null;
                            mSearchContent = null;
                            mStoreID = null;
                            mSortID = null;
                        }
                    });
        }
    }

    /**
     * Replaces rather than appends: on every successful fetch the container is emptied and a fresh
     * ModuleProductSearchFilter is created, so any selection shown in the previous module is
     * dropped.
     */
    public void updateFilterPriceList(List<FilterPriceInfo> mFilterPriceList) {
        layFilterContainer.removeAllViews();
        moduleProductSearchFilterPrice = new ModuleProductSearchFilter(mContext);
        moduleProductSearchFilterPrice.setData("价格区间", mFilterPriceList);
        moduleProductSearchFilterPrice.setListener(new ModuleProductSearchFilter.FilterSearchProListener() {
            @Override
            public void getFilterPrice(String fiterPrice) {
                mSearchOptions.setIsFilter("1");
                mSearchOptions.setmFilterPrice(fiterPrice);
            }
        });
        layFilterContainer.addView(moduleProductSearchFilterPrice);
    }

    @OnClick(R.id.btnClear)
    public void clearFilter() {
        if (moduleProductSearchFilterPrice != null) {
            moduleProductSearchFilterPrice.reset();
            mSearchOptions.setIsFilter("0");
        }
    }

    @OnClick(R.id.btnSave)
    public void save() {
        mSearchOptions.getiSearchOperator().closeDrawer();
        mSearchOptions.getiSearchOperator().loadData();

    }
}
