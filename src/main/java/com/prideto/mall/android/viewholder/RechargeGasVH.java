/*
 * Fills one gas-card recharge amount option with a logo chosen from the card type, the amount and
 * its description text.
 */
package com.prideto.mall.android.viewholder;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.prideto.mall.R;
import com.prideto.mall.android.base.BaseViewHolder;
import com.prideto.mall.android.bean.data.RechargeAmountItemInfo;

public class RechargeGasVH extends BaseViewHolder<RechargeAmountItemInfo> {

    private static final String GAS_TYPE_CNPC = "1";
    private static final String GAS_TYPE_SINOPEC = "2";

    @BindView(R.id.ivLogo)
    ImageView ivLogo;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.tvContent)
    TextView tvContent;
    public RechargeGasVH(ViewGroup parent) {
        super(parent, R.layout.item_recharge_gas);
    }

    @Override
    public void onBindData(RechargeAmountItemInfo obj, int position) {
        // The constant is the receiver of equals, so a null card type does not throw. Only "2"
        // picks the first drawable; any other value, such as "1", an empty string or null, picks
        // the second.
        Glide.with(mContext)
                .load(GAS_TYPE_SINOPEC.equals(obj.getGasCardType())?
                        R.drawable.icon_gas_sg:R.drawable.icon_gas_cnpc).into(ivLogo);
        tvMoney.setText(obj.getAmount());
        tvContent.setText(obj.getDetail());
    }
}
