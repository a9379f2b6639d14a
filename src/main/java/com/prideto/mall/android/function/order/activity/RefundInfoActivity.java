/*
 * Shows where the refund for one after-service record went, and gives a way to contact customer
 * service about it. start() passes the record id as an extra, and initView() stores it before
 * calling loadData(). getData() asks OrderService.refundProgress for that id and writes the
 * returned account and amount into the two text views. The solve button opens a customer-service
 * session tagged with the same id. It creates the SfjMQManager on the first click and reuses it
 * after that.
 */
package com.prideto.mall.android.function.order.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prideto.mall.R;
import com.prideto.mall.android.base.activity.BaseActivity;
import com.prideto.mall.android.bean.data.RefundInfo;
import com.prideto.mall.android.data.service.OrderService;
import com.prideto.mall.android.data.service.SClient;
import com.prideto.mall.android.function.meiqia.MQReq;
import com.prideto.mall.android.function.meiqia.SfjMQManager;
import com.prideto.mall.android.utils.ToolbarUtils;
import com.prideto.mall.common.network.subscriber.HttpSubscriber;
import com.trello.rxlifecycle.android.ActivityEvent;

/**
 * 退款去向：退款金额、退回账户与退款进度
 */
public class RefundInfoActivity extends BaseActivity {
    @BindView(R.id.account_tv)
    TextView accountTv;
    @BindView(R.id.money_tv)
    TextView moneyTv;
    @BindView(R.id.container_layout)
    LinearLayout container;

    /**
     * Read once in initView; it is the key for both the refund query and the customer-service
     * request.
     */
    private String sAfterServiceId;
    /**
     * Null until the first tap on the solve button; it is then created once and reused for later
     * taps.
     */
    private SfjMQManager mSfjMQManager;

    public static void start(Context context, String afterServiceId) {
        Intent intent = makeIntent(context, RefundInfoActivity.class);
        intent.putExtra("as_id", afterServiceId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_refund_info;
    }

    @Override
    public void initView() {
        ToolbarUtils.initToolBar(this, "退款去向");
        sAfterServiceId = getIntent().getStringExtra("as_id");
        loadData();
    }

    @Override
    public void getData() {
        // The request is bound to DESTROY, so a response that arrives after the screen closes
        // never touches the text views.
        SClient.getService(OrderService.class)
                .refundProgress(sAfterServiceId)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HttpSubscriber<RefundInfo>(this) {
                    @Override
                    public void onNext(RefundInfo refundInfo) {
                        accountTv.setText(refundInfo.getAccount());
                        // The amount is shown as the server's string, without any formatting here.
                        moneyTv.setText(refundInfo.getRefundAmount());
                    }
                });
    }

    /**
     * 退款未解决，联系客服
     */
    @OnClick(R.id.tvSolve)
    public void solve() {
        // The same id fills both afterServiceId and id, so the session is tied to this refund
        // record in both places.
        MQReq customRequestInfo = MQReq.builder()
                .afterServiceId(sAfterServiceId)
                .type(SfjMQManager.TYPE_AFTERSERVICE)
                .id(sAfterServiceId)
                .build();
        if (mSfjMQManager == null) {
            mSfjMQManager = new SfjMQManager(mContext);
        }
        mSfjMQManager.openService(customRequestInfo);
    }
}
