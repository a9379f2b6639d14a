/*
 * Shows one entry of recharge history. The record's type decides whether the row shows a gas-card
 * icon and card number or a mobile icon and phone number, and then the description, amount and
 * date are filled in the same way for both kinds.
 */
package com.prideto.mall.android.viewholder;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.prideto.mall.R;
import com.prideto.mall.android.base.BaseViewHolder;
import com.prideto.mall.android.bean.data.RechargeHistroyInfo;

public class RechargeHistroyVH extends BaseViewHolder<RechargeHistroyInfo> {
    private static final String TYPE_GAS = "2";
    private static final String TYPE_MOBILE = "1";
    @BindView(R.id.ivLogo)
    ImageView ivLogo;
    @BindView(R.id.tvRechargeNum)
    TextView tvRechargeNum;
    @BindView(R.id.tvRechargeType)
    TextView tvRechargeType;
    @BindView(R.id.tvRechargeMoney)
    TextView tvRechargeMoney;
    @BindView(R.id.tvRechargeTime)
    TextView tvRechargeTime;

    public RechargeHistroyVH(ViewGroup parent) {
        super(parent, R.layout.item_recharge_histroy);
    }

    @Override
    public void onBindData(RechargeHistroyInfo obj, int position) {
        // Only a type equal to "2" takes the gas branch; "1", any other value and null all fall to
        // the else branch, which shows the mobile icon and getMobile() as the number.
        if (TYPE_GAS.equals(obj.getType())) {
            Glide.with(mContext)
                    .load(R.drawable.icon_recharge_gas)
                    .into(ivLogo);
            tvRechargeNum.setText(obj.getGasCard());
        } else {
            Glide.with(mContext)
                    .load(R.drawable.icon_recharge_mobile)
                    .into(ivLogo);
            tvRechargeNum.setText(obj.getMobile());
        }
        tvRechargeType.setText(obj.getDetail());
        tvRechargeMoney.setText(obj.getAmount());
        tvRechargeTime.setText(obj.getDate());
    }
}
