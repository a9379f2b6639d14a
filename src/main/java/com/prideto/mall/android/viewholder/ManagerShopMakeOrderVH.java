/*
 * Displays one StoreMakeOrderInfo record: shop name and type, date, the recharging user, the
 * amount and the payment type. Each value is copied straight into its own TextView with no
 * formatting.
 */
package com.prideto.mall.android.viewholder;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.prideto.mall.R;
import com.prideto.mall.android.base.BaseViewHolder;
import com.prideto.mall.android.bean.data.StoreMakeOrderInfo;

public class ManagerShopMakeOrderVH extends BaseViewHolder<StoreMakeOrderInfo> {

    @BindView(R.id.tvShopName)
    TextView tvShopName;
    @BindView(R.id.tvShopType)
    TextView tvShopType;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvRechargeUser)
    TextView tvRechargeUser;
    @BindView(R.id.tvRechargeMoney)
    TextView tvRechargeMoney;
    @BindView(R.id.tvRechargeType)
    TextView tvRechargeType;

    public ManagerShopMakeOrderVH(ViewGroup view) {
        super(view, R.layout.item_manager_shop_make_order);
    }

    @Override
    public void onBindData(StoreMakeOrderInfo storeMakeOrderInfo, int position) {
        // Every field is overwritten on each bind, so a recycled row never shows values from its
        // previous item. The amount is shown exactly as the getter returns it.
        tvShopName.setText(storeMakeOrderInfo.getShopName());
        tvShopType.setText(storeMakeOrderInfo.getShopType());
        tvTime.setText(storeMakeOrderInfo.getDate());
        tvRechargeUser.setText(storeMakeOrderInfo.getRechargeUser());
        tvRechargeMoney.setText(storeMakeOrderInfo.getRechargeAmount());
        tvRechargeType.setText(storeMakeOrderInfo.getPayType());
    }
}
