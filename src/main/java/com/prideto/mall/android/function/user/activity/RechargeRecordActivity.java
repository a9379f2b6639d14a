/*
 * Lists the user's recharge history page by page. initView sets up the list with a divider, this
 * activity as its endless-scroll listener and an adapter that creates RechargeHistroyVH rows, then
 * calls loadData. getData and onEndless share one request that asks UserService for
 * recyclerView.getNextPage() and passes each returned page to notifyLoadMore, so the first page
 * and later pages go through the same code. The two no-data overrides supply the image and the
 * text for an empty history.
 */
package com.prideto.mall.android.function.user.activity;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import com.prideto.mall.R;
import com.prideto.mall.android.base.BaseAdapter;
import com.prideto.mall.android.base.activity.BaseListActivity;
import com.prideto.mall.android.bean.data.RechargeHistroyInfo;
import com.prideto.mall.android.data.service.SClient;
import com.prideto.mall.android.data.service.UserService;
import com.prideto.mall.android.features.decoration.DecorationLinear;
import com.prideto.mall.android.utils.ToolbarUtils;
import com.prideto.mall.android.viewholder.RechargeHistroyVH;
import com.prideto.mall.android.widget.EndlessRecyclerView;
import com.prideto.mall.common.network.subscriber.HttpSubscriber;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.List;

/**
 * 充值记录（手机、油卡充值）
 */
public class RechargeRecordActivity extends BaseListActivity implements EndlessRecyclerView.EndlessListener {

    public static void start(Context context) {
        Intent intent = makeIntent(context, RechargeRecordActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        // The base setup runs first; the list is configured only after it.
        super.initView();
        ToolbarUtils.initToolBar(this, "充值记录");
        recyclerView.addItemDecoration(new DecorationLinear(1, true));
        // With this activity as the endless listener, scrolling near the end calls onEndless for
        // the next page.
        recyclerView.setEndlessListener(this);
        recyclerView.setIAdapter(new BaseAdapter<RechargeHistroyVH, RechargeHistroyInfo>() {
            @Override
            public RechargeHistroyVH onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RechargeHistroyVH(parent);
            }
        });
        // Starts the first load only after the adapter is in place, so the first page has
        // somewhere to go.
        loadData();
    }

    @Override
    protected int getNodataImageRes() {
        return R.drawable.icon_nodata_recorde;
    }

    @Override
    protected CharSequence getNodataText() {
        return "暂无充值记录";
    }

    @Override
    public void getData() {
        // Delegating keeps a single request path; the page number comes from the list's own
        // paging, not from this method.
        onEndless();
    }

    @Override
    public void onEndless() {
        // bindUntilEvent(DESTROY) unsubscribes when the activity is destroyed, so a late response
        // never reaches a torn-down list.
        SClient.getService(UserService.class)
                .getRechargeRecord(recyclerView.getNextPage())
                .compose(this.<List<RechargeHistroyInfo>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HttpSubscriber<List<RechargeHistroyInfo>>(this) {
                    @Override
                    public void onNext(List<RechargeHistroyInfo> rechargeHistroyInfos) {
                        // notifyLoadMore takes the page as returned; the list decides how to add
                        // it.
                        recyclerView.notifyLoadMore(rechargeHistroyInfos);
                    }
                });
    }
}
