/*
 * Payload for the payment socket, wrapped in an inner data object. It either identifies the user
 * and an order, or asks to cancel.
 */
package com.prideto.mall.android.function.pay.bean.request;

/**
 * 二维码通信请求
 */

public class QRPayReq {
    InnerData data;

    /**
     * Either argument may be null. The socket code sends a user ID with a null order, and an order
     * ID with a null user.
     */
    public QRPayReq(String userID, String orderID) {
        this.data = new InnerData(userID, orderID);
    }

    /**
     * Cancel form: only the user ID and act set to "cancel" are filled in.
     */
    public QRPayReq(String userID) {
        this.data = new InnerData();
        this.data.userID = userID;
        this.data.act = "cancel";
    }

    public static class InnerData {
        String userID;
        String orderID;
        /* 取消时为 cancel */
        String act;

        public InnerData() {
        }

        public InnerData(String userID, String orderID) {
            this.userID = userID;
            this.orderID = orderID;
        }
    }
}
