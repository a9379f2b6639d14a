package com.prideto.mall.android.base;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;

import com.prideto.mall.android.function.main.itfc.IClick;
import com.prideto.mall.android.widget.EndlessRecyclerView;

import java.util.LinkedList;
import java.util.List;

/**
 * @Description 基础adapter，数据交给BaseViewHolder.onBindData显示
 */

public abstract class BaseAdapter<VH extends BaseViewHolder, T> extends RecyclerView.Adapter<VH> implements EndlessRecyclerView.EndlessAdapter<T> {

    /**
     * setNullAble(true)时，数据为null的条目使用的viewType
     */
    public static final int TYPE_NULL = 150;

    protected Context mContext;
    protected LinkedList<T> mData = new LinkedList<>();
    private boolean nullAble;
    /**
     * 条目内子view的点击，key为view的id
     */
    private SparseArray<IClick<T>> viewClicks = new SparseArray<>();
    private OnItemClickListener onItemClickListener;

    public BaseAdapter() {
    }

    public BaseAdapter(Context context, List<T> data) {
        mContext = context;
        if (data != null) {
            mData.addAll(data);
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (nullAble && mData.get(position) == null) {
            return TYPE_NULL;
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        holder.info = mData.get(position);
        holder.position = position;
        holder.onBindData(mData.get(position), position);
        for (int i = 0; i < viewClicks.size(); i++) {
            holder.itemView.findViewById(viewClicks.keyAt(i)).setOnClickListener(new RowChildClickListener(this, i, holder));
        }
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new RowClickListener(this, holder));
        }
    }

    /**
     * 替换数据，不会通知刷新
     */
    @Override
    public void resetData(List<T> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
    }

    @Override
    public void appendData(List<T> data) {
        mData.addAll(data);
    }

    @Override
    public LinkedList<T> getData() {
        return mData;
    }

    /**
     * 是否允许null数据（null条目的viewType为TYPE_NULL）
     */
    public void setNullAble(boolean nullAble) {
        this.nullAble = nullAble;
    }

    /**
     * 点击条目内id为viewId的view时回调iClick
     */
    public BaseAdapter<VH, T> setOnViewClickListener(@IdRes int viewId, IClick<T> iClick) {
        viewClicks.put(viewId, iClick);
        return this;
    }

    public BaseAdapter<VH, T> setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    // 以下两个方法供点击监听RowChildClickListener、RowClickListener读取私有字段

    static SparseArray<IClick> viewClicks(BaseAdapter adapter) {
        return adapter.viewClicks;
    }

    static OnItemClickListener onItemClickListener(BaseAdapter adapter) {
        return adapter.onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
