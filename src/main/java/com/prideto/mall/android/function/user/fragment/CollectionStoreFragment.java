/*
 * Shows the user's followed stores as an endlessly paged list, on its own pull-to-refresh list
 * layout, set up lazily on first visibility. Setup adds the common spacing decoration, passes the
 * empty-state text and image to the list, sets the adapter and calls reset. getData and onEndless
 * share one paged request. Each page passes through updateStoreCollection before it is appended,
 * and requests end when the fragment detaches.
 */
package com.prideto.mall.android.function.user.fragment;

import android.view.ViewGroup;

import com.prideto.mall.R;
import com.prideto.mall.android.base.BaseAdapter;
import com.prideto.mall.android.base.BaseLazyListFragment;
import com.prideto.mall.android.bean.data.StoreInfo;
import com.prideto.mall.android.data.service.SClient;
import com.prideto.mall.android.data.service.UserService;
import com.prideto.mall.android.features.decoration.DecorationLinear;
import com.prideto.mall.android.viewholder.CollectedStoreVH;
import com.prideto.mall.android.widget.EndlessRecyclerView;
import com.prideto.mall.common.network.subscriber.HttpSubscriber;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.List;

public class CollectionStoreFragment extends BaseLazyListFragment implements EndlessRecyclerView.EndlessListener {

    BaseAdapter<CollectedStoreVH, StoreInfo> mBaseAdapter = new BaseAdapter<CollectedStoreVH, StoreInfo>() {
        @Override
        public CollectedStoreVH onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CollectedStoreVH(recyclerView);
        }
    };

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_baselist_withptr;
    }

    @Override
    public void onFragmentFirstVisible() {
        initEndlessRecyclerView();
        recyclerView.addItemDecoration(DecorationLinear.createCommonInteral());
        // The empty-view text and image come from the two overrides at the end of the class, so
        // changing those changes what an empty list shows.
        recyclerView.setEmptyViewInfo(getNodataText(), getNodataImageRes());
        recyclerView.setIAdapter(mBaseAdapter);
        reset();
    }

    @Override
    public void reset() {
        recyclerView.reset();
        super.reset();
    }

    @Override
    public void getData() {
        onEndless();
    }

    /**
     * Clears the collect-button flag on every store in the page, then appends the page. A null or
     * empty page skips the loop but is still handed to notifyLoadMore unchanged.
     */
    private void updateStoreCollection(List<StoreInfo> infos) {
        if (infos != null && infos.size() > 0) {
            for (StoreInfo info : infos) {
                info.setbShowCollectBtn(false);
            }
        }
        recyclerView.notifyLoadMore(infos);
    }

    @Override
    public void onEndless() {
        SClient.getService(UserService.class)
                .getStoreCollection(recyclerView.getNextPage())
                .compose(bindUntilEvent(FragmentEvent.DETACH))
                .subscribe(new HttpSubscriber<List<StoreInfo>>(this) {
                    @Override
                    public void onNext(List<StoreInfo> storeInfos) {
                        updateStoreCollection(storeInfos);
                    }
                });
    }

    @Override
    protected CharSequence getNodataText() {
        return "无商家关注";
    }

    @Override
    protected int getNodataImageRes() {
        return R.drawable.icon_nodata_store;
    }
}
