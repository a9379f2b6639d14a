/*
 * Shows a titled block on a white background holding a RecyclerView of ProductInfo items, whose
 * look and data come from an IRecyclerOptions. setOptions must run first. It stores the options
 * and applies the background, layout manager, optional decoration and title. It also installs an
 * adapter whose view holders the options create. resetData then pulls the current list from the
 * stored options into that adapter and refreshes the RecyclerView.
 */
package com.prideto.mall.android.function.main.widget.flowdata;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prideto.mall.R;
import com.prideto.mall.android.base.BaseAdapter;
import com.prideto.mall.android.base.BaseViewHolder;
import com.prideto.mall.android.bean.data.ProductInfo;
import com.prideto.mall.android.function.main.itfc.IRecyclerOperator;
import com.prideto.mall.android.function.main.itfc.IRecyclerOptions;
import com.prideto.mall.android.function.main.widget.WithPointView;

public class HomeRecyclerModule extends LinearLayout implements IRecyclerOperator<ProductInfo>{

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.with_point_view)
    WithPointView withPointView;


    public HomeRecyclerModule(Context context) {
        this(context, null);
    }

    public HomeRecyclerModule(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_home_recycler_module, this);
        ButterKnife.bind(this);
        setBackgroundResource(R.color.com_white_bg);
        setOrientation(VERTICAL);
        // Nested scrolling is turned off so the list scrolls with its parent instead of taking
        // nested scroll events itself.
        recyclerView.setNestedScrollingEnabled(false);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Kept so resetData can ask the same options for fresh data. It stays null until setOptions
     * receives non-null options.
     */
    IRecyclerOptions mOptions;
    @Override
    public void setOptions(IRecyclerOptions<ProductInfo> options) {
        if (options!=null) {
            mOptions = options;
            //bg
            setBackgroundResource(options.backgroundColorRes());
            //recycler
            recyclerView.setLayoutManager(options.getLayoutManager(getContext()));
            if (options.getItemDecoration()!=null) {
                recyclerView.addItemDecoration(options.getItemDecoration());
            }
            //title
            withPointView.setVisibility(VISIBLE);
            withPointView.setText(options.title());
            // A value of -1 means no title background, which leaves whatever background the title
            // view already has.
            if (options.titleBackgroundColorRes()!=-1)
                withPointView.setBackgroundResource(options.titleBackgroundColorRes());
            //recyclerData
            mAdapter = new BaseAdapter<BaseViewHolder, ProductInfo>() {
                @Override
                public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    return options.getBaseViewHolder(parent, viewType);
                }
            };
            mAdapter.setNullAble(true);
            recyclerView.setAdapter(mAdapter);
        }
    }
    BaseAdapter mAdapter;
    @Override
    public void resetData() {
        // Needs setOptions to have run with non-null options, because both mAdapter and mOptions
        // are assigned only there.
        mAdapter.resetData(mOptions.getData());
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public View getView() {
        return this;
    }
}
