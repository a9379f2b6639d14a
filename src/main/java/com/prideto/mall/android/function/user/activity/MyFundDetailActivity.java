/*
 * Fund-record list for the asset type given in the "type" extra. It loads pages through the same
 * request for the first load and for endless scroll. When the four-argument start is used, a panel
 * above the list shows the remaining and already-returned back points passed by the caller.
 * getData and onEndless both call getMyAssetsDetail with the type and recyclerView's next page,
 * and every reply is appended with notifyLoadMore.
 */
package com.prideto.mall.android.function.user.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.prideto.mall.R;
import com.prideto.mall.android.base.BaseAdapter;
import com.prideto.mall.android.base.activity.BaseListActivity;
import com.prideto.mall.android.bean.data.FundInfo;
import com.prideto.mall.android.data.service.SClient;
import com.prideto.mall.android.data.service.UserService;
import com.prideto.mall.android.features.decoration.DecorationLinear;
import com.prideto.mall.android.utils.ToolbarUtils;
import com.prideto.mall.android.viewholder.FundDetailVH;
import com.prideto.mall.android.widget.EndlessRecyclerView;
import com.prideto.mall.common.network.subscriber.HttpSubscriber;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.List;

/**
 * 资金明细，type即请求的assetsType（额度格子的位置，或6：佣金）
 */
public class MyFundDetailActivity extends BaseListActivity implements EndlessRecyclerView.EndlessListener {

    /**
     * This panel is only made visible in initView, and only when the back-points extras are
     * present; otherwise it keeps its visibility from the layout.
     */
    @BindView(R.id.layBackPoints)
    View layBackPoints;
    @BindView(R.id.tvRemainBackPoints)
    TextView tvRemainBackPoints;
    @BindView(R.id.tvAlreadyBackPoints)
    TextView tvAlreadyBackPoints;

    /**
     * Sent unchanged as the asset-type argument of every page request.
     */
    private String type;

    public static void start(Context context, String type) {
        Intent intent = makeIntent(context, MyFundDetailActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * 可支配额度：另外显示待返还、已返还额度
     */
    public static void start(Context context, String type, String remainBackPoints, String alreadyBackPoints) {
        // Adds the two back-points strings next to the type; initView uses the presence of
        // remain_back_points to decide whether to show the panel.
        Intent intent = makeIntent(context, MyFundDetailActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("remain_back_points", remainBackPoints);
        intent.putExtra("already_back_points", alreadyBackPoints);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_my_fund_detail;
    }

    @Override
    public void initView() {
        super.initView();
        ToolbarUtils.initToolBar(this, "资金明细");
        type = getIntent().getStringExtra("type");
        // Only remain_back_points is checked; already_back_points is read alongside it because
        // both are put in by the same start overload.
        if (getIntent().hasExtra("remain_back_points")) {
            layBackPoints.setVisibility(View.VISIBLE);
            tvRemainBackPoints.setText(getIntent().getStringExtra("remain_back_points"));
            tvAlreadyBackPoints.setText(getIntent().getStringExtra("already_back_points"));
        }

        recyclerView.addItemDecoration(new DecorationLinear(1, true));
        // Scroll-triggered loads call onEndless, which requests the following page.
        recyclerView.setEndlessListener(this);
        recyclerView.setIAdapter(new BaseAdapter<FundDetailVH, FundInfo>() {
            @Override
            public FundDetailVH onCreateViewHolder(ViewGroup parent, int viewType) {
                return new FundDetailVH(parent);
            }
        });
        // Runs after the type is read and the adapter is set, so the first request carries the
        // right asset type.
        loadData();
    }

    @Override
    protected int getNodataImageRes() {
        return R.drawable.icon_nodata_recorde;
    }

    @Override
    protected CharSequence getNodataText() {
        return "暂无明细";
    }

    @Override
    public void getData() {
        // The first load goes through the same paging path as scrolling, taking recyclerView's
        // next page.
        onEndless();
    }

    @Override
    public void onEndless() {
        SClient.getService(UserService.class)
                .getMyAssetsDetail(type, recyclerView.getNextPage())
                .compose(this.<List<FundInfo>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HttpSubscriber<List<FundInfo>>(this) {
                    @Override
                    public void onNext(List<FundInfo> fundInfos) {
                        // Each page is appended; no list is kept in this class.
                        recyclerView.notifyLoadMore(fundInfos);
                    }
                });
    }
}
