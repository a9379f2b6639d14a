/*
 * Shows one after-sale refund's progress as a status title, an optional HTML description and
 * address, and up to three action buttons. The host may pass a customer-service manager through
 * setMQManager and then calls setRefundDetailInfo with the refund data and a status code. That
 * call records the after-service ID, which each button later forwards to the screen or service it
 * opens. Button taps arrive through the ButterKnife binding and are dispatched by view ID in
 * onClick.
 */
package com.prideto.mall.android.widget;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prideto.mall.R;
import com.prideto.mall.android.bean.data.RefundAmountDetailInfo;
import com.prideto.mall.android.function.meiqia.MQReq;
import com.prideto.mall.android.function.meiqia.SfjMQManager;
import com.prideto.mall.android.function.order.activity.PostRefundLogisticsActivity;
import com.prideto.mall.android.function.order.activity.TransitDetailActivity;

public class ModuleRefundService extends LinearLayout {
    private Context mContext;
    @BindView(R.id.tvServiceStatus)
    TextView tvServiceStatus;
    @BindView(R.id.tvDescripiton)
    TextView tvDescripiton;
    @BindView(R.id.tvAddr)
    TextView tvAddr;
    @BindView(R.id.btnTransitDetail)
    TextView btnTransitDetail;
    @BindView(R.id.btnCustomer)
    TextView btnCustomer;
    @BindView(R.id.btnInputTranit)
    TextView btnInputTranit;
    /**
     * Set by setRefundDetailInfo. Until then it is null, and any button would pass null on.
     */
    private String sAfterServiceId;
    /**
     * Optional. When it is null, the customer button does nothing.
     */
    SfjMQManager mSfjMQManager;

    public ModuleRefundService(Context context) {
        this(context, null);
    }

    public ModuleRefundService(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ModuleRefundService(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init() {
        // In the layout editor nothing is inflated or bound, so the bound fields stay null there.
        if (!isInEditMode()) {
            LayoutInflater.from(mContext).inflate(R.layout.module_refund_service, this);
            ButterKnife.bind(this);
        }
    }

    public void setMQManager(SfjMQManager SfjMQManager) {
        mSfjMQManager = SfjMQManager;
    }

    public void setRefundDetailInfo(RefundAmountDetailInfo bean, String serviceStatus) {
        sAfterServiceId = bean.getAfterServiceID();
        // Codes "0" to "4" each pick a status text. Any other code leaves every view as it was,
        // and a null code throws NullPointerException. Each branch touches only the views it
        // names, so the rest keep the state from the layout or from an earlier call.
        if (serviceStatus.equals("0")) {
            tvServiceStatus.setText(mContext.getString(R.string.after_service_status_SellerAgree));
            tvDescripiton.setVisibility(GONE);
        } else if (serviceStatus.equals("1")) {
            tvServiceStatus.setText(mContext.getString(R.string.after_service_status_return_good));
            // The %s slot receives the remaining time, which Html.fromHtml renders in the
            // highlighted font colour.
            String HtmlDesc = "<font color= '#666666'>退货时间:</font>剩余<font color= '#ff0000'>%s</font>,逾期未退货申请将自动关闭。";
            tvDescripiton.setText(Html.fromHtml(String.format(HtmlDesc, bean.getRemainingTime())));
            String HtmlAddr = "退货地址:<font color= '#333333'>%s</font>";
            tvAddr.setText(Html.fromHtml(String.format(HtmlAddr, bean.getAddress())));
            tvAddr.setVisibility(VISIBLE);
            btnCustomer.setVisibility(GONE);
            btnInputTranit.setVisibility(VISIBLE);
        } else if (serviceStatus.equals("2")) {
            tvServiceStatus.setText(mContext.getString(R.string.after_service_status_waitForReceive));
            String HtmlDesc = " <font color=#666666>如果商家确认收货:</font>退款成功并退款到您的支付宝。<br/>" +
                    "<font color= '#666666'>如果商家拒绝:</font>将需要您修改退货申请。<br/>" +
                    "<font color= '#666666'>如果商家未处理:</font>超过<font color= '#ff0000'>%s</font>则申请达成,并为您退款。";
            tvDescripiton.setText(Html.fromHtml(String.format(HtmlDesc, bean.getRemainingTime())));
            btnCustomer.setVisibility(VISIBLE);
            btnTransitDetail.setVisibility(VISIBLE);
            btnInputTranit.setVisibility(GONE);
        } else if (serviceStatus.equals("3")) {
            tvServiceStatus.setText(mContext.getString(R.string.after_service_status_return_money));
            tvDescripiton.setVisibility(GONE);
        } else if (serviceStatus.equals("4")) {
            tvServiceStatus.setText(mContext.getString(R.string.after_service_status_close));
            tvDescripiton.setVisibility(GONE);
        }
    }

    @OnClick({R.id.btnTransitDetail, R.id.btnCustomer, R.id.btnInputTranit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnTransitDetail:
                TransitDetailActivity.start(mContext, sAfterServiceId);
                break;
            case R.id.btnCustomer:
                if (mSfjMQManager != null) {
                    // The after-service ID is sent both as afterServiceId and as id, together with
                    // type "3".
                    MQReq customRequestInfo = MQReq.builder().afterServiceId(sAfterServiceId).type("3").id(sAfterServiceId).build();
                    mSfjMQManager.openService(customRequestInfo);
                }
                break;
            case R.id.btnInputTranit:
                PostRefundLogisticsActivity.start(mContext, sAfterServiceId);
                break;
        }
    }
}
