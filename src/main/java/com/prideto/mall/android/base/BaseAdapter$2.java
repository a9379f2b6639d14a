package com.prideto.mall.android.base;

import android.view.View;

class BaseAdapter$2 implements View.OnClickListener {
    final BaseAdapter val$adapter;
    final BaseViewHolder val$holder;

    BaseAdapter$2(BaseAdapter adapter, BaseViewHolder holder) {
        this.val$adapter = adapter;
        this.val$holder = holder;
    }

    @Override
    public void onClick(View v) {
        // getAdapterPosition is read at click time, so it reflects moves since binding. It is -1
        // (NO_POSITION) if the holder is no longer bound.
        BaseAdapter.access$100(this.val$adapter).onItemClick(this.val$holder.getAdapterPosition());
    }
}
