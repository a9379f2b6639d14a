/*
 * Delivery tracking record with delivery ID, type, tracking number, status, product image and a
 * list of LogisticsInfo progress entries.
 */
package com.prideto.mall.android.bean.data;

import com.prideto.mall.android.base.BaseBean;

import java.util.List;

public class DeliveryProgressInfo extends BaseBean {
    String deliveryID;
    String deliveryType;
    String deliveryTypeNum;
    String deliveryStatus;
    String productImage;
    List<LogisticsInfo> progress;

    public String getDeliveryTypeNum() {
        return deliveryTypeNum;
    }

    public void setDeliveryTypeNum(String deliveryTypeNum) {
        this.deliveryTypeNum = deliveryTypeNum;
    }

    /**
     * deliveryStatus and deliveryID have getters only, unlike the other fields.
     */
    public String getDeliveryStatus() {
        return deliveryStatus;
    }

    public String getDeliveryID() {
        return deliveryID;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    public String getProductImage() {
        return productImage;
    }

    public void setProductImage(String productImage) {
        this.productImage = productImage;
    }

    /**
     * Returns the stored list reference, which may be null; this class does no sorting or copying.
     */
    public List<LogisticsInfo> getProgress() {
        return progress;
    }

    public void setProgress(List<LogisticsInfo> progress) {
        this.progress = progress;
    }
}
