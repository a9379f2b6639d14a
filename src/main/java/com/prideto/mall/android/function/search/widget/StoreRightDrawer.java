/*
 * A vertical side drawer that lists a store's categories in a RecyclerView. reset stores the store
 * id and loads that store's categories through StoreService into the adapter. Each view holder
 * reports clicks through infoIClick, which forwards them to the listener set by setmIClick. The
 * all-categories row starts a search scoped to the stored store id.
 */
package com.prideto.mall.android.function.search.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prideto.mall.R;
import com.prideto.mall.android.base.BaseAdapter;
import com.prideto.mall.android.base.activity.BaseActivity;
import com.prideto.mall.android.bean.data.StoreSortInfo;
import com.prideto.mall.android.data.service.SClient;
import com.prideto.mall.android.data.service.StoreService;
import com.prideto.mall.android.function.main.itfc.IClick;
import com.prideto.mall.android.function.search.activity.SearchResultActivity;
import com.prideto.mall.android.viewholder.StoreSortVH;
import com.prideto.mall.common.network.subscriber.SilentSubscriber;

import java.util.List;

public class StoreRightDrawer extends LinearLayout {
    @BindView(R.id.draw_recycler_view)
    RecyclerView drawerRightRecycler;
    String storeId;

    private IClick<StoreSortInfo> mIClick;

    /**
     * Created before any holder exists and handed to every holder, so the outside listener can be
     * set or replaced at any time. Clicks that arrive while mIClick is null are dropped.
     */
    private IClick<StoreSortInfo> infoIClick = new IClick<StoreSortInfo>() {
        @Override
        public void onClick(int position, StoreSortInfo data) {
            if (mIClick != null) {
                mIClick.onClick(position, data);
            }
        }
    };


    public StoreRightDrawer(Context context) {
        super(context);
        init(context);
    }

    public StoreRightDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Fetches on every call, with no caching. The cast requires a BaseActivity host, whose
     * lifecycle binding ends the request with it. Only onNext is handled, so a failed fetch leaves
     * the previous list on screen.
     */
    public void reset(String mStoreId) {
        this.storeId = mStoreId;
        SClient.getService(StoreService.class)
                .getStoreSort(mStoreId)
                .compose(((BaseActivity) getContext()).<List<StoreSortInfo>>bindToLifecycle())
                .subscribe(new SilentSubscriber<List<StoreSortInfo>>() {
                    @Override
                    public void onNext(List<StoreSortInfo> list) {
                        mAdapter.resetData(list);
                        drawerRightRecycler.getAdapter().notifyDataSetChanged();
                    }
                });
    }

    public void setmIClick(IClick<StoreSortInfo> mIClick) {
        this.mIClick = mIClick;
    }

    /**
     * mAdapter is set by a field initializer, and those run before the constructor body calls
     * init. The adapter therefore already exists when it is attached here.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.drawer_store_right, this);
        this.setOrientation(LinearLayout.VERTICAL);
        this.setClickable(true);
        this.setBackgroundResource(R.color.com_bg_color);
        ButterKnife.bind(this);
        drawerRightRecycler.setLayoutManager(new LinearLayoutManager(context));
        drawerRightRecycler.setAdapter(mAdapter);
    }

    private BaseAdapter<StoreSortVH, StoreSortInfo> mAdapter = new BaseAdapter<StoreSortVH, StoreSortInfo>() {
        @Override
        public StoreSortVH onCreateViewHolder(ViewGroup parent, int viewType) {
            StoreSortVH vh = new StoreSortVH(parent);
            vh.setiClick(infoIClick);
            return vh;
        }
    };


    @OnClick(R.id.laySelAllCategory)
    public void SelAllCategory() {
        SearchResultActivity.startSearch(getContext(), null, null, null, storeId, null);
    }
}
