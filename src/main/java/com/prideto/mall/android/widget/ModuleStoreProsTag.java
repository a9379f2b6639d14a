/*
 * Shows four product counts for one store and opens a store category search when one is tapped.
 * init inflates and binds the layout at construction, so the fields are ready at once. setData
 * fills the counts and records the shop ID that every tap passes on. Each tap handler sends a
 * fixed type code, "0" to "3", through openActivity.
 */
package com.prideto.mall.android.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prideto.mall.R;
import com.prideto.mall.android.bean.data.StoreInfo;
import com.prideto.mall.android.function.search.activity.SearchResultActivity;

public class ModuleStoreProsTag extends LinearLayout {

    @BindView(R.id.store_tv1)
    TextView allProsValueTv;
    @BindView(R.id.store_tv2)
    TextView newProsValueTv;
    @BindView(R.id.store_tv3)
    TextView bestProsValueTv;
    @BindView(R.id.store_tv4)
    TextView recomProsValueTv;

    Context mContext;
    /**
     * Null until setData runs, so taps before then search with a null store ID.
     */
    String storeId;

    public ModuleStoreProsTag(Context context) {
        super(context);
        init(context);
    }

    public ModuleStoreProsTag(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ModuleStoreProsTag(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(21)
    public ModuleStoreProsTag(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        setBackgroundResource(R.drawable.bg_white_block);

        LayoutInflater.from(context).inflate(R.layout.module_store_pros_tag, this);
        ButterKnife.bind(this);

        mContext = context;
    }

    public void setData(StoreInfo storeInfo) {
        storeId = storeInfo.getShopID();

        // Each count string goes straight into its label, in the order store_tv1 to store_tv4.
        allProsValueTv.setText(storeInfo.getAllProduct());
        newProsValueTv.setText(storeInfo.getNews());
        bestProsValueTv.setText(storeInfo.getCompetitiveProducts());
        recomProsValueTv.setText(storeInfo.getPushProducts());
    }

    /**
     * 隐藏一个属性名和属性值
     *
     * @param index 0开始
     */
    public void hideChild(int index) {
        // Item 0 is child 0 alone. Item k hides child 2k and child 2k-1 before it, so index 2
        // hides children 4 and 3. Indexes below zero, or not below the child count, are ignored.
        if (index < 0 || index >= getChildCount()) return;

        if (index == 0) {
            getChildAt(0).setVisibility(GONE);
        } else {
            getChildAt(index * 2).setVisibility(GONE);
            getChildAt(index * 2 - 1).setVisibility(GONE);
        }
    }

    @OnClick(R.id.store_allpros_layout)
    public void openAllPros() {
        openActivity("0", mContext.getString(R.string.storetag_all_pros));
    }

    @OnClick(R.id.store_newpros_layout)
    public void openNewPros() {
        openActivity("1", mContext.getString(R.string.storetag_new_pros));
    }

    @OnClick(R.id.store_bestpros_layout)
    public void openBestPros() {
        openActivity("2", mContext.getString(R.string.storetag_best_pros));
    }

    @OnClick(R.id.store_recom_layout)
    public void openHotPros(View view) {
        openActivity("3", mContext.getString(R.string.storetag_hot_pros));
    }

    public void openActivity(String type, String title) {
        SearchResultActivity.startStoreCategory(mContext, storeId, type, null);
    }


}
