/*
 * Fills one mobile recharge amount option with its amount and description text; unlike the gas
 * variant there is no logo to choose, so binding is just two setText calls.
 */
package com.prideto.mall.android.viewholder;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.prideto.mall.R;
import com.prideto.mall.android.base.BaseViewHolder;
import com.prideto.mall.android.bean.data.RechargeAmountItemInfo;

public class RechargeMobileVH extends BaseViewHolder<RechargeAmountItemInfo> {

    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.tvContent)
    TextView tvContent;
    public RechargeMobileVH(ViewGroup parent) {
        super(parent, R.layout.item_recharge_mobile);
    }

    @Override
    public void onBindData(RechargeAmountItemInfo obj, int position) {
        tvMoney.setText(obj.getAmount());
        tvContent.setText(obj.getDetail());
    }
}
