/*
 * Loads one after-sale record by the id passed to start and fills the refund module and the text
 * rows from the response. The status passed in the intent is only a fallback until the server
 * reply is read. A LogisticsEvent posted on RxBus while the page is alive triggers loadData again,
 * and every subscription here ends at DESTROY. The consult-history row opens
 * ConsultHistroyActivity with the same id.
 */
package com.prideto.mall.android.function.order.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prideto.mall.R;
import com.prideto.mall.android.base.activity.BaseActivity;
import com.prideto.mall.android.bean.data.RefundAmountDetailInfo;
import com.prideto.mall.android.bean.event.LogisticsEvent;
import com.prideto.mall.android.data.service.OrderService;
import com.prideto.mall.android.data.service.SClient;
import com.prideto.mall.android.features.RxBus;
import com.prideto.mall.android.function.meiqia.SfjMQManager;
import com.prideto.mall.android.utils.ToolbarUtils;
import com.prideto.mall.android.widget.ModuleRefundService;
import com.prideto.mall.common.network.subscriber.HttpSubscriber;
import com.trello.rxlifecycle.android.ActivityEvent;

import rx.functions.Action1;

/**
 * 售后详情：售后进度与操作、退款信息、协商历史入口
 */
public class AfterServiceDetailActivity extends BaseActivity {
    @BindView(R.id.layAll)
    View layAll;
    @BindView(R.id.module_refund_service)
    ModuleRefundService moduleRefundService;
    @BindView(R.id.tvShopName)
    TextView tvShopName;
    @BindView(R.id.tvRefundType)
    TextView tvRefundType;
    @BindView(R.id.tvRefundAmount)
    TextView tvRefundAmount;
    @BindView(R.id.tvRefundReason)
    TextView tvRefundReason;
    @BindView(R.id.tvRefundDesc)
    TextView tvRefundDesc;
    @BindView(R.id.tvApplyDate)
    TextView tvApplyDate;
    @BindView(R.id.tvRefundId)
    TextView tvRefundId;

    /**
     * Set from the as_id extra and never changed afterwards; both the detail request and the
     * consult-history link use it.
     */
    private String sAfterServiceId;
    /**
     * Starts as the status extra and is replaced by the server's value on each response that
     * carries one.
     */
    private String sServiceStatus;

    /**
     * Both values travel as string extras under as_id and status, the keys initView reads.
     */
    public static void start(Context context, String afterServiceId, String serviceStatus) {
        Intent intent = makeIntent(context, AfterServiceDetailActivity.class);
        intent.putExtra("as_id", afterServiceId);
        intent.putExtra("status", serviceStatus);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_after_service_detail;
    }

    @Override
    public void initView() {
        ToolbarUtils.initToolBar(this, "售后详情");
        sAfterServiceId = getIntent().getStringExtra("as_id");
        sServiceStatus = getIntent().getStringExtra("status");
        // Gives the refund module an SfjMQManager bound to this activity before any detail
        // arrives.
        moduleRefundService.setMQManager(new SfjMQManager(this));
        // 提交退货物流后售后状态改变，重新加载
        RxBus.get().tObservable(LogisticsEvent.class)
                .compose(this.<LogisticsEvent>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<LogisticsEvent>() {
                    @Override
                    public void call(LogisticsEvent logisticsEvent) {
                        loadData();
                    }
                });
        // The initial load runs after the LogisticsEvent subscription is in place.
        loadData();
    }

    @Override
    public void getData() {
        // Requests the refund detail for sAfterServiceId. The call is bound to DESTROY, so a
        // response after the activity is destroyed never reaches onDetailGet.
        SClient.getService(OrderService.class)
                .getRefundAmountDetail(sAfterServiceId)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HttpSubscriber<RefundAmountDetailInfo>(this) {
                    @Override
                    public void onNext(RefundAmountDetailInfo info) {
                        onDetailGet(info);
                    }
                });
    }

    private void onDetailGet(RefundAmountDetailInfo info) {
        // The container is made visible only once a detail has arrived.
        layAll.setVisibility(View.VISIBLE);
        // 以服务器返回的状态为准，打开页面时带入的状态可能已过期
        if (!TextUtils.isEmpty(info.getServiceStatusNum())) {
            // For example, if the page opened with status 2 and the reply carries 4, the module
            // gets 4; an empty or null value keeps 2.
            sServiceStatus = info.getServiceStatusNum();
        }
        // The module receives the already-resolved status, so this call must stay after the
        // override above.
        moduleRefundService.setRefundDetailInfo(info, sServiceStatus);
        tvShopName.setText(info.getShopName());
        // Each row fills a string resource's format argument with one response field. The apply
        // date is the exception: it uses an inline format on the next lines.
        tvRefundType.setText(getString(R.string.consult_detail_refund_type, info.getAfterServiceType()));
        tvRefundAmount.setText(getString(R.string.consult_detail_refund_amount, info.getRefundAmount()));
        tvRefundReason.setText(getString(R.string.consult_detail_refund_reason, info.getRefundReason()));
        tvRefundDesc.setText(getString(R.string.consult_detail_refund_money_desc, info.getAfterServiceRemark()));
        tvApplyDate.setText(String.format("申请时间:%s", info.getApplyDate()));
        tvRefundId.setText(getString(R.string.consult_detail_refund_id, info.getAfterServiceID()));
    }

    @OnClick(R.id.layConsultHistory)
    public void openConsultHistroy() {
        // Passes only the record id; the status is not forwarded.
        ConsultHistroyActivity.start(this, sAfterServiceId);
    }
}
