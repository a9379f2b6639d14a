/*
 * Shows one order's detail screen: it reads the order id from the launching intent, fetches the
 * order on every resume or pull-to-refresh, and fills the views in onOrderDetailGet. Orders with a
 * status number of 3 or more trigger a second request whose first logistics entry fills the
 * delivery summary row. orderInfo holds the latest response and is read by the click handlers, so
 * they depend on a detail response having arrived. A child result with request code 20 sets
 * isOrderProductStatusChange, which makes back navigation report RESULT_OK to the caller.
 */
package com.prideto.mall.android.function.order.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prideto.mall.R;
import com.prideto.mall.android.base.activity.BaseActivity;
import com.prideto.mall.android.bean.data.DeliveryProgressInfo;
import com.prideto.mall.android.bean.data.LogisticsInfo;
import com.prideto.mall.android.bean.data.OrderInfo;
import com.prideto.mall.android.data.service.OrderService;
import com.prideto.mall.android.data.service.SClient;
import com.prideto.mall.android.function.main.widget.flowdata.RecommendProductView;
import com.prideto.mall.android.function.meiqia.MQReq;
import com.prideto.mall.android.function.meiqia.SfjMQManager;
import com.prideto.mall.android.utils.AlertDialogUtils;
import com.prideto.mall.android.utils.ToolbarUtils;
import com.prideto.mall.android.viewholder.OrderVH;
import com.prideto.mall.android.widget.ModuleAmountItem;
import com.prideto.mall.android.widget.ptr.SfjPtr;
import com.prideto.mall.android.widget.toolbar.MyToolbar;
import com.prideto.mall.common.network.subscriber.HttpSubscriber;
import com.trello.rxlifecycle.android.ActivityEvent;

public class OrderDetailActivity extends BaseActivity {
    @BindView(R.id.sfj_ptr)         SfjPtr sfjPtr;
    @BindView(R.id.order_status_tv) TextView orderStatusTv;
    @BindView(R.id.order_status_iv) ImageView orderStatusIv;

    @BindView(R.id.delivery_info_layout)    View deliveryInfoLayout;
    @BindView(R.id.date_tv)                 TextView dateTv;
    @BindView(R.id.delivery_progress_tv)    TextView deliveryProgressTv;

    @BindView(R.id.get_method_tv)   TextView getMethodTv;
    @BindView(R.id.tv_phone)        TextView phoneTv;
    @BindView(R.id.contract_tv)     TextView contractTv;
    @BindView(R.id.tv_address)      TextView addressTv;


    @BindView(R.id.layDelivery)     LinearLayout layDelivery;

    @BindView(R.id.tvDeliveryMode)  TextView tvDeliveryMode;//配送方式
    @BindView(R.id.tvDeliveryAddr)  TextView tvDeliveryAddr;//自提地址
    @BindView(R.id.tvDeliveryTime)  TextView tvDeliveryTime;//提货时间
    @BindView(R.id.tvDeliveryTel)   TextView tvDeliveryTel;//提货电话

    @BindView(R.id.container_layout)    LinearLayout parent;
    @BindView(R.id.order_id_tv)         TextView orderIdTv;


    @BindView(R.id.layReceiverInfo)    RelativeLayout layReceiverInfo;

    @BindView(R.id.transaction_id_tv)     TextView transactionIdTv;

    @BindView(R.id.order_create_time_tv)    TextView createTimeTv;
    @BindView(R.id.order_deal_time_tv)      TextView dealTimeTv;
    @BindView(R.id.tempid02)                TextView hintTransactionTv;
    @BindView(R.id.tempid04)                TextView hintdealTimeTv;
    @BindView(R.id.amount_container)        LinearLayout amountContainer;

    @BindView(R.id.toolbar)                 MyToolbar myToolbar;
    @BindView(R.id.recommendView)          RecommendProductView recommendProductView;
    @BindView(R.id.scrollView)         NestedScrollView scrollView;


    private OrderInfo orderInfo;
    /**
     * Indexed by the parsed status number, so the valid range is 0 to 5; indices 4 and 5 share the
     * same drawable. For example, status "3" picks icon_od_sent.
     */
    private final int[] orderStatusRes = {R.drawable.icon_od_close, R.drawable.icon_od_waitpay,
            R.drawable.icon_od_payed, R.drawable.icon_od_sent, R.drawable.icon_od_finish,R.drawable.icon_od_finish};

    String orderId;
    /**
     * Created once, on the first successful load, and rebound on later loads so the order row is
     * not added twice.
     */
    OrderVH orderVH;
    /**
     * Set only when a child screen returns RESULT_OK for request code 20; onBackPressed turns it
     * into this screen's own RESULT_OK.
     */
    private boolean isOrderProductStatusChange;
    /**
     * Built lazily on the first callStore click and reused afterwards.
     */
    SfjMQManager mSfjMQManager;



    /**
     * The context is cast to BaseActivity, so a plain Context throws ClassCastException; the
     * screen is started for a result with request code 21.
     */
    public static void start(Context context, String orderId) {
        Intent intent = makeIntent(context, OrderDetailActivity.class);
        intent.putExtra("order_id", orderId);
        ActivityCompat.startActivityForResult((BaseActivity) context, intent, 21, null);
    }

    @Override
    public void initView() {
        ToolbarUtils.initToolbarDarkMode(R.color.ctc, this, getString(R.string.order) +getString(R.string.detail));
        // onResume checks this value before any fetch, so it must be read here, before the
        // activity resumes.
        orderId = getIntent().getStringExtra("order_id");
        sfjPtr.setOnRefreshListener(new SfjPtr.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        showLoading();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, including the first, so returning from another screen reloads the
        // order; an empty id only shows a toast and fetches nothing.
        if (!TextUtils.isEmpty(orderId)) {
            getData();
        } else {
            showToast("订单号不存在");
        }
    }


    @Override
    public int getLayoutRes() {
        return R.layout.activity_order_detail;
    }

    @Override
    public void getData() {
        // bindUntilEvent(DESTROY) drops the response if the activity is destroyed first, so
        // onOrderDetailGet never touches views that have been torn down.
        SClient.getService(OrderService.class)
                .getOrderDetail(orderId)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HttpSubscriber<OrderInfo>(this) {
                    @Override
                    public void onNext(OrderInfo orderInfo) {
                        onOrderDetailGet(orderInfo);
                    }
                });
    }

    @Override
    public void loadError(Throwable e) {
        super.loadError(e);
        // Clears the pull-to-refresh indicator after a failed load so it does not keep spinning.
        sfjPtr.setRefreshing(false);
    }

    @OnClick(R.id.tvDeliveryTel)
    public void callDeliveryTel(){
        // Dials whatever text the pickup phone view shows, which onOrderDetailGet sets only for
        // self-pickup orders.
        AlertDialogUtils.getInstance(this)
                .call(tvDeliveryTel.getText().toString());
    }

    @OnClick(R.id.call_store_tv)
    public void callStore() {
        // The order id fills both the id and orderId fields with type "2"; orderInfo is null until
        // the first detail response, so this handler needs a completed load.
        MQReq customRequestInfo = MQReq.builder()
                .type("2")
                .id(orderInfo.getOrderID())
                .orderId(orderInfo.getOrderID())
                .build();

        if(mSfjMQManager == null){
            mSfjMQManager = new SfjMQManager(mContext);
        }
        mSfjMQManager.openService(customRequestInfo);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 20 with RESULT_OK is handled here: it marks the change, shows the
        // loader and refetches. All other codes pass through to the superclass unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 20:
                    isOrderProductStatusChange = true;
                    showLoading();
                    getData();
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        if (isOrderProductStatusChange) {
            setResult(RESULT_OK);
        }
        super.onBackPressed();
    }

    @OnClick(R.id.btn_clipborad)
    public void copyOrderId()
    {
        // Copies the id from the loaded order rather than the intent extra, so it needs orderInfo
        // to be set.
        String orderId = orderInfo.getOrderID();
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        cm.setPrimaryClip(ClipData.newPlainText("text", orderId));
        showToast("复制成功");
    }


    @OnClick(R.id.delivery_info_layout)
    public void openDeliveryInfo() {
        // Opens the full progress list; the row is only made visible after at least one logistics
        // entry arrives.
        DeliveryProgressActivity.start(this, orderInfo.getOrderID());
    }


    private void onOrderDetailGet(OrderInfo info) {
        // The container is revealed only once data exists, and the refresh indicator is cleared
        // here because this is the success path.
        parent.setVisibility(View.VISIBLE);
        orderInfo = info;
        sfjPtr.setRefreshing(false);
        // 获取订单状态
        int orderStatus = -1;
        // A null or non-numeric status leaves orderStatus at -1, which the branch below reports
        // with an error text instead of an icon.
        try {
            orderStatus = Integer.parseInt(orderInfo.getOrderStatusNum());
        } catch (NumberFormatException ignore) {
        }

        // A status of 3 or more triggers a separate logistics request. Lower statuses never
        // request it, and never show the delivery row.
        if(orderStatus >= 3) {
            SClient.getService(OrderService.class)
                    .getLogisticsWithOrderId(orderInfo.getOrderID())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new HttpSubscriber<DeliveryProgressInfo>(this) {
                        @Override
                        public void onNext(DeliveryProgressInfo deliveryProgressInfo) {
                            onDeliveryProgressInfoGet(deliveryProgressInfo);
                        }
                    });
        }
        orderStatusTv.setText(orderInfo.getOrderStatus());
        // An out-of-range status such as 7 keeps the server's status text and leaves the icon
        // unchanged; only -1 replaces the text.
        if (orderStatus >= 0 && orderStatus < orderStatusRes.length){
            orderStatusIv.setImageResource(orderStatusRes[orderStatus]);
        }else if (orderStatus == -1){
            orderStatusTv.setText("订单状态异常，请联系客服");
        }

        getMethodTv.setText(orderInfo.getOrderSentType());
        contractTv.setText(orderInfo.getOrderReceiver());
        addressTv.setText(orderInfo.getOrderReceiveAddress());

        phoneTv.setText(orderInfo.getMobile());

        tvDeliveryMode.setText(orderInfo.getOrderSentType());

        // Sent-type number "1" selects self-pickup. Its address, phone and time are each shown
        // only when non-empty. Any other value hides all three.
        if(!TextUtils.isEmpty(orderInfo.getOrderSentTypeNum())&&orderInfo.getOrderSentTypeNum().equals("1")){//自提
            if(!TextUtils.isEmpty(orderInfo.getPointAddress())){
                tvDeliveryAddr.setText(orderInfo.getPointAddress());
                tvDeliveryAddr.setVisibility(View.VISIBLE);
            }else{
                tvDeliveryAddr.setVisibility(View.GONE);
            }
            if(!TextUtils.isEmpty(orderInfo.getPointMobile())){
                tvDeliveryTel.setText(orderInfo.getPointMobile());
                tvDeliveryTel.setVisibility(View.VISIBLE);
            }else{
                tvDeliveryTel.setVisibility(View.GONE);
            }

            if(!TextUtils.isEmpty(orderInfo.getPointTime())){
                //格式化自提时间
                String time =String.format(mContext.getString(R.string.order_detail_self_point_time), orderInfo.getPointTime())  ;
                tvDeliveryTime.setText(time);
                tvDeliveryTime.setVisibility(View.VISIBLE);
            }else{
                tvDeliveryTime.setVisibility(View.GONE);
            }
        }else{
            tvDeliveryAddr.setVisibility(View.GONE);
            tvDeliveryTel.setVisibility(View.GONE);
            tvDeliveryTime.setVisibility(View.GONE);
        }


        // Inserted at child index 4 of the container, so the layout must already hold at least
        // four children or addView throws.
        if (orderVH == null) {
            orderVH = new OrderVH(parent, true);
            parent.addView(orderVH.itemView,4);
        }
        orderVH.onBindData(orderInfo, 0);

        // Clearing first keeps repeated loads from stacking duplicate rows; the container stays
        // hidden unless at least one amount row is added.
        amountContainer.removeAllViews();
        amountContainer.setVisibility(View.GONE);
        //在金额列表里加上返还积分
        if(!TextUtils.isEmpty(orderInfo.getReturnIntegral())){
            // The return-points row is appended to the response's own list, and only when that
            // list exists. A missing list means no amount rows at all.
            if(orderInfo.getAmountList()!=null){
                orderInfo.getAmountList().add(new OrderInfo.AmountInfo(getString(R.string.return_point) , orderInfo.getReturnIntegral()));
            }
        }
        if (orderInfo.getAmountList() != null) {
            for (OrderInfo.AmountInfo amountInfo : orderInfo.getAmountList()) {
                ModuleAmountItem item = new ModuleAmountItem(this);
                item.setData(amountInfo.getName(), amountInfo.getAmount());
                amountContainer.addView(item);
                amountContainer.setVisibility(View.VISIBLE);
            }
        }

        orderIdTv.setText(orderInfo.getOrderID());
        createTimeTv.setText(orderInfo.getCreateDate());
        if(!TextUtils.isEmpty(orderInfo.getTransactionID())){
            transactionIdTv.setText(orderInfo.getTransactionID());
            transactionIdTv.setVisibility(View.VISIBLE);
            hintTransactionTv.setVisibility(View.VISIBLE);
        }else{
            transactionIdTv.setVisibility(View.GONE);
            hintTransactionTv.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(orderInfo.getDealDate())){
            dealTimeTv.setText(orderInfo.getDealDate());
            dealTimeTv.setVisibility(View.VISIBLE);
            hintdealTimeTv.setVisibility(View.VISIBLE);
        }else{
            dealTimeTv.setVisibility(View.GONE);
            hintdealTimeTv.setVisibility(View.GONE);
        }
        // Order type "1" hides the delivery and receiver sections. Nothing here shows them again
        // for other types.
        if("1".equals(orderInfo.getOrderType())){

            layDelivery.setVisibility(View.GONE);
            layReceiverInfo.setVisibility(View.GONE);
        }

        // Product ids are joined with commas as the recommendation keyword; ids 11, 12 and 13 give
        // "11,12,13". The view is revealed only when its listener reports parentAdd.
        if(info.getProductList()!=null && !info.getProductList().isEmpty()){
            StringBuilder sbProduct = new StringBuilder();
            for(int i = 0 ; i <info.getProductList().size();i++){
                sbProduct.append(info.getProductList().get(i).getProductId());
                if(i<info.getProductList().size()-1)
                    sbProduct.append(",");
            }
            recommendProductView.setKeyWord(sbProduct.toString());
            recommendProductView.loadData();

            recommendProductView.setRecommendProductListener(new RecommendProductView.RecommendProductListener() {
                @Override
                public void parentAdd() {
                    if(!recommendProductView.isShown()){
                        recommendProductView.setVisibility(View.VISIBLE);
                    }
                }
            });

            recommendProductView.addParentScrollListener(scrollView);
        }

    }

    /**
     * 物流信息
     */
    private void onDeliveryProgressInfoGet(DeliveryProgressInfo info) {
        // Leaves the delivery row hidden when there is no progress list or the list is empty.
        if (info == null || info.getProgress() == null || info.getProgress().isEmpty()) {
            return;
        } else {
            // Only the first progress entry is shown here; the full list is shown by
            // DeliveryProgressActivity.
            LogisticsInfo baseInfo = info.getProgress().get(0);
            deliveryProgressTv.setText(baseInfo.getProgressContent());
            dateTv.setText(baseInfo.getProgressDate());
            deliveryInfoLayout.setVisibility(View.VISIBLE);
        }
    }
}
