/*
 * Read-only view of one after-service entry. Fields have package access and only getters, so code
 * outside this package can read them but not change them. Amounts and the apply date are text and
 * are not parsed here.
 */
package com.prideto.mall.android.bean.data;

import com.prideto.mall.android.base.BaseBean;

/**
 * 售后列表项
 */
public class AfterServiceInfo extends BaseBean {
    String afterServiceID;
    String shopName;
    String productImage;
    String productTitle;
    String applyDate;
    String transactionAmount;
    String refundAmount;
    String serviceStatus;
    /**
     * Also a String, so compare it with equals against a text such as "1", never with ==.
     */
    String serviceStatusNum;

    public String getAfterServiceID() {
        return afterServiceID;
    }

    public String getShopName() {
        return shopName;
    }

    public String getProductImage() {
        return productImage;
    }

    public String getProductTitle() {
        return productTitle;
    }

    public String getApplyDate() {
        return applyDate;
    }

    public String getTransactionAmount() {
        return transactionAmount;
    }

    public String getRefundAmount() {
        return refundAmount;
    }

    public String getServiceStatus() {
        return serviceStatus;
    }

    public String getServiceStatusNum() {
        return serviceStatusNum;
    }
}
