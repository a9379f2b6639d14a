/*
 * Shows the user's followed products as an endlessly paged list, set up lazily the first time the
 * fragment becomes visible. Setup adds a linear decoration and the adapter, then calls reset.
 * getData and onEndless share one request, which asks the service for the list view's next page
 * and appends the reply. The request subscription ends when the fragment detaches.
 */
package com.prideto.mall.android.function.user.fragment;

import android.view.ViewGroup;

import com.prideto.mall.R;
import com.prideto.mall.android.base.BaseAdapter;
import com.prideto.mall.android.base.BaseLazyListFragment;
import com.prideto.mall.android.bean.data.ProductInfo;
import com.prideto.mall.android.data.service.SClient;
import com.prideto.mall.android.data.service.UserService;
import com.prideto.mall.android.features.decoration.DecorationLinear;
import com.prideto.mall.android.function.main.viewholder.ComProductVH;
import com.prideto.mall.android.widget.EndlessRecyclerView;
import com.prideto.mall.common.network.subscriber.HttpSubscriber;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.List;

public class CollectionProsFragment extends BaseLazyListFragment implements EndlessRecyclerView.EndlessListener {

    /**
     * Each row is a product view holder inflated from the linear search-result layout. It is built
     * from the list view itself, not from the parent argument.
     */
    BaseAdapter<ComProductVH, ProductInfo> mBaseAdapter = new BaseAdapter<ComProductVH, ProductInfo>() {
        @Override
        public ComProductVH onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ComProductVH(recyclerView, R.layout.item_pros_search_result_linear);
        }
    };

    @Override
    public void onFragmentFirstVisible() {
        initEndlessRecyclerView();
        recyclerView.addItemDecoration(new DecorationLinear(1, true));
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
        // The first load and every later page go through this same request, so paging depends only
        // on getNextPage.
        onEndless();
    }

    @Override
    public void onEndless() {
        SClient.getService(UserService.class)
                .getProsCollection(recyclerView.getNextPage())
                .compose(bindUntilEvent(FragmentEvent.DETACH))
                .subscribe(new HttpSubscriber<List<ProductInfo>>(this) {
                    @Override
                    public void onNext(List<ProductInfo> productInfos) {
                        recyclerView.notifyLoadMore(productInfos);
                    }
                });
    }

    @Override
    protected CharSequence getNodataText() {
        return "无商品关注";
    }

    @Override
    protected int getNodataImageRes() {
        return R.drawable.icon_nodata_pro;
    }
}
