package com.prideto.mall.android.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.prideto.mall.android.base.BaseAdapter;
import com.prideto.mall.android.base.BaseViewHolder;
import com.prideto.mall.android.widget.EndlessRecyclerView;

/**
 * 给EndlessRecyclerView的adapter加上头部view（最多一个）和底部容器（加载中、没有更多、空数据）
 */
public class EndlessWrapAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements EndlessRecyclerView.WrapAdapter {

    private static final int TYPE_HEAD = -1;
    private static final int TYPE_FOOT = -2;

    private View headView;
    private FrameLayout footView;
    private BaseAdapter oriAdapter;

    public EndlessWrapAdapter(EndlessRecyclerView recyclerView, View headView, FrameLayout footView, BaseAdapter oriAdapter) {
        this.headView = headView;
        this.footView = footView;
        this.oriAdapter = oriAdapter;
    }

    public BaseAdapter getOriAdapter() {
        return oriAdapter;
    }

    /**
     * 设为null时不显示底部
     */
    public void setFootView(FrameLayout footView) {
        this.footView = footView;
    }

    @Override
    public int getHeadsCount() {
        return headView == null ? 0 : 1;
    }

    @Override
    public int getFootsCount() {
        return footView == null ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return getHeadsCount() + oriAdapter.getItemCount() + getFootsCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeadsCount()) {
            return TYPE_HEAD;
        }
        int oriPosition = position - getHeadsCount();
        if (oriPosition < oriAdapter.getItemCount()) {
            return oriAdapter.getItemViewType(oriPosition);
        }
        return TYPE_FOOT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEAD) {
            return new RecyclerView.ViewHolder(headView) {
            };
        }
        if (viewType == TYPE_FOOT) {
            return new RecyclerView.ViewHolder(footView) {
            };
        }
        return oriAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int oriPosition = position - getHeadsCount();
        if (oriPosition >= 0 && oriPosition < oriAdapter.getItemCount()) {
            oriAdapter.onBindViewHolder((BaseViewHolder) holder, oriPosition);
        }
    }
}
