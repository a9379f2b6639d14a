/*
 * Lays out a column's inner items as a two-column grid beneath the shared header. initLayout
 * creates the grid, its spacing and the adapter. onBindData relies on it having run, since
 * mBaseAdapter is only assigned there, and then replaces the adapter's items with the column's
 * inner data.
 */
package com.prideto.mall.android.function.main.viewholder;

import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.prideto.mall.android.base.BaseAdapter;
import com.prideto.mall.android.base.BaseViewHolder;
import com.prideto.mall.android.features.decoration.DecorationCard;
import com.prideto.mall.android.function.main.itfc.IHomeColumnData;
import com.prideto.mall.android.function.main.itfc.IHomeColumnInnerData;
import com.prideto.mall.android.function.search.activity.SearchResultActivity;
import com.prideto.mall.android.viewholder.SingleImageVH;
import com.prideto.mall.common.utils.screen.ScreenUtil;

public class HomeFlowGridSpan2VH extends HomeFlowBaseVH {


    public HomeFlowGridSpan2VH(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
    }

    public HomeFlowGridSpan2VH(ViewGroup parent) {
        super(parent);
    }

    private BaseAdapter<BaseViewHolder, IHomeColumnInnerData> mBaseAdapter;

    @Override
    protected void initLayout() {
        // The 9dp bottom padding with clipping off leaves room below the last row, while items
        // still draw into the padding when scrolled.
        recyclerView.setPadding(0, 0, 0, ScreenUtil.dip2px(9));
        recyclerView.setClipToPadding(false);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        recyclerView.addItemDecoration(new DecorationCard(5));
        mBaseAdapter = new BaseAdapter<BaseViewHolder, IHomeColumnInnerData>() {
            @Override
            public BaseViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
                // Without a caller-supplied factory, each cell is a SingleImageVH whose tap opens
                // the sorted search results for that cell's id.
                return iCreateInnerVH != null ? iCreateInnerVH.onCreateInnerVH(parent, viewType) : new SingleImageVH(parent) {
                    @Override
                    public void onClick(View v) {
                        SearchResultActivity.startSort(mContext, info.id());
                    }
                };
            }
        };
        recyclerView.setAdapter(mBaseAdapter);
    }

    @Override
    public void onBindData(IHomeColumnData obj, int position) {
        super.onBindData(obj, position);
        mBaseAdapter.resetData(obj.innerData());
    }
}
