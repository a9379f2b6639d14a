/*
 * Base RecyclerView holder. Each of the three constructors gets the item view, either given or
 * inflated from a layout id without attaching it to the parent, then binds views with ButterKnife
 * and calls initLayout. Subclasses implement onBindData; info, position and the IClick callback
 * are fields they can set and use, and getInfo and getBasePosition only return what was stored.
 */
package com.prideto.mall.android.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.prideto.mall.android.function.main.itfc.IClick;

/**
 * @Description 基础viewholder
 */

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public Context mContext;
    protected IClick<T> iClick;
    protected T info;
    protected int position;


    public BaseViewHolder(View itemView) {
        super(itemView);
        init(itemView.getContext());
    }


    public BaseViewHolder(ViewGroup parent, int layoutId) {
        super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
        init(parent.getContext());
    }


    /**
     * Inflates with the given context instead of the parent's, and that context becomes mContext.
     */
    public BaseViewHolder(ViewGroup parent, Context context, int layoutId) {
        super(LayoutInflater.from(context).inflate(layoutId, parent, false));
        init(context);
    }


    private void init(Context context) {
        mContext = context;
        // Views are bound before initLayout so that overrides can use the bound fields.
        ButterKnife.bind(this, itemView);
        initLayout();
    }

    protected void initLayout() {

    }

    public abstract void onBindData(T info, int position);

    public void setiClick(IClick<T> iClick) {
        this.iClick = iClick;
    }

    public T getInfo() {
        return info;
    }

    public int getBasePosition() {
        return position;
    }


}
