/*
 * One past recharge. It has room for both a phone number and a gas card, and this class does not
 * require either to be set; type is text and is not checked against them.
 */
package com.prideto.mall.android.bean.data;

import com.prideto.mall.android.base.BaseBean;

/**
 * 充值记录
 */
public class RechargeHistroyInfo extends BaseBean {
    String type;
    String mobile;
    String gasCard;
    String detail;
    String amount;
    String date;

    public String getType() {
        return type;
    }

    public String getMobile() {
        return mobile;
    }

    public String getGasCard() {
        return gasCard;
    }

    public String getDetail() {
        return detail;
    }

    public String getAmount() {
        return amount;
    }

    public String getDate() {
        return date;
    }
}
