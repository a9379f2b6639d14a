/*
 * Read-only card data in which balance and score are Strings like the card number and mobile, so
 * callers must parse them before any arithmetic.
 */
package com.prideto.mall.android.bean.data;

import com.prideto.mall.android.base.BaseBean;

/**
 * 会员卡
 */
public class VipCardInfo extends BaseBean {
    String cardNum;
    String mobile;
    String balance;
    String score;

    public String getCardNum() {
        return cardNum;
    }

    public String getMobile() {
        return mobile;
    }

    public String getBalance() {
        return balance;
    }

    public String getScore() {
        return score;
    }
}
