/*
 * Builds the order confirmation screen: it loads the user's default address, turns the launching
 * intent into order data, asks the server about points usage, shipping and invoice status, then
 * renders one PayVH row per cart entry. mData and iGenerateData refer to the same parsed order
 * object, and generateRefreshListener recomputes every price label from it whenever delivery,
 * invoice, gift, company card, points or address change. Results from the address, invoice, gift
 * and company card pickers arrive through onActivityResult and update mData before a refresh.
 * Submitting checks the identity number, opens the password flow, creates the order and hands off
 * to the pay or pay-success screen.
 */
package com.prideto.mall.android.function.order.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.util.Pair;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.prideto.mall.R;
import com.prideto.mall.android.base.BaseBean;
import com.prideto.mall.android.bean.data.CompanyCardInfo;
import com.prideto.mall.android.bean.data.IntegralUseStateResp;
import com.prideto.mall.android.bean.data.OrderCreateInvoice;
import com.prideto.mall.android.bean.data.OrderInfo;
import com.prideto.mall.android.bean.data.PresentInfo;
import com.prideto.mall.android.bean.data.ShopcartInfo;
import com.prideto.mall.android.bean.data.UserAddressInfo;
import com.prideto.mall.android.data.service.OrderService;
import com.prideto.mall.android.data.service.ProductService;
import com.prideto.mall.android.data.service.SClient;
import com.prideto.mall.android.data.service.StoreService;
import com.prideto.mall.android.data.service.UserService;
import com.prideto.mall.android.features.helper.MSingleDialogHelper;
import com.prideto.mall.android.function.order.bean.GeneratOrderData;
import com.prideto.mall.android.function.order.itfc.GenerateRefreshListener;
import com.prideto.mall.android.function.order.itfc.IGenerateData;
import com.prideto.mall.android.function.pay.PayActivity;
import com.prideto.mall.android.function.pay.PaySucActivityKt;
import com.prideto.mall.android.function.pay.base.BasePayActivity;
import com.prideto.mall.android.function.user.activity.AddressManageActivity;
import com.prideto.mall.android.utils.ToolbarUtils;
import com.prideto.mall.android.viewholder.PayVH;
import com.prideto.mall.android.widget.input.IdentityInputFilter;
import com.prideto.mall.common.network.ApiException;
import com.prideto.mall.common.network.subscriber.HttpSubscriber;
import com.prideto.mall.common.utils.PriceUtils;
import com.prideto.mall.common.utils.screen.ScreenUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class GenerateOrderActivity extends BasePayActivity {

    /**
     * Order state parsed from the launching intent. It stays null until the parse chain in
     * onAddressReceived emits, which is why createOrder and the list-building step check it before
     * use.
     */
    GeneratOrderData mData;

    @BindView(R.id.address_layout_in_pay)
    View addressLayout;

    /**
     * Address currently on screen. It is set only in fillAddressLayout and only for a non-null
     * address, is compared against picker results to avoid refetching shipping, and is serialized
     * for the pay screens.
     */
    UserAddressInfo mCurAddressInfo;

    @BindView(R.id.scrollview_child)
    View scrollChild;

    @BindView(R.id.no_address_tv)
    TextView noAddressTv;

    @BindView(R.id.select_address_tv)
    TextView selectAddressTv;

    @BindView(R.id.receiver_tv)
    TextView receiverTv;

    @BindView(R.id.phone_tv)
    TextView phoneTv;

    @BindView(R.id.address_tv)
    TextView addressTv;
    /**
     * Rebuilt by createList. refreshAll and clearAllInvoice iterate it, and invoice picker results
     * are applied to the row at invoiceClickPosition.
     */
    private List<PayVH> payVHs;//支付项ViewHolder集合

    @BindView(R.id.container_layout)
    LinearLayout payVhContainer;

    /**
     * Created once in initView and shared by every row added in createList.
     */
    LinearLayout.LayoutParams layoutParams;//支付项模板View参数

    @BindView(R.id.integral_enable_layout)
    View integralEnableView;

    @BindView(R.id.integral_price_tv)
    TextView integralPriceTv;

    @BindView(R.id.integral_cb)
    CheckBox integralCb;
    /**
     * Toggling points changes the final price, so all labels are recomputed; the listener field is
     * read at click time, after all fields have been initialized.
     */
    CompoundButton.OnCheckedChangeListener integralEnableListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (generateRefreshListener != null) {
                generateRefreshListener.refreshAll();
            }
        }
    };

    @BindView(R.id.redpager_useable_cnt_tv)
    TextView redPagerCountTv;

    @BindView(R.id.invoice_price_tv)
    TextView invoicePriceTv;

    @BindView(R.id.mIdentifyEet)
    EditText mIdentifyEet;

    @BindView(R.id.mIdentifyInputLayout)
    View mIdentifyInputLayout;

    @BindView(R.id.gift_price_tv)
    TextView giftDiscountTv;

    @BindView(R.id.gift_tv)
    TextView giftTv;

    /**
     * 产品总价
     */
    @BindView(R.id.pros_price_tv)
    TextView prosPriceTv;
    /**
     * 运费
     */
    @BindView(R.id.transport_price_tv)
    TextView transportPriceTv;
    /**
     * 总价格
     */
    @BindView(R.id.total_price_tv)
    TextView totalPriceTv;

    /**
     * Same object as mData, used through the IGenerateData interface for every price query.
     */
    IGenerateData iGenerateData;

    /**
     * Launches with an address JSON string and cart entries as JSON strings under request code 14;
     * onOrderCreatedSuccess later returns RESULT_OK to the caller.
     */
    public static void start(Activity context, String addressInfoJson, ArrayList<String> cartInfosJsonArray) {
        Intent intent = makeIntent(context, GenerateOrderActivity.class);
        intent.putExtra("address_info_json", addressInfoJson);
        intent.putExtra("string_array", cartInfosJsonArray);
        context.startActivityForResult(intent, 14);
    }

    /**
     * A null or empty cart launches nothing. Entries are copied into an ArrayList, which
     * implements Serializable and so can be put as an intent extra; the flag is stored under
     * "check_product".
     */
    public static void start(Activity context, List<ShopcartInfo> cartInfosJsonArray, boolean isNeedCheckProduct) {
        if (cartInfosJsonArray == null || cartInfosJsonArray.isEmpty()) return;
        Intent intent = makeIntent(context, GenerateOrderActivity.class);
        ArrayList<ShopcartInfo> list = new ArrayList<>();
        list.addAll(cartInfosJsonArray);
        intent.putExtra("string_array", list);
        intent.putExtra("check_product", isNeedCheckProduct);
        context.startActivityForResult(intent, 14);
    }

    /**
     * Same as the overload above, with "check_product" always false.
     */
    public static void start(Activity context, List<ShopcartInfo> cartInfosJsonArray) {
        if (cartInfosJsonArray == null || cartInfosJsonArray.isEmpty()) return;
        Intent intent = makeIntent(context, GenerateOrderActivity.class);
        ArrayList<ShopcartInfo> list = new ArrayList<>();
        list.addAll(cartInfosJsonArray);
        intent.putExtra("string_array", list);
        intent.putExtra("check_product", false);
        context.startActivityForResult(intent, 14);
    }

    @Override
    public void initView() {
        ToolbarUtils.initToolBar(this, getString(R.string.bill));
        // -1 and -2 are the MATCH_PARENT and WRAP_CONTENT values: full width, content height, with
        // 9dp top and bottom margins.
        layoutParams = new LinearLayout.LayoutParams(-1, -2);
        layoutParams.setMargins(0, ScreenUtil.dip2px(9.0F), 0, ScreenUtil.dip2px(9.0F));
        // The listener is attached before data loads, so later checks trigger price refreshes.
        integralCb.setOnCheckedChangeListener(integralEnableListener);
        loadData();
    }

    @Override
    public void getData() {
        showLoading();
        SClient.getService(UserService.class)
                .getDefaultAddress()
                .compose(this.bindToLifecycle())
                .subscribe(new HttpSubscriber<UserAddressInfo>(null) {
                    @Override
                    public void onNext(UserAddressInfo userAddressInfo) {
                        onAddressReceived(userAddressInfo, true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        // 用户没有默认地址
                        if (e instanceof NoSuchElementException || e instanceof NullPointerException) {
                            noAddressTv.setVisibility(View.VISIBLE);
                        } else {
                            super.onError(e);
                        }
                    }
                });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_generate_order;
    }

    /**
     * Shows the address and then takes one of two paths: only recompute shipping for an existing
     * order, or parse the order and load everything.
     */
    public void onAddressReceived(final UserAddressInfo addressInfo, boolean recreatList) {
        noAddressTv.setVisibility(View.GONE);
        showLoading();
        fillAddressLayout(addressInfo);
        // When mData is still null (no default address at start), a picked address also takes the
        // full-load branch even though recreatList is false.
        if (!recreatList && mData != null) {
            // Only shipping depends on the address, so just that request is repeated; the address
            // id is stored once the server answers, then all labels refresh.
            SClient.getService(OrderService.class)
                    .getShipInfo(addressInfo.getAddressID(), mData.getShopcartIds(), mData.getData())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new HttpSubscriber<BaseBean>(this) {
                        @Override
                        public void onNext(BaseBean baseBean) {
                            mData.setAddressId(addressInfo.getAddressID());
                            generateRefreshListener.refreshAll();
                        }
                    });
        } else {
            // Parsing runs on the io scheduler, then switches to the main thread because the next
            // step touches views.
            SClient.getService(ProductService.class)
                    .parseDataFromIntent(getIntent())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(new Func1<GeneratOrderData, Observable<IntegralUseStateResp>>() {
                        @Override
                        public Observable<IntegralUseStateResp> call(GeneratOrderData data) {
                            // 获取积分信息
                            mData = data;
                            mData.setAddressId(addressInfo.getAddressID());
                            iGenerateData = mData;
                            // 显示身份证输入框
                            showIdentifyLayout(data.isNeedIdentify(), addressInfo);
                            // Points availability is queried with the product total and cart ids
                            // of the freshly parsed order.
                            return SClient.getService(OrderService.class).getIntegralUseState(mData.getProsTotalPrice(), mData.getShopcartIds());
                        }
                    })
                    .flatMap(new Func1<IntegralUseStateResp, Observable<BaseBean>>() {
                        @Override
                        public Observable<BaseBean> call(IntegralUseStateResp resp) {
                            // The points row is shown and the response stored only when it is
                            // non-null and enable() is true; otherwise the checkbox stays hidden.
                            if (resp != null && resp.enable()) {
                                // 设置积分数据
                                showIntegralLayout(resp);
                                mData.setIntegralUseStateResp(resp);
                            }
                            // merge runs the shipping and invoice-status requests together; their
                            // emitted values are ignored, only completion of both matters.
                            return Observable.merge(
                                    SClient.getService(OrderService.class)
                                            .getShipInfo(addressInfo.getAddressID(), mData.getShopcartIds(), mData.getData()),
                                    SClient.getService(StoreService.class)
                                            .getStoreInvoiceStatus(mData.getStoreIds(), mData.getData())
                            ).compose(GenerateOrderActivity.this.bindToLifecycle());
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(this.<BaseBean>bindToLifecycle())
                    .subscribe(new HttpSubscriber<BaseBean>(this) {
                        @Override
                        public void onNext(BaseBean aVoid) {

                        }

                        @Override
                        public void onCompleted() {
                            super.onCompleted();
                            if (mData != null) {
                                // 创建商品数据列表
                                createList(mData.getData());
                                // 产品列表创建完成后显示LAYOUT
                                scrollChild.setVisibility(View.VISIBLE);
                            }
                        }
                    });
        }
    }

    /**
     * Shared by every row and by the result handlers. refreshAll first lets each row update its
     * delivery and invoice display, then rewrites the summary labels from the order totals.
     */
    GenerateRefreshListener generateRefreshListener = new GenerateRefreshListener() {
        @Override
        public void refreshAll() {
            for (PayVH vh : payVHs) {
                vh.notifyDelivery();
                vh.notifyInvoice();
            }
            // 商品金额
            prosPriceTv.setText(mContext.getString(R.string.place_holder_s, "¥" + PriceUtils.float2Str(iGenerateData.getProsTotalPrice())));
            // 运费金额
            transportPriceTv.setText(mContext.getString(R.string.place_holder_s, "+¥" + PriceUtils.float2Str(iGenerateData.getTranslationCost())));
            // 发票金额
            invoicePriceTv.setText(mContext.getString(R.string.place_holder_s, "+¥" + PriceUtils.float2Str(iGenerateData.getInvoiceCost())));
            // 赠品优惠金额
            giftDiscountTv.setText(mContext.getString(R.string.place_holder_s, "-¥" + PriceUtils.float2Str(iGenerateData.getGiftDiscountPrice())));

            // Shows the same gift discount as the summary line above, without the minus sign.
            giftTv.setText("¥" + PriceUtils.float2Str(iGenerateData.getGiftDiscountPrice()));
            // 获取总价格
            Pair<Float, Float> result = iGenerateData.getFinalPrice(integralCb.isChecked());
            // 合计金额
            totalPriceTv.setText(PriceUtils.float2Str(result.first));
        }

        @Override
        public void onInvoiceClick(int position, String cartIds, OrderCreateInvoice curInfo) {
            invoiceClickPosition = position;
            InvoiceSelectActivity.start(GenerateOrderActivity.this, cartIds, curInfo);
        }
    };

    /**
     * -1 means no invoice selection is pending; reset after every invoice result.
     */
    private int invoiceClickPosition = -1;//选择发票的ViewHolder的索引

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 9:
                //选择发票的请求
                if (invoiceClickPosition >= 0 && invoiceClickPosition < payVHs.size()) {
                    if (data != null && resultCode == Activity.RESULT_OK) {
                        // Invoices and company cards exclude each other, so choosing an invoice
                        // clears any selected card and tells the user.
                        payVHs.get(invoiceClickPosition).getInfo().local_create_order_invoice = (OrderCreateInvoice) data.getSerializableExtra("default_data");
                        // 设置选择发票后，清除已选的企业卡
                        if (mData.getSelectedCompanyCardInfo() != null) {
                            mData.setSelectedCompanyCardInfo(null);
                            showToast("使用企业卡与开发票冲突，已为您取消使用企业卡");
                        }
                    } else if (resultCode == 145) {
                        //选择不使用发票
                        payVHs.get(invoiceClickPosition).getInfo().local_create_order_invoice = null;
                    }
                }
                // Reset before refreshing so a later result cannot reuse this index.
                invoiceClickPosition = -1;
                generateRefreshListener.refreshAll();
                break;
            case 12:
                // 选择地址后更新地址信息
                if (data != null) {
                    String addressInfoJson = data.getStringExtra("json_data");
                    if (addressInfoJson != null) {
                        // The picker returns the chosen address as JSON under "json_data".
                        final UserAddressInfo otherAddressInfo = new Gson().fromJson(addressInfoJson, UserAddressInfo.class);
                        // 如果选择地址后的地址与当前地址不相同，更新运费
                        if (!(mCurAddressInfo != null && mCurAddressInfo.equals(otherAddressInfo))) {
                            onAddressReceived(otherAddressInfo, false);
                        }
                    }
                }
                break;
            case 8:
                // 赠品选择后刷新显示
                if (data != null && resultCode == Activity.RESULT_OK) {
                    // RESULT_OK with data sets the chosen gift; result code 17 clears it; any
                    // other result leaves it unchanged, but labels still refresh.
                    mData.setSelectedPresentInfo((PresentInfo) data.getSerializableExtra("default_data"));
                } else if (resultCode == 17) {
                    mData.setSelectedPresentInfo(null);
                }
                generateRefreshListener.refreshAll();
                break;
            case 17:
                // 选择企业卡后刷新显示
                if (data != null && resultCode == Activity.RESULT_OK) {
                    // The same rule as the gift case, applied to the company card.
                    mData.setSelectedCompanyCardInfo((CompanyCardInfo) data.getSerializableExtra("default_data"));
                } else if (resultCode == 17) {
                    mData.setSelectedCompanyCardInfo(null);
                }
                // 移除UI上已选的发票信息
                if (mData.getSelectedCompanyCardInfo() != null && clearAllInvoice()) {
                    showToast("使用企业卡与开发票冲突，已为您取消开发票");
                }
                generateRefreshListener.refreshAll();
                break;
        }
    }

    public void doPayAction(String payStr) {
        // Creates the order from mData, the points checkbox state and the pay string, which is
        // empty on the no-password path.
        showLoading();
        SClient.getService(OrderService.class)
                .createOrder(mData, integralCb.isChecked(), payStr)
                .compose(this.<OrderInfo>bindToLifecycle())
                .subscribe(new HttpSubscriber<OrderInfo>(this) {

                    @Override
                    protected void onAPIError(ApiException apiE) {
                        super.onAPIError(apiE);
                        // After the default API error handling, code "1002" additionally starts
                        // the password error flow.
                        if (TextUtils.equals(apiE.getCode(), "1002")) {
                            doOnPasswrodError();
                        }
                    }

                    @Override
                    public void onNext(OrderInfo info) {
                        onOrderCreatedSuccess(info);
                    }
                });
    }

    @Override
    public void onPayWithoutPasswrod(final String price) {
        MSingleDialogHelper.createBuild(this).setMessage("确认下单？")
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onPasswordRetrun("", price);
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    @Override
    public void doOnPasswrodResetSuccess() {
        createOrder();
    }

    @Override
    public void onRetryPay() {
        createOrder();
    }

    @Override
    public void onPasswordRetrun(String payStr, String entryId) {
        doPayAction(payStr);
    }

    @OnClick(R.id.ok_action)
    public void createOrder() {
        if (mData != null) {
            mData.setIdentifyID(mIdentifyEet.getText().toString().trim());
            if (mData.isNeedIdentify() && TextUtils.isEmpty(mData.getIdentifyID())) {
                showToast("请输入身份证号码");
                return;
            }
            // The total is passed as text via String.valueOf, e.g. 12.5f becomes "12.5".
            final float finalPrice = iGenerateData.getFinalPrice(integralCb.isChecked()).first;
            tryOpenPasswordDialog(String.valueOf(finalPrice), "1");
        }
    }

    @OnClick(R.id.address_layout_in_pay)
    public void goChooseAddress() {
        AddressManageActivity.startSelectable(GenerateOrderActivity.this);
    }

    /**
     * The order total is stripped with PriceUtils.excludeSign and parsed; if it is 0, such as
     * "0.00", the success screen opens directly, otherwise the pay screen opens. Either way the
     * caller gets RESULT_OK and this screen closes.
     */
    public void onOrderCreatedSuccess(OrderInfo orderInfo) {
        Gson gson = new Gson();
        String orderInfoJson = gson.toJson(orderInfo);
        // The current address travels to the next screen as JSON; if none was ever shown,
        // mCurAddressInfo is null.
        String addressJson = gson.toJson(mCurAddressInfo);
        if (Float.parseFloat(PriceUtils.excludeSign(orderInfo.getTotalPrice())) == 0) {
            PaySucActivityKt.Companion.startFromOnline(mContext, orderInfoJson, addressJson);
        } else {
            PayActivity.start(GenerateOrderActivity.this, orderInfoJson, addressJson);
        }
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * A null address leaves the previous address and views unchanged.
     */
    private void fillAddressLayout(final UserAddressInfo addressInfo) {
        if (addressInfo != null) {
            mCurAddressInfo = addressInfo;
            receiverTv.setText(addressInfo.getReceiverName());
            phoneTv.setText(addressInfo.getMobile());
            addressTv.setText(addressInfo.getShowAddress());
            addressLayout.setVisibility(View.VISIBLE);
            selectAddressTv.setVisibility(View.GONE);
        }
    }

    private void showIntegralLayout(final IntegralUseStateResp integralUseStateResp) {
        integralEnableView.setVisibility(View.VISIBLE);
        // The price text is taken as given from the points response.
        integralPriceTv.setText(integralUseStateResp.getPrice());
    }

    /**
     * 如果需要身份证就显示输入框
     *
     * @param show 是否显示
     */
    public void showIdentifyLayout(boolean show, UserAddressInfo userAddressInfo) {
        // 如果是使用了身份信息的，设置身份号
        mIdentifyInputLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        // The identity filter is set only when the field is shown; the number is prefilled from
        // the address only if it has one, otherwise any typed text stays.
        if (show) {
            mIdentifyEet.setFilters(new InputFilter[]{new IdentityInputFilter()});
            if (userAddressInfo != null && !TextUtils.isEmpty(userAddressInfo.getIdentityCard())) {
                mIdentifyEet.setText(userAddressInfo.getIdentityCard());
            }
        }
    }

    /**
     * Returns quietly if the container is not bound. Old rows are dropped and new ones created in
     * cart order, each given its index.
     */
    public void createList(List<ShopcartInfo> shopcartInfos) {
        if (payVhContainer == null) return;
        payVhContainer.removeAllViews();
        payVHs = new ArrayList<>();
        int cnt = shopcartInfos.size();
        // One dialog builder is shared by all rows for the delivery picker.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        for (int i = 0; i < cnt; i++) {
            ShopcartInfo shopcartInfo = shopcartInfos.get(i);
            PayVH payVH = new PayVH(payVhContainer)
                    .setAlertDialogBuilder(alertDialogBuilder)//配送方式选择器
                    .setRefreshListener(generateRefreshListener);//配送方式刷新观察者
            payVH.onBindData(shopcartInfo, i);
            payVHs.add(payVH);
            payVhContainer.addView(payVH.itemView, layoutParams);
        }
        // Refreshes once all rows exist, so the totals include every row.
        generateRefreshListener.refreshAll();
    }

    @OnClick(R.id.contact_transfer_layout)
    public void openAddress() {
        AddressManageActivity.startSelectable(GenerateOrderActivity.this);
    }

    @OnClick(R.id.gift_layout)
    public void openGift() {
        // The gift picker gets the product total as text and the cart ids; its result arrives
        // under request code 8.
        PresentActivity.startForGifts(GenerateOrderActivity.this, String.valueOf(mData.getProsTotalPrice()), mData.getShopcartIds());
    }

    private boolean clearAllInvoice() {
        boolean result = false;
        for (PayVH payVH : payVHs) {
            // |= does not short-circuit, so every row is cleared even after one reports true.
            result |= payVH.clearInvoice();
        }
        return result;
    }

}
