/*
 * Lists the products of one flash-sale time slot and pages them in from ProductService. On first
 * visibility it sets up the endless list, reads the slot from the "name" argument, attaches the
 * adapter and calls reset(). Each page request sends that slot and the list's next page number,
 * and the returned products are appended through notifyLoadMore. Requests are bound to stop when
 * the fragment detaches.
 */
package com.prideto.mall.android.function.product.fragment;

import android.view.ViewGroup;

import com.prideto.mall.R;
import com.prideto.mall.android.base.BaseAdapter;
import com.prideto.mall.android.base.BaseLazyListFragment;
import com.prideto.mall.android.bean.data.ProductInfo;
import com.prideto.mall.android.data.service.ProductService;
import com.prideto.mall.android.data.service.SClient;
import com.prideto.mall.android.features.decoration.DecorationStaggerCard;
import com.prideto.mall.android.function.main.viewholder.ComProductVH;
import com.prideto.mall.common.network.subscriber.HttpSubscriber;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.List;

/**
 * Descriptions: 抢购时段商品列表页面
 */
public class FlashTimeProsFragment extends BaseLazyListFragment{

    /**
     * Each row is a ComProductVH built on the linear search-result layout, and it is given
     * recyclerView rather than the parent argument.
     */
    BaseAdapter<ComProductVH, ProductInfo> oriAdapter = new BaseAdapter<ComProductVH, ProductInfo>() {

        @Override
        public ComProductVH onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ComProductVH(recyclerView, R.layout.item_pros_search_result_linear);
        }

    };


    @Override
    public void onFragmentFirstVisible() {
        initEndlessRecyclerView();
        // flashTime is read before reset() so any load started from there sends the slot;
        // getArguments() must not be null here, or this throws.
        flashTime = getArguments().getString("name");
        recyclerView.addItemDecoration(new DecorationStaggerCard(1));
        recyclerView.setIAdapter(oriAdapter);
        reset();
    }

    String flashTime;
    @Override
    public void getData() {
        // The first load and every later page go through the same request in onEndless.
        onEndless();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_baselist_withptr;
    }

    @Override
    public void onEndless() {
        SClient.getService(ProductService.class)
                .getFlashProductList(flashTime,recyclerView.getNextPage())
                .compose(bindUntilEvent(FragmentEvent.DETACH))
                .subscribe(new HttpSubscriber<List<ProductInfo>>(this) {
                    @Override
                    public void onNext(List<ProductInfo> productInfos) {
                        // The page's list is handed straight to the endless list, which appends
                        // it.
                        recyclerView.notifyLoadMore(productInfos);
                    }
                });
    }

    @Override
    protected int getNodataImageRes() {
        return R.drawable.icon_nodata_pro;
    }

    @Override
    protected CharSequence getNodataText() {
        return "暂无商品";
    }
}
