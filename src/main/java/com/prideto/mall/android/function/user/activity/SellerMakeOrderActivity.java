/*
 * Lets a seller look up a customer by mobile number, see the customer's name, points and order
 * limit, then enter an amount and pay for an order through Alipay or WeChat. getUserInfoByMobile
 * stores the customer and the number it used; makeOrder refuses to continue unless that pair
 * exists and the field still shows the same number, so the query must come first. makeOrder then
 * validates the amount and pay method and hands an order request to OrderService. Payment outcomes
 * come back through iPayCallback, which drives the submit button's loading state and closes the
 * page after a success.
 */
package com.prideto.mall.android.function.user.activity;

import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prideto.mall.R;
import com.prideto.mall.android.base.activity.BaseActivity;
import com.prideto.mall.android.data.network.UserRequest;
import com.prideto.mall.android.data.service.OrderService;
import com.prideto.mall.android.data.service.SClient;
import com.prideto.mall.android.data.service.UserService;
import com.prideto.mall.android.function.order.bean.IPayRetrun;
import com.prideto.mall.android.function.pay.widget.PayMethodLayout;
import com.prideto.mall.android.function.user.bean.MakeOrderUserInfo;
import com.prideto.mall.android.utils.SoftInputUtils;
import com.prideto.mall.android.utils.StringUtil;
import com.prideto.mall.android.utils.ToolbarUtils;
import com.prideto.mall.android.utils.TransformUtils;
import com.prideto.mall.android.widget.button.ProgressButton;
import com.prideto.mall.android.widget.input.CashierInputFilter;
import com.prideto.mall.common.network.subscriber.HttpSubscriber;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Action1;

/**
 * 商家制单：按手机号查到客户，为客户制单并用微信/支付宝付款
 */
public class SellerMakeOrderActivity extends BaseActivity {

    @BindView(R.id.inputMobile)
    EditText inputMobile;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.tvMoneyLimit)
    TextView tvMoneyLimit;
    @BindView(R.id.inPutRechargeMoney)
    EditText inPutRechargeMoney;
    @BindView(R.id.pay_method_layout)
    PayMethodLayout payMethodLayout;
    @BindView(R.id.btnSubmit)
    ProgressButton btnSubmit;

    // 查询到的客户，未查询时为null
    private MakeOrderUserInfo makeOrderUserInfo;
    // 查询客户时使用的手机号
    private String queriedMobile;

    public static void start(Context context) {
        Intent starter = makeIntent(context, SellerMakeOrderActivity.class);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_seller_make_order;
    }

    @Override
    public void initView() {
        ToolbarUtils.initToolBar(this, "商家制单");
        inputMobile.setInputType(InputType.TYPE_CLASS_PHONE);
        // The amount field also uses the phone keypad, with CashierInputFilter applied to what is
        // typed.
        inPutRechargeMoney.setInputType(InputType.TYPE_CLASS_PHONE);
        inPutRechargeMoney.setFilters(new InputFilter[]{new CashierInputFilter()});
    }

    @OnClick(R.id.btnQuery)
    public void getUserInfoByMobile() {
        // Only the length is checked: a 10-character entry shows the toast and sends no request.
        if (inputMobile.getText().length() != 11) {
            showToast("请输入正确手机号!");
            return;
        }
        SoftInputUtils.hideSoftInput(mContext, inputMobile);
        // Captured before the request so queriedMobile records the number actually looked up, even
        // if the field is edited while the request is in flight.
        final String mobile = inputMobile.getText().toString();
        SClient.getService(UserService.class)
                .getUserInfoByMobile(mobile)
                .compose(TransformUtils.<MakeOrderUserInfo>handleNetwork(this))
                .subscribe(new HttpSubscriber<MakeOrderUserInfo>() {
                    @Override
                    public void onNext(MakeOrderUserInfo info) {
                        // Both fields are set together in the success path; makeOrder relies on
                        // them as a pair.
                        makeOrderUserInfo = info;
                        queriedMobile = mobile;
                        tvUserName.setText(info.getUserName());
                        tvMoney.setText(info.getTemporaryPoints());
                        tvMoneyLimit.setText(info.getEnableMakePoints());
                    }
                });
    }

    @OnClick(R.id.btnSubmit)
    public void makeOrder() {
        SoftInputUtils.hideSoftInput(mContext, inPutRechargeMoney);
        // Editing the mobile after a successful query makes the text differ from queriedMobile, so
        // changing any digit forces a new query before an order can be made.
        if (makeOrderUserInfo == null || !inputMobile.getText().toString().equals(queriedMobile)) {
            showToast("请先查询客户");
            return;
        }
        String amount = inPutRechargeMoney.getText().toString().trim();
        // An amount that parses to zero, such as "0" or "0.00", is rejected the same way as an
        // empty field.
        if (TextUtils.isEmpty(amount) || StringUtil.StringToFloat(amount) == 0f) {
            getSnakeBar("请输入金额").show();
            return;
        }
        if (payMethodLayout.getSelectPayMethodInfo() == null) {
            getSnakeBar("请选择一个支付方式").show();
            return;
        }
        // Only "alipay" and "wechat" start a payment; any other pay type matches no case and
        // nothing happens.
        switch (payMethodLayout.getSelectPayMethodInfo().getPayType()) {
            case "alipay":
                // Loading is shown before the call, and iPayCallback's onHideLoading turns it off
                // again.
                btnSubmit.loading(true);
                // The sellerMakeOrder observable is passed to the pay service along with
                // iPayCallback in both callback roles; the charge constant matches the chosen
                // channel.
                SClient.getService(OrderService.class).doPayWithAlipay(this,
                        SClient.getService(UserService.class).sellerMakeOrder(makeOrderUserInfo.getUserID(), UserRequest.CHARGE_ALI, amount),
                        iPayCallback, iPayCallback);
                break;
            case "wechat":
                // WeChat's presence is checked before loading starts, so without the app the
                // button stays idle and no order request is built.
                if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
                    btnSubmit.loading(true);
                    SClient.getService(OrderService.class).doPayWithWxpay(this,
                            SClient.getService(UserService.class).sellerMakeOrder(makeOrderUserInfo.getUserID(), UserRequest.CHARGE_WX, amount),
                            iPayCallback, iPayCallback);
                } else {
                    getSnakeBar("未安装微信").show();
                }
                break;
        }
    }

    /**
     * As an instance field initializer this exists from construction, even though it is written
     * after the methods that use it.
     */
    private final PayMethodLayout.IPayCallback iPayCallback = new PayMethodLayout.IPayCallback() {
        @Override
        public void onShowLoading() {
            btnSubmit.loading(true);
        }

        @Override
        public void onHideLoading() {
            btnSubmit.loading(false);
        }

        @Override
        public void onPaySuc(IPayRetrun iPayReturn) {
            // The success message is shown before the delayed finish below.
            getSnakeBar(getString(R.string.pay_success)).show();
            // 提示停留一秒后关闭页面
            Observable.timer(1, TimeUnit.SECONDS).subscribe(new Action1<Long>() {
                @Override
                public void call(Long aLong) {
                    finish();
                }
            });
        }

        @Override
        public void onPayFailed(String detail, String code) {
            // Falls back to a fixed message when detail is null or empty; the code argument isn't
            // shown to the user.
            showToast(TextUtils.isEmpty(detail) ? "支付失败" : detail);
        }

        @Override
        public void onPayCancel() {
            showToast("支付取消");
        }
    };
}
