/*
 * Renders one order, either as a list card or, when built with inDetail true, as the product
 * section of an order detail screen. onBindData rebuilds the product rows through ModuleProducts,
 * sums the item counts into a summary line, and chooses the action buttons from the numeric order
 * status. Button taps go to the IOrderOperate listener set through setOperateListener. Taps on the
 * store icon or name open the store, and in list mode a tap on the card opens OrderDetailActivity.
 * Every handler reads the order and position saved by onBindData.
 */
package com.prideto.mall.android.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prideto.mall.R;
import com.prideto.mall.android.base.BaseViewHolder;
import com.prideto.mall.android.bean.data.OrderInfo;
import com.prideto.mall.android.bean.data.ProductInfo;
import com.prideto.mall.android.function.order.activity.OrderDetailActivity;
import com.prideto.mall.android.function.search.activity.SearchResultActivity;
import com.prideto.mall.android.function.store.activity.StoreWithProsActivity;
import com.prideto.mall.android.itfc.IOrderOperate;
import com.prideto.mall.android.widget.ModuleProducts;

public class OrderVH extends BaseViewHolder<OrderInfo> implements View.OnClickListener {

    @BindView(R.id.store_iv)
    ImageView storeIv;
    @BindView(R.id.store_name)
    TextView storeNameTv;
    @BindView(R.id.order_status_tv)
    TextView orderStatusTv;
    @BindView(R.id.pros_layout)
    LinearLayout prosLayout;
    @BindView(R.id.other_info_tv)
    TextView otherInfoTv;
    @BindView(R.id.delete_btn)
    TextView delBtn;
    @BindView(R.id.gopay_btn)
    TextView gopayBtn;
    @BindView(R.id.extend_btn)
    TextView extendBtn;
    @BindView(R.id.progress_btn)
    TextView progressBtn;
    @BindView(R.id.confirm_receive)
    TextView confirmBtn;
    @BindView(R.id.gocomment_btn)
    TextView commentBtn;
    @BindView(R.id.upload_identity_btn)
    TextView uploadIdentityBtn;
    @BindView(R.id.remind_delivery)
    TextView remindDeliveryBtn;

    /**
     * Adapter position from the last bind, passed back with delete requests.
     */
    int position;
    OrderInfo orderInfo;
    /**
     * Optional. While it is null, every action button tap is ignored.
     */
    IOrderOperate operateListener;

    @Override
    public void onBindData(OrderInfo obj, int position) {
        // In list mode only, a tap on the whole card opens the detail screen. inDetail is fixed at
        // construction, so a holder never switches mode.
        if (!inDetail) {
            itemView.setOnClickListener(this);
        }
        this.position = position;
        this.orderInfo = obj;
        storeNameTv.setText(orderInfo.getShopName());
        orderStatusTv.setText(orderInfo.getOrderStatus());

        // Rows from the previous order are removed before the current order's products are added.
        prosLayout.removeAllViews();
        int totalCnt = 0;
        for (ProductInfo info : orderInfo.getProductList()) {
            ModuleProducts md = new ModuleProducts(prosLayout, info);

            // In detail mode, product rows become clickable unless the order type is "1".
            if (inDetail && !"1".equals(obj.getOrderType())) {
                md.clickable();
            }

            //inDetail时，商品右侧显示售后或售后申请
            int status = 5;
            // An unparseable status leaves the value at 5. That matches none of the cases below,
            // so no after-sale or comment buttons are added.
            try {
                status = Integer.parseInt(orderInfo.getOrderStatusNum());
            } catch (NumberFormatException ignored) {
            }
            if (inDetail) {
                // Status 4 offers an after-sale application, or shows it as applied, plus a
                // comment button when the product is not yet evaluated. Statuses 2 and 3 offer a
                // refund instead, or show applied when the after-sale status is not "0".
                if (status == 4) {
                    if ("0".equals(info.getAfterServiceStatus())) {
                        md.showApplyService();
                    } else {
                        md.changeToApplied();
                    }
                    if ("0".equals(info.getEvaluateStatus())) {
                        md.setOrderId(orderInfo.getOrderID());
                        md.showCommentBtn();
                    }
                } else if (status == 2 || status == 3){
                    if ("0".equals(info.getAfterServiceStatus())) {
                        md.changeToRefund();
                    } else {
                        md.changeToApplied();
                    }
                }

            }

            String count = info.getProductCount();
            // Empty counts are skipped. For example, counts "2", "" and "3" give totalCnt 5, shown
            // as 共5件商品 in the summary.
            if (!TextUtils.isEmpty(count)) {
                totalCnt += Integer.parseInt(count);
            }
        }

        String string = "共" + totalCnt + "件商品,合计  " + orderInfo.getTotalPrice()
                + " (快递费:" + orderInfo.getOrderSentCost() + ")";

        // All buttons are hidden first, so a recycled card does not keep the buttons of its
        // previous order.
        hideAllBtn();
        // Detail mode stops here, with no status text, no summary and no action buttons.
        if (inDetail) {
            orderStatusTv.setVisibility(View.GONE);
            otherInfoTv.setVisibility(View.GONE);
            return;
        } else {
            orderStatusTv.setVisibility(View.VISIBLE);
            otherInfoTv.setVisibility(View.VISIBLE);
            otherInfoTv.setText(mContext.getString(R.string.place_holder_s, string));
        }

        // Status 1 shows delete and pay. Status 2 shows remind delivery, plus identity upload when
        // needIdentify is "1". Status 3 shows progress and confirm receipt, and status 4 shows
        // comment. Other values show no button, and the extend button is never shown here.
        if (!TextUtils.isEmpty(orderInfo.getOrderStatusNum())) {
            int status = Integer.parseInt(orderInfo.getOrderStatusNum());
            switch (status) {
                case 1:
                    delBtn.setVisibility(View.VISIBLE);
                    gopayBtn.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    if (orderInfo.getNeedIdentify().equals("1")) { //需要上传身份信息
                        uploadIdentityBtn.setVisibility(View.VISIBLE);
                    }
                    remindDeliveryBtn.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    progressBtn.setVisibility(View.VISIBLE);
                    confirmBtn.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    commentBtn.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
    }

    private void hideAllBtn() {
        delBtn.setVisibility(View.GONE);
        gopayBtn.setVisibility(View.GONE);
        extendBtn.setVisibility(View.GONE);
        progressBtn.setVisibility(View.GONE);
        confirmBtn.setVisibility(View.GONE);
        commentBtn.setVisibility(View.GONE);
        uploadIdentityBtn.setVisibility(View.GONE);
        remindDeliveryBtn.setVisibility(View.GONE);
    }

    public OrderVH(ViewGroup parent) {
        super(parent, R.layout.item_order);
    }

    /**
     * Returns this so the listener can be chained onto the constructor call.
     */
    public OrderVH setOperateListener(IOrderOperate operateListener) {
        this.operateListener = operateListener;
        return this;
    }

    /**
     * Defaults to false. Only the two-argument constructor sets it.
     */
    boolean inDetail = false;

    public OrderVH(ViewGroup parent, boolean inDetail) {
        this(parent);
        this.inDetail = inDetail;
    }

    @OnClick(R.id.store_iv)
    public void openStore() {
        // A shop id of "0" opens a search result screen with fixed arguments instead of a store
        // page.
        if ("0".equals(orderInfo.getShopID())) {
            SearchResultActivity.startSearch(mContext,null, "2", null,"0",null);
        } else {
            StoreWithProsActivity.start(mContext, orderInfo.getShopID());
        }
    }

    /**
     * Tapping the store name behaves the same as tapping the icon.
     */
    @OnClick(R.id.store_name)
    public void openStoreSencond() {
        openStore();
    }

    @OnClick(R.id.delete_btn)
    public void delete() {
        if (operateListener != null) {
            operateListener.deleteOperate(orderInfo.getOrderID(), position);
        }
    }

    @OnClick(R.id.gopay_btn)
    public void goPay() {
        if (operateListener != null) {
            operateListener.payOperate(orderInfo);
        }
    }

    @OnClick(R.id.extend_btn)
    public void extend() {
        if (operateListener != null) {
            operateListener.extendOperate(orderInfo.getOrderID());
        }
    }

    @OnClick(R.id.progress_btn)
    public void getProgress() {
        if (operateListener != null) {
            operateListener.showProgressOperate(orderInfo.getOrderID());
        }
    }

    @OnClick(R.id.confirm_receive)
    public void confirm() {
        if (operateListener != null) {
            operateListener.confirmOperate(orderInfo.getOrderID());
        }
    }

    @OnClick(R.id.gocomment_btn)
    public void comment() {
        // Passes the first product's image, or null when the order has no products.
        String url = null;
        if (orderInfo.getProductList() != null && !orderInfo.getProductList().isEmpty()) {
            url = orderInfo.getProductList().get(0).getProductImage();
        }
        if (operateListener != null) {
            operateListener.ratingOperate(orderInfo.getOrderID(), url);
        }
    }

    @OnClick(R.id.upload_identity_btn)
    public void uploadIdentity() {
        if (operateListener != null) {
            operateListener.uploadIdentityOperate(orderInfo);
        }
    }

    @OnClick(R.id.remind_delivery)
    public void remindDelivery() {
        if (operateListener != null) {
            operateListener.remindDeliveryOperate(orderInfo.getOrderID());
        }
    }

    @Override
    public void onClick(View v) {
        OrderDetailActivity.start(mContext, orderInfo.getOrderID());
    }
}
