/*
 * Read-only refund summary holding an account, a refund amount as text and a list of progress
 * entries; with no setters, values arrive only through direct field writes.
 */
package com.prideto.mall.android.bean.data;

import com.prideto.mall.android.base.BaseBean;

import java.util.List;

/**
 * 退款信息
 */

public class RefundInfo extends BaseBean {
    String account;
    String refundAmount;
    List<RefundProgressInfo> moneyGoList;


    public String getAccount() {
        return account;
    }

    public String getRefundAmount() {
        return refundAmount;
    }

    public List<RefundProgressInfo> getMoneyGolist() {
        return moneyGoList;
    }
}
