package com.prideto.mall.android.adapter;

import android.content.Context;

import com.prideto.mall.android.base.BaseAdapter;
import com.prideto.mall.android.bean.other.SelectableBean;
import com.prideto.mall.android.viewholder.filter.FilterBaseListVH;

import java.util.List;

/**
 * 筛选弹框中的单选列表adapter，子类创建viewholder时把自己设为其选择监听
 */
public abstract class StoreStreetFilterAdapter<VH extends FilterBaseListVH<T>, T extends SelectableBean> extends BaseAdapter<VH, T>
        implements FilterBaseListVH.FilterItemSelectListener {

    /**
     * 当前选中的条目
     */
    private VH curVh;

    public StoreStreetFilterAdapter(Context context, List<T> data) {
        super(context, data);
    }

    /**
     * 新条目被选中前回调：取消上一个选中的条目
     */
    @Override
    public void onSelect(FilterBaseListVH viewHolder) {
        if (curVh != null && curVh != viewHolder) {
            curVh.unselected();
        }
        curVh = (VH) viewHolder;
    }

    public VH getCurVh() {
        return curVh;
    }

    /**
     * 清除选中状态
     */
    public void clear() {
        for (T t : mData) {
            t.setSelected(false);
        }
        curVh = null;
        notifyDataSetChanged();
    }
}
