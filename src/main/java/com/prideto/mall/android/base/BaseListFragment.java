/*
 * Base fragment for a list shown in an EndlessRecyclerView, without pull-to-refresh. initView sets
 * a vertical linear layout manager, registers this fragment as the endless listener and passes in
 * the empty-state text and image. reset and loadError also reset or clear the list around the
 * BaseFragment behaviour.
 */
package com.prideto.mall.android.base;

import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.prideto.mall.R;
import com.prideto.mall.android.widget.EndlessRecyclerView;

/**
 * @Description 带上滑加载的recyclerview基类fragment
 */

public abstract class BaseListFragment extends BaseFragment implements EndlessRecyclerView.EndlessListener {

    @BindView(R.id.recycler_view)
    protected EndlessRecyclerView recyclerView;

    protected int getNodataImageRes() {
        return 0;
    }

    protected CharSequence getNodataText() {
        return null;
    }

    @Override
    public void reset() {
        // The list is reset before super.reset shows loading and calls getData.
        recyclerView.reset();
        super.reset();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_baselist;
    }

    @Override
    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setEndlessListener(this);
        recyclerView.setEmptyViewInfo(getNodataText(), getNodataImageRes());
    }

    @Override
    public void loadError(Throwable error) {
        super.loadError(error);
        // Runs after BaseFragment has shown the error view, so the hidden list is emptied too.
        recyclerView.clear();
    }

}
