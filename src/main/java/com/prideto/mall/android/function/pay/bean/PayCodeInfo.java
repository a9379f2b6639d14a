/*
 * Read-only holder that pairs a payment type with its payment code; nothing in this class assigns
 * either field.
 */
package com.prideto.mall.android.function.pay.bean;

public class PayCodeInfo {
    /**
     * 支付类型
     */
    String payType;
    /**
     * 付款码
     */
    String payCode;

    public String getPayType() {
        return payType;
    }

    public String getPayCode() {
        return payCode;
    }
}
