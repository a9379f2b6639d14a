/*
 * Request body for a payment, carrying the user and pay type plus an optional card, order, shop,
 * price and payment password, all as strings.
 */
package com.prideto.mall.android.function.order.bean;

import android.support.annotation.Nullable;

import com.prideto.mall.android.base.BaseReq;

import org.jetbrains.annotations.NotNull;

public class SfjPayReq extends BaseReq {
    @NotNull
    String payType;
    @NotNull
    String userID;
    @Nullable
    String payPassword;
    @Nullable
    String cardID;
    @Nullable
    String orderID;
    @Nullable
    String shopID;
    @Nullable
    String payPrice;

    /**
     * Only userID and payType are marked not-null; pass null for any optional value the chosen pay
     * type does not use.
     */
    public SfjPayReq(@NotNull String userID, @NotNull String payType,
                     String cardID, String orderID, String shopID, String payPrice,
                     String payPassword) {
        this.userID = userID;
        this.payType = payType;
        this.cardID = cardID;
        this.orderID = orderID;
        this.shopID = shopID;
        this.payPrice = payPrice;
        this.payPassword = payPassword;
    }


    @Override
    public String toString() {
        // The password is printed as "***" when present and as null otherwise, so its text never
        // appears in the result, while the other fields are printed as they are.
        return "SfjPayReq{" +
                "userID='" + userID + '\'' +
                ", payType='" + payType + '\'' +
                ", cardID='" + cardID + '\'' +
                ", orderID='" + orderID + '\'' +
                ", shopID='" + shopID + '\'' +
                ", payPrice='" + payPrice + '\'' +
                ", payPassword='" + (payPassword == null ? null : "***") + '\'' +
                '}';
    }
}
