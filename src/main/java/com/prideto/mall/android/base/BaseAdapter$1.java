package com.prideto.mall.android.base;

import android.view.View;

import com.prideto.mall.android.function.main.itfc.IClick;

class BaseAdapter$1 implements View.OnClickListener {
    final BaseAdapter val$adapter;
    final int val$index;
    final BaseViewHolder val$holder;
    final int val$position;

    BaseAdapter$1(BaseAdapter adapter, int index, BaseViewHolder holder, int position) {
        this.val$adapter = adapter;
        this.val$index = index;
        this.val$holder = holder;
        this.val$position = position;
    }

    /**
     * The listener is looked up by index at click time. The clicked position comes from
     * getAdapterPosition and the item is the one the holder was bound with, so they stay paired
     * after items move.
     */
    @Override
    public void onClick(View v) {
        ((IClick) BaseAdapter.access$000(this.val$adapter).valueAt(this.val$index)).onClick(this.val$holder.getAdapterPosition(), this.val$holder.getInfo());
    }
}
