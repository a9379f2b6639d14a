/*
 * Lists the logistics entries for one after-sales case. start passes the case id under "as_id",
 * and initView configures the inherited recycler view and starts loading. getData then fetches the
 * entries from OrderService for that id and hands them to the list in one call.
 */
package com.prideto.mall.android.function.order.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.ViewGroup;

import com.prideto.mall.R;
import com.prideto.mall.android.base.BaseAdapter;
import com.prideto.mall.android.base.activity.BaseListActivity;
import com.prideto.mall.android.bean.data.LogisticsInfo;
import com.prideto.mall.android.data.service.OrderService;
import com.prideto.mall.android.data.service.SClient;
import com.prideto.mall.android.features.decoration.DecorationLinear;
import com.prideto.mall.android.utils.ToolbarUtils;
import com.prideto.mall.android.viewholder.LogisticsVH;
import com.prideto.mall.common.network.subscriber.HttpSubscriber;
import com.prideto.mall.common.utils.screen.ScreenUtil;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.List;

public class TransitDetailActivity extends BaseListActivity {

    /**
     * Null if the activity was started without the "as_id" extra; the request receives it
     * unchanged.
     */
    private String sAfterServiceId;

    /**
     * Creates one LogisticsVH for each row, and BaseAdapter handles everything else about the
     * rows.
     */
    BaseAdapter mBaseAdapter = new BaseAdapter<LogisticsVH, LogisticsInfo>() {

        @Override
        public LogisticsVH onCreateViewHolder(ViewGroup parent, int viewType) {
            return new LogisticsVH(parent);
        }
    };

    public static void start(Context context, String as_id){
        Intent intent = makeIntent(context, TransitDetailActivity.class);
        intent.putExtra("as_id", as_id);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        // recyclerView comes from BaseListActivity, so the base setup runs first and the
        // configuration below comes after it.
        super.initView();
        sAfterServiceId = getIntent().getStringExtra("as_id");
        ToolbarUtils.initToolBar(this, getString(R.string.after_service_transit_detail));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(DecorationLinear.createCommonInteral());
        recyclerView.setEndlessAble(false);
        // With clipToPadding turned off, the top padding set below leaves a gap above the first
        // row, while rows can still scroll through the padded area.
        recyclerView.setClipToPadding(false);
        recyclerView.setIAdapter(mBaseAdapter);
        // Only the top padding is set, 15dp converted to pixels for this screen; the other three
        // sides are 0.
        recyclerView.setPadding(0, ScreenUtil.dip2px(this, 15.0F), 0, 0);
        loadData();
    }

    @Override
    public void getData() {
        // bindUntilEvent(DESTROY) ends the subscription when the activity is destroyed, so onNext
        // does not touch recyclerView after that.
        SClient.getService(OrderService.class).getRefundLogisticsWithAfterServiceId(sAfterServiceId)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HttpSubscriber<List<LogisticsInfo>>(this){
                    @Override
                    public void onNext(List<LogisticsInfo> logisticsInfos) {
                        // The whole list comes back in one response and is passed to the list in a
                        // single call.
                        recyclerView.notifyLoadMore(logisticsInfos);
                    }
                });
    }


    @Override
    protected int getNodataImageRes() {
        // Returns 0, an id Android never assigns to a resource, so no image resource is named for
        // the empty state.
        return 0;
    }

    @Override
    protected CharSequence getNodataText() {
        // Empty-state message, meaning that there is no logistics information yet.
        return "暂无物流信息";
    }
}
