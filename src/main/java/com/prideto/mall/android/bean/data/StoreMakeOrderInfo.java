/*
 * Read-only order record: shop name and type, date, recharged user, amount and pay type, all as
 * Strings. With no setters, the package-private fields can only be filled from outside the class.
 */
package com.prideto.mall.android.bean.data;

import com.prideto.mall.android.base.BaseBean;

/**
 * 商家代下单记录
 */
public class StoreMakeOrderInfo extends BaseBean {
    String shopName;
    String shopType;
    String date;
    String rechargeUser;
    String rechargeAmount;
    String payType;

    public String getShopName() {
        return shopName;
    }

    public String getShopType() {
        return shopType;
    }

    public String getDate() {
        return date;
    }

    public String getRechargeUser() {
        return rechargeUser;
    }

    public String getRechargeAmount() {
        return rechargeAmount;
    }

    public String getPayType() {
        return payType;
    }
}
