/*
 * Holds the details of one after-sales refund request as plain strings, with a getter and setter
 * for each field and no logic of its own. Amounts, dates, the remaining time and both status
 * fields go in and out as text, so any arithmetic, date handling or status comparison is left to
 * the caller.
 */
package com.prideto.mall.android.bean.data;

import com.prideto.mall.android.base.BaseBean;

public class RefundAmountDetailInfo extends BaseBean{


    private String afterServiceID;
    /**
     * Kept as text; nothing here parses it or counts it down, so it stays whatever value was last
     * set.
     */
    private String remainingTime;
    private String afterServiceType;
    private String applyDate;
    /**
     * Set independently of serviceStatus; nothing here derives one from the other or keeps the two
     * consistent.
     */
    private String serviceStatusNum;
    private String serviceStatus;
    /**
     * A string, not a number: a caller that sums or compares refunds must parse it and handle text
     * that does not parse.
     */
    private String refundAmount;
    private String refundReason;
    private String afterServiceRemark;
    private String shopName;
    private String address;


    public String getAfterServiceID() {
        return afterServiceID;
    }

    public void setAfterServiceID(String afterServiceID) {
        this.afterServiceID = afterServiceID;
    }

    public String getApplyDate() {
        return applyDate;
    }

    public void setApplyDate(String applyDate) {
        this.applyDate = applyDate;
    }

    public String getServiceStatusNum() {
        return serviceStatusNum;
    }

    public void setServiceStatusNum(String serviceStatusNum) {
        this.serviceStatusNum = serviceStatusNum;
    }

    public String getServiceStatus() {
        return serviceStatus;
    }

    public void setServiceStatus(String serviceStatus) {
        this.serviceStatus = serviceStatus;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getAfterServiceType() {
        return afterServiceType;
    }

    public void setAfterServiceType(String afterServiceType) {
        this.afterServiceType = afterServiceType;
    }

    public String getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(String refundAmount) {
        this.refundAmount = refundAmount;
    }

    public String getRefundReason() {
        return refundReason;
    }

    public void setRefundReason(String refundReason) {
        this.refundReason = refundReason;
    }

    public String getAfterServiceRemark() {
        return afterServiceRemark;
    }

    public void setAfterServiceRemark(String afterServiceRemark) {
        this.afterServiceRemark = afterServiceRemark;
    }

    public String getRemainingTime() {
        return remainingTime;
    }

    public void setRemainingTime(String remainingTime) {
        this.remainingTime = remainingTime;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
