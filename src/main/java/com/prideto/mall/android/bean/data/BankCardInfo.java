/*
 * Card entry for display: four text fields with getters only. Each stays null unless code in this
 * package or reflection sets it.
 */
package com.prideto.mall.android.bean.data;

import com.prideto.mall.android.base.BaseBean;

/**
 * 银行卡
 */
public class BankCardInfo extends BaseBean {
    String bankLogo;
    String bankName;
    String cardType;
    String cardNum;

    public String getBankLogo() {
        return bankLogo;
    }

    public String getBankName() {
        return bankName;
    }

    public String getCardType() {
        return cardType;
    }

    public String getCardNum() {
        return cardNum;
    }
}
