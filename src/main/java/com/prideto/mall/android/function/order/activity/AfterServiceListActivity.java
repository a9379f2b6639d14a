/*
 * Pages through the after-sale list. onEndless requests the page returned by
 * recyclerView.getNextPage and passes the result to notifyLoadMore, and getData resets the list
 * before calling onEndless. Each row is an AfterServiceVH built by mBaseAdapter; an empty list
 * shows the order no-data image and the text below.
 */
package com.prideto.mall.android.function.order.activity;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import com.prideto.mall.R;
import com.prideto.mall.android.base.BaseAdapter;
import com.prideto.mall.android.base.activity.BaseListActivityWithPtr;
import com.prideto.mall.android.bean.data.AfterServiceInfo;
import com.prideto.mall.android.data.service.OrderService;
import com.prideto.mall.android.data.service.SClient;
import com.prideto.mall.android.features.decoration.DecorationLinear;
import com.prideto.mall.android.utils.ToolbarUtils;
import com.prideto.mall.android.viewholder.AfterServiceVH;
import com.prideto.mall.android.widget.EndlessRecyclerView;
import com.prideto.mall.common.network.subscriber.HttpSubscriber;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.List;

/**
 * 售后列表，分页加载，下拉刷新
 */
public class AfterServiceListActivity extends BaseListActivityWithPtr implements EndlessRecyclerView.EndlessListener {

    /**
     * Only view holder creation is overridden here; each row is a new AfterServiceVH built on the
     * parent.
     */
    private BaseAdapter mBaseAdapter = new BaseAdapter<AfterServiceVH, AfterServiceInfo>() {
        @Override
        public AfterServiceVH onCreateViewHolder(ViewGroup parent, int viewType) {
            return new AfterServiceVH(parent);
        }
    };

    public static void start(Context context) {
        Intent intent = makeIntent(context, AfterServiceListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        // super.initView runs first, before recyclerView is configured below.
        super.initView();
        ToolbarUtils.initToolBar(this, "售后服务");
        recyclerView.addItemDecoration(DecorationLinear.createCommonInteral());
        // Registers this activity as the list's EndlessListener, so its onEndless serves later
        // pages as well as the first.
        recyclerView.setEndlessListener(this);
        // The adapter is attached before loadData, so the first page has somewhere to go.
        recyclerView.setIAdapter(mBaseAdapter);
        loadData();
    }

    @Override
    public void getData() {
        // 从第一页重新加载
        recyclerView.reset();
        // Must come after the reset, so that getNextPage is read in the reset state rather than
        // continuing from the last page.
        onEndless();
    }

    @Override
    public void onEndless() {
        // The page number is read from the list at call time. Each successful response is handed
        // to notifyLoadMore, and the call is bound to DESTROY so late replies are dropped.
        SClient.getService(OrderService.class)
                .getAfterServiceList(recyclerView.getNextPage())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HttpSubscriber<List<AfterServiceInfo>>(this) {
                    @Override
                    public void onNext(List<AfterServiceInfo> afterServiceInfos) {
                        recyclerView.notifyLoadMore(afterServiceInfos);
                    }
                });
    }

    @Override
    protected int getNodataImageRes() {
        // Empty results show the order no-data image rather than a separate after-sale image.
        return R.drawable.icon_nodata_order;
    }

    @Override
    protected CharSequence getNodataText() {
        return "暂无售后记录";
    }
}
