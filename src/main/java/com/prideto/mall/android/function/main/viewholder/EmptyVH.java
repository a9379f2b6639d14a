/*
 * Supplies a placeholder row: it wraps a fresh View with no layout, hides it with GONE, and
 * ignores any data bound to it.
 */
package com.prideto.mall.android.function.main.viewholder;

import android.view.View;
import android.view.ViewGroup;

import com.prideto.mall.android.base.BaseViewHolder;

public class EmptyVH extends BaseViewHolder<Object> {

    public EmptyVH(ViewGroup parent) {
        super(new View(parent.getContext()));
        itemView.setVisibility(View.GONE);
    }


    @Override
    public void onBindData(Object obj, int position) {

    }
}
