/*
 * Read-only record of one refund consultation: the refund's ID, status and amount, the reason and
 * remarks, the shop, and where returned goods go. Every field is text with a getter only, so code
 * outside this package cannot change any of them.
 */
package com.prideto.mall.android.bean.data;

import com.prideto.mall.android.base.BaseBean;

/**
 * 协商记录
 */
public class ConsultDetailInfo extends BaseBean {
    String refundID;
    String refundStatus;
    /**
     * The status also comes as a code string beside the text in refundStatus; compare it with
     * equals.
     */
    String refundStatusNum;
    String applyDate;
    String afterServiceType;
    String refundAmount;
    String refundReason;
    String afterServiceRemark;
    /**
     * Holds only a company name. No tracking number field exists in this class.
     */
    String logisticsCompany;
    String refundRemark;
    String shopName;
    String shopLogo;
    /**
     * Return receiver's name, address and contact, each one free text with no split into parts.
     */
    String receiveName;
    String receiveAddress;
    String contact;

    public String getRefundID() {
        return refundID;
    }

    public String getRefundStatus() {
        return refundStatus;
    }

    public String getRefundStatusNum() {
        return refundStatusNum;
    }

    public String getApplyDate() {
        return applyDate;
    }

    public String getAfterServiceType() {
        return afterServiceType;
    }

    public String getRefundAmount() {
        return refundAmount;
    }

    public String getRefundReason() {
        return refundReason;
    }

    public String getAfterServiceRemark() {
        return afterServiceRemark;
    }

    public String getLogisticsCompany() {
        return logisticsCompany;
    }

    public String getRefundRemark() {
        return refundRemark;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopLogo() {
        return shopLogo;
    }

    public String getReceiveName() {
        return receiveName;
    }

    public String getReceiveAddress() {
        return receiveAddress;
    }

    public String getContact() {
        return contact;
    }
}
