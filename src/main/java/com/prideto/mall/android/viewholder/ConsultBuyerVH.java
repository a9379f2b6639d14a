/*
 * Fills one row of a refund consultation list from a ConsultDetailInfo. The avatar and nickname
 * come from the locally stored user profile through UserInfo.get, not from the row's bean. The
 * date, status and refund details come from the bean. A numeric refund status picks which of two
 * sibling layouts is shown and which text views are filled. The view fields are assigned by the
 * matching ConsultBuyerVH_ViewBinding.
 */
package com.prideto.mall.android.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.prideto.mall.R;
import com.prideto.mall.android.base.BaseViewHolder;
import com.prideto.mall.android.bean.data.ConsultDetailInfo;
import com.prideto.mall.android.bean.data.UserInfo;
import com.prideto.mall.android.manager.imagemanager.ImageEnginer;
import com.prideto.mall.android.utils.StringUtil;

public class ConsultBuyerVH extends BaseViewHolder<ConsultDetailInfo> {
    @BindView(R.id.ivUserIcon)
    ImageView ivUserIcon;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tvApplyDate)
    TextView tvApplyDate;
    @BindView(R.id.tvRefundStatus)
    TextView tvRefundStatus;
    @BindView(R.id.tvRefundType)
    TextView tvRefundType;
    @BindView(R.id.tvRefundMoney)
    TextView tvRefundMoney;
    @BindView(R.id.tvRefundReason)
    TextView tvRefundReason;
    @BindView(R.id.layCreateRefund)
    LinearLayout layCreateRefund;
    @BindView(R.id.tvHasRefundStatus)
    TextView tvHasRefundStatus;
    @BindView(R.id.tvTransitCompany)
    TextView tvTransitCompany;
    @BindView(R.id.tvRefundId)
    TextView tvRefundId;
    @BindView(R.id.tvRefundGoodDesc)
    TextView tvRefundGoodDesc;
    @BindView(R.id.layHasRefund)
    LinearLayout layHasRefund;
    @BindView(R.id.tvRefundDesc)
    TextView tvRefundDesc;

    public ConsultBuyerVH(ViewGroup parent) {
        super(parent, R.layout.item_consult_buyer);
    }

    @Override
    public void onBindData(ConsultDetailInfo bean, int position) {
            // The user is read from the context rather than from bean, so every row shows the same
            // avatar and name.
            UserInfo info = UserInfo.get(mContext);
        ImageEnginer.getEngine().loadCircleCenter(mContext,info.getUserImage(), ivUserIcon, R.drawable.icon_user_offline);
        tvUserName.setText(info.getNickName());
        tvApplyDate.setText(bean.getApplyDate());//申请时间
        // Only a status that converts to exactly 1 shows layCreateRefund with the type, amount,
        // reason and remark lines. Any other value, such as 0 or 2, goes to the else branch and
        // shows layHasRefund. Both visibilities are set on each path, so a reused holder never
        // keeps the previous row's layout.
        if(StringUtil.StringToInt(bean.getRefundStatusNum())==1){
            layCreateRefund.setVisibility(View.VISIBLE);
            layHasRefund.setVisibility(View.GONE);
            tvRefundStatus.setText(bean.getRefundStatus());
            // Each labelled line formats a string resource with one bean value, so the label
            // wording lives in the resources, not here.
            tvRefundType.setText(String.format(mContext.getString(R.string.consult_detail_refund_type),bean.getAfterServiceType()));//售后类型
            tvRefundMoney.setText(String.format(mContext.getString(R.string.consult_detail_refund_amount), bean.getRefundAmount()));//退款金额
            tvRefundReason.setText(String.format(mContext.getString(R.string.consult_detail_refund_reason), bean.getRefundReason()));//退款原因
            tvRefundDesc.setText(String.format(mContext.getString(R.string.consult_detail_refund_money_desc), bean.getAfterServiceRemark()));//退款说明
        }else{
            // This path fills the logistics company, refund ID and refund remark. The views set by
            // the first branch are not cleared here and keep their last text.
            layHasRefund.setVisibility(View.VISIBLE);
            layCreateRefund.setVisibility(View.GONE);
            tvHasRefundStatus.setText(bean.getRefundStatus());
            tvTransitCompany.setText(String.format(mContext.getString(R.string.consult_detail_transit_company),bean.getLogisticsCompany()));//物流公司
            tvRefundId.setText(String.format(mContext.getString(R.string.consult_detail_refund_id), bean.getRefundID()));//退款编号
            tvRefundGoodDesc.setText(String.format(mContext.getString(R.string.consult_detail_refund_pro_desc), bean.getRefundRemark()));//退款说明

        }

    }
}
