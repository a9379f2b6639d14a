/*
 * Fills one row of the refund consultation list from the shop's side of a ConsultDetailInfo. The
 * shop logo, shop name and apply date are set for every row. A numeric refund status chooses
 * between two sibling layouts. Unlike ConsultBuyerVH, every shown value comes from the bean. The
 * view fields are assigned by ConsultSellerVH_ViewBinding.
 */
package com.prideto.mall.android.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.prideto.mall.R;
import com.prideto.mall.android.base.BaseViewHolder;
import com.prideto.mall.android.bean.data.ConsultDetailInfo;
import com.prideto.mall.android.manager.imagemanager.ImageEnginer;
import com.prideto.mall.android.utils.StringUtil;
import com.prideto.mall.android.widget.CircleImageView;

public class ConsultSellerVH extends BaseViewHolder<ConsultDetailInfo> {
    @BindView(R.id.ivSellerIcon)
    CircleImageView ivSellerIcon;
    @BindView(R.id.tvSellerName)
    TextView tvSellerName;
    @BindView(R.id.tvApplyDate)
    TextView tvApplyDate;
    @BindView(R.id.tvRefundStatus)
    TextView tvRefundStatus;
    @BindView(R.id.tvReciver)
    TextView tvReciver;
    @BindView(R.id.tvRefundAddr)
    TextView tvRefundAddr;
    @BindView(R.id.tvRefundDesc)
    TextView tvRefundDesc;
    @BindView(R.id.tvSellerPhone)
    TextView tvSellerPhone;
    @BindView(R.id.layAgree)
    LinearLayout layAgree;
    @BindView(R.id.tvHasRefundStatus)
    TextView tvHasRefundStatus;
    @BindView(R.id.tvRefundAmount)
    TextView tvRefundAmount;
    @BindView(R.id.layReturnMoney)
    LinearLayout layReturnMoney;

    public ConsultSellerVH(ViewGroup parent) {
        super(parent, R.layout.item_consult_seller);
    }

    @Override
    public void onBindData(ConsultDetailInfo obj, int position) {
        // Status 2 shows layAgree with the receiver, return address, remark and contact number.
        // Any other value, such as 1 or 3, shows layReturnMoney with only the status and refund
        // amount. Both layouts get a visibility on each path, so a reused holder never shows both.
        if (StringUtil.StringToInt(obj.getRefundStatusNum()) == 2) {
            layAgree.setVisibility(View.VISIBLE);
            layReturnMoney.setVisibility(View.GONE);
            // The logo, name and date lines are repeated in both branches, so a change to them
            // must be made in both places.
            ImageEnginer.getEngine().loadAvatar(mContext, obj.getShopLogo(), ivSellerIcon);
            tvSellerName.setText(obj.getShopName());
            tvApplyDate.setText(obj.getApplyDate());
            tvRefundStatus.setText(obj.getRefundStatus());
            tvReciver.setText(String.format(mContext.getString(R.string.consult_detail_receiveName), obj.getReceiveName()));//收货人
            tvRefundAddr.setText(String.format(mContext.getString(R.string.consult_detail_refundAddr), obj.getReceiveAddress()));//退货地址
            // The remark is formatted with consult_detail_refund_money_desc, the same resource
            // ConsultBuyerVH uses for its remark line.
            tvRefundDesc.setText(String.format(mContext.getString(R.string.consult_detail_refund_money_desc), obj.getRefundRemark()));//退款说明
            tvSellerPhone.setText(String.format(mContext.getString(R.string.consult_detail_sellerHome), obj.getContact()));//商家电话

        } else {
            layAgree.setVisibility(View.GONE);
            layReturnMoney.setVisibility(View.VISIBLE);
            ImageEnginer.getEngine().loadAvatar(mContext, obj.getShopLogo(), ivSellerIcon);
            tvSellerName.setText(obj.getShopName());
            tvApplyDate.setText(obj.getApplyDate());
            // tvRefundStatus is not updated on this path and keeps whatever text it last held.
            tvHasRefundStatus.setText(obj.getRefundStatus());
            tvRefundAmount.setText(String.format(mContext.getString(R.string.consult_detail_refund_amount), obj.getRefundAmount()));//退款金额
        }
    }
}
