/*
 * Supplies everything a list section needs: a layout manager, an item decoration, view holders per
 * view type, its data, a title, background resources, a "more" click handler and a string click
 * callback.
 */
package com.prideto.mall.android.function.main.itfc;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.prideto.mall.android.base.BaseViewHolder;

import java.util.List;

public interface IRecyclerOptions<T> {
    RecyclerView.LayoutManager getLayoutManager(Context context);
    RecyclerView.ItemDecoration getItemDecoration();
    BaseViewHolder<T> getBaseViewHolder(ViewGroup parent, int viewType);
    List<T> getData();
    String title();
    int titleBackgroundColorRes();
    int backgroundColorRes();
    View.OnClickListener moreClickListener();
    IClick<String> getIClick();
}
