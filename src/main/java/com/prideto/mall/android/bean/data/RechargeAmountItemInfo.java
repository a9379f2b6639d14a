/*
 * One recharge choice: its ID, amount, description and gas card type, all kept as text and never
 * parsed here.
 */
package com.prideto.mall.android.bean.data;

import com.prideto.mall.android.base.BaseBean;

/**
 * 充值金额项
 */
public class RechargeAmountItemInfo extends BaseBean {
    String rechargeID;
    String amount;
    String detail;
    String gasCardType;

    public String getRechargeID() {
        return rechargeID;
    }

    public String getAmount() {
        return amount;
    }

    public String getDetail() {
        return detail;
    }

    public String getGasCardType() {
        return gasCardType;
    }
}
