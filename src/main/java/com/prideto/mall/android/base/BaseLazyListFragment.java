/*
 * List fragment on top of BaseLazyFragment, pairing an EndlessRecyclerView with an optional SfjPtr
 * pull-to-refresh view. Subclasses call initEndlessRecyclerView to set a vertical linear layout
 * manager, the endless listener, the empty-state text and image, and the refresh listener when
 * SfjPtr exists. A pull to refresh resets the list and calls getData, and a load error clears the
 * list and stops the refresh indicator.
 */
package com.prideto.mall.android.base;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.prideto.mall.R;
import com.prideto.mall.android.widget.EndlessRecyclerView;
import com.prideto.mall.android.widget.ptr.SfjPtr;

/**
 * @Description 带下拉刷新和上滑加载的recyclerview基类fragment
 */

public abstract class BaseLazyListFragment extends BaseLazyFragment implements EndlessRecyclerView.EndlessListener, SfjPtr.OnRefreshListener {

    @BindView(R.id.recycler_view)
    protected EndlessRecyclerView recyclerView;
    /**
     * Layouts without this id leave the field null, so every use is checked first.
     */
    @Nullable
    @BindView(R.id.sfj_ptr)
    protected SfjPtr sfjPtr;

    @Override
    public void loadError(Throwable error) {
        super.loadError(error);
        // Runs after the superclass error handling, so the list is emptied and any running refresh
        // indicator is stopped.
        recyclerView.clear();
        if (sfjPtr != null) {
            sfjPtr.setRefreshing(false);
        }
    }

    /**
     * 0 and null are the defaults passed to setEmptyViewInfo; subclasses override them to show
     * their own empty state.
     */
    protected int getNodataImageRes() {
        return 0;
    }

    protected CharSequence getNodataText() {
        return null;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_baselist_withptr;
    }

    @Override
    public void reset() {
        recyclerView.reset();
        super.reset();
    }

    @Override
    public void onRefresh() {
        // Unlike reset, this does not call super.reset, so only the list reset and getData run.
        recyclerView.reset();
        getData();
    }

    protected void initEndlessRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setEndlessListener(this);
        recyclerView.setEmptyViewInfo(getNodataText(), getNodataImageRes());
        if (sfjPtr != null) {
            sfjPtr.setOnRefreshListener(this);
        }
    }
}
