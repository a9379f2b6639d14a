package com.prideto.mall.android.base;

import android.view.View;

class RowClickListener implements View.OnClickListener {
    final BaseAdapter adapter;
    final BaseViewHolder holder;

    RowClickListener(BaseAdapter adapter, BaseViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // getAdapterPosition is read at click time, so it reflects moves since binding. It is -1
        // (NO_POSITION) if the holder is no longer bound.
        BaseAdapter.onItemClickListener(this.adapter).onItemClick(this.holder.getAdapterPosition());
    }
}
