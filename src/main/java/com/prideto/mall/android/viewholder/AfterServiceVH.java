/*
 * Recycler row for one after-service request: shows shop, product image and title, apply time,
 * amounts and status text, and sets the status color and the refund-way section by status code. A
 * row click reads the status back from the item view's tag and either shows a wait-for-merchant
 * toast for status 0 or opens the detail screen. Tapping the refund-way link opens the refund info
 * screen for the bound request.
 */
package com.prideto.mall.android.viewholder;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prideto.mall.R;
import com.prideto.mall.android.base.BaseViewHolder;
import com.prideto.mall.android.bean.data.AfterServiceInfo;
import com.prideto.mall.android.function.order.activity.AfterServiceDetailActivity;
import com.prideto.mall.android.function.order.activity.RefundInfoActivity;
import com.prideto.mall.android.manager.imagemanager.ImageEnginer;
import com.prideto.mall.android.utils.StringUtil;
import com.prideto.mall.common.utils.ToastUtil;

public class AfterServiceVH extends BaseViewHolder<AfterServiceInfo> {
    @BindView(R.id.store_name_tv)
    TextView storeNameTv;
    @BindView(R.id.order_status_tv)
    TextView orderStatusTv;
    @BindView(R.id.image_view)
    ImageView imageView;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.apply_date_tv)
    TextView applyDateTv;
    @BindView(R.id.refund_price_tv)
    TextView refundPriceTv;
    @BindView(R.id.transaction_price_tv)
    TextView transactionPriceTv;
    @BindView(R.id.refund_way_layout)
    View containerLayout;
    int colorFinish, colorPrimary;

    public AfterServiceVH(ViewGroup mView) {
        super(mView, R.layout.item_after_service);
    }

    @Override
    public void onBindData(final AfterServiceInfo obj, int position) {
        // Kept so openRefundWay, which runs outside onBindData, uses the request bound last.
        info = obj;
        // Colors are resolved again on every bind from the holder's context.
        colorFinish = ContextCompat.getColor(mContext, R.color.com_hint_gray);
        colorPrimary = ContextCompat.getColor(mContext, R.color.colorAccent);
        storeNameTv.setText(obj.getShopName());
        ImageEnginer.getEngine().loadProduct(mContext, obj.getProductImage(), imageView);
        titleTv.setText(obj.getProductTitle());
        applyDateTv.setText(String.format("申请时间:%s", obj.getApplyDate()));
        transactionPriceTv.setText(obj.getTransactionAmount());
        refundPriceTv.setText(obj.getRefundAmount());
        orderStatusTv.setText(obj.getServiceStatus());
        // Status "3" is shown in gray and any other non-null status in the accent color. A null
        // status is also shown in the accent color.
        if (obj.getServiceStatusNum() != null) {
            if (obj.getServiceStatusNum().equals("3")) {
                orderStatusTv.setTextColor(colorFinish);
            } else {
                orderStatusTv.setTextColor(colorPrimary);
            }
        } else {
            orderStatusTv.setTextColor(colorPrimary);
        }

        // The refund-way section appears only for status "3"; null or any other code hides it.
        if ("3".equals(obj.getServiceStatusNum())) {
            containerLayout.setVisibility(View.VISIBLE);
        } else {
            containerLayout.setVisibility(View.GONE);
        }

        // The status is stored as an int tag and read back by the click listener below.
        itemView.setTag(StringUtil.StringToInt(obj.getServiceStatusNum()));
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag is round-tripped through Integer.valueOf, so a tag of 0 becomes "0" and
                // shows the toast; every other value opens the detail screen with the raw status
                // string.
                String afterServiceStaus = "" + (Integer.valueOf(view.getTag().toString()));
                if (afterServiceStaus.equals("0")) {
                    ToastUtil.makeShort("请等待商家同意!");
                } else {
                    AfterServiceDetailActivity.start(mContext, obj.getAfterServiceID(), obj.getServiceStatusNum());
                }

            }
        });
    }

    @OnClick(R.id.refund_way_tv)
    public void openRefundWay() {
        RefundInfoActivity.start(mContext, info.getAfterServiceID());
    }

}
