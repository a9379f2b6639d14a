package com.prideto.mall.android.base.activity;

import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.prideto.mall.R;
import com.prideto.mall.android.widget.EndlessRecyclerView;

/**
 * @Description 带上滑加载的recyclerview基类activity
 */

public abstract class BaseListActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    protected EndlessRecyclerView recyclerView;

    protected int getNodataImageRes() {
        return 0;
    }

    protected CharSequence getNodataText() {
        return null;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_baselist;
    }

    /**
     * 空数据提示需在setIAdapter之前设置，子类在super.initView之后再设置adapter
     */
    @Override
    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setEmptyViewInfo(getNodataText(), getNodataImageRes());
    }
}
