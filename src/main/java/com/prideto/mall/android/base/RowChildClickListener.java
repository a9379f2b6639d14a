package com.prideto.mall.android.base;

import android.view.View;

import com.prideto.mall.android.function.main.itfc.IClick;

class RowChildClickListener implements View.OnClickListener {
    final BaseAdapter adapter;
    final int index;
    final BaseViewHolder holder;

    RowChildClickListener(BaseAdapter adapter, int index, BaseViewHolder holder) {
        this.adapter = adapter;
        this.index = index;
        this.holder = holder;
    }

    /**
     * The listener is looked up by index at click time. The clicked position comes from
     * getAdapterPosition and the item is the one the holder was bound with, so they stay paired
     * after items move.
     */
    @Override
    public void onClick(View v) {
        ((IClick) BaseAdapter.viewClicks(this.adapter).valueAt(this.index)).onClick(this.holder.getAdapterPosition(), this.holder.getInfo());
    }
}
