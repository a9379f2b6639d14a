/*
 * Request body for an offline payment-code call: a user ID and pay type, plus an order number and
 * payment password when the longer constructor is used.
 */
package com.prideto.mall.android.function.pay.bean.request;

import com.prideto.mall.android.base.BaseReq;

/**
 * 线下付款码请求参数
 */

public class OfflinePayCodeReq extends BaseReq {

    String userID;
    /**
     * The empty default is overwritten by both constructors.
     */
    String payType = "";
    String orderSN;
    String payPassword;

    /**
     * Leaves orderSN and payPassword null.
     */
    public OfflinePayCodeReq(String userID, String payType) {
        this.userID = userID;
        this.payType = payType;
    }

    public OfflinePayCodeReq(String userID, String payType, String orderSN, String payPassword) {
        this.userID = userID;
        this.payType = payType;
        this.orderSN = orderSN;
        this.payPassword = payPassword;
    }
}
