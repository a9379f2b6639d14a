package com.prideto.mall.android.base.activity;

import butterknife.BindView;

import com.prideto.mall.R;
import com.prideto.mall.android.widget.ptr.SfjPtr;

/**
 * @Description 带下拉刷新和上滑加载的recyclerview基类activity
 */

public abstract class BaseListActivityWithPtr extends BaseListActivity implements SfjPtr.OnRefreshListener {

    @BindView(R.id.sfj_ptr)
    protected SfjPtr sfjPtr;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_baselist_withptr;
    }

    @Override
    public void initView() {
        super.initView();
        sfjPtr.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        // 不显示加载框，刷新头部即为加载状态
        recyclerView.reset();
        getData();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        sfjPtr.setRefreshing(false);
    }
}
