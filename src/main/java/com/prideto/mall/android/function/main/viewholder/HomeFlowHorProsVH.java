/*
 * Shows a column of products as a horizontal list with an optional countdown. initLayout builds
 * the list and its adapter, which defaults to ComProductVH cells when no inner-holder factory is
 * set. onBindData requires it to have run, refreshes the list from the column's inner data, and
 * then starts or hides the timer.
 */
package com.prideto.mall.android.function.main.viewholder;

import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.prideto.mall.R;
import com.prideto.mall.android.base.BaseAdapter;
import com.prideto.mall.android.base.BaseViewHolder;
import com.prideto.mall.android.features.decoration.DecorationLinear;
import com.prideto.mall.android.function.main.itfc.IHomeColumnData;
import com.prideto.mall.android.function.main.itfc.IHomeColumnInnerData;
import com.prideto.mall.android.widget.timer.TimerLayout;
import com.prideto.mall.common.utils.screen.ScreenUtil;

public class HomeFlowHorProsVH extends HomeFlowBaseVH {

    private static final String TAG = "HomeFlowHorProsVH";

    public HomeFlowHorProsVH(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
    }

    public HomeFlowHorProsVH(ViewGroup parent) {
        super(parent);
    }

    BaseAdapter<BaseViewHolder, IHomeColumnInnerData> mBaseAdapter;

    @BindView(R.id.title_layout)
    View titleLayout;
    @BindView(R.id.timer_layout)
    TimerLayout timerLayout;

    @Override
    public void initLayout() {
        titleLayout.setBackgroundResource(R.color.white);
        // The 15dp leading padding and 22dp bottom padding, with clipping off, inset the first
        // item while items still scroll under the padding.
        recyclerView.setPadding(ScreenUtil.dip2px(15), 0, 0, ScreenUtil.dip2px(22));
        recyclerView.setClipToPadding(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.addItemDecoration(DecorationLinear.createCommonInteral());
        mBaseAdapter = new BaseAdapter<BaseViewHolder, IHomeColumnInnerData>() {
            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return iCreateInnerVH != null ? iCreateInnerVH.onCreateInnerVH(parent, viewType) : new ComProductVH(parent, R.layout.item_pros_corss_hor);
            }
        };
        recyclerView.setAdapter(mBaseAdapter);
    }

    @Override
    public void onBindData(IHomeColumnData obj, int position) {
        super.onBindData(obj, position);
        mBaseAdapter.resetData(obj.innerData());
        mBaseAdapter.notifyDataSetChanged();

        //limited time
        if (!TextUtils.isEmpty(obj.limitedTime())) {
            try {
                Long value = Long.parseLong(obj.limitedTime());
                value *= 1000;
                timerLayout.setTime(System.currentTimeMillis() + value);
                timerLayout.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                timerLayout.setVisibility(View.GONE);
            }
        } else {
            timerLayout.setVisibility(View.GONE);
        }
    }
}
