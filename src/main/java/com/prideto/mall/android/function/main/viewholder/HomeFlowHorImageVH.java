/*
 * Shows a column's inner items as a horizontal strip of HomeFlowHorImageInnerVH cards that snaps
 * one card at a time. initLayout sets up the title background, the list and its adapter.
 * onBindData needs it to have run first, because mBaseAdapter is only assigned there, and then
 * replaces the adapter's items with the column's inner data.
 */
package com.prideto.mall.android.function.main.viewholder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.prideto.mall.R;
import com.prideto.mall.android.base.BaseAdapter;
import com.prideto.mall.android.features.decoration.DecorationLinear;
import com.prideto.mall.android.function.main.itfc.IHomeColumnData;
import com.prideto.mall.android.function.main.itfc.IHomeColumnInnerData;

public class HomeFlowHorImageVH extends HomeFlowBaseVH {

    public HomeFlowHorImageVH(ViewGroup parent) {
        super(parent, R.layout.item_home_flow_module_multisnap1);
    }


    @BindView(R.id.title_layout)
    View titleLayout;

    BaseAdapter<HomeFlowHorImageInnerVH, IHomeColumnInnerData> mBaseAdapter;

    @Override
    protected void initLayout() {
        titleLayout.setBackgroundResource(R.color.white);
        // With clipping off, cards can draw across the list's padding edges while scrolling.
        recyclerView.setClipToPadding(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.addItemDecoration(DecorationLinear.createCommonInteral());
        mBaseAdapter = new BaseAdapter<HomeFlowHorImageInnerVH, IHomeColumnInnerData>() {
            @Override
            public HomeFlowHorImageInnerVH onCreateViewHolder(ViewGroup parent, int viewType) {
                return new HomeFlowHorImageInnerVH(parent);
            }
        };
        recyclerView.setAdapter(mBaseAdapter);
        // PagerSnapHelper settles each fling or drag with one card centred, like a pager.
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
    }

    @Override
    public void onBindData(IHomeColumnData obj, int position) {
        super.onBindData(obj, position);
        mBaseAdapter.resetData(obj.innerData());
    }
}
