/*
 * Holds one message entry: its id, date, title, content and type, plus order details such as
 * status, delivery mode, product image, order id, waybill, product name and a URL. It also carries
 * a read flag. Most fields are exposed only through getters.
 */
package com.prideto.mall.android.bean.data;

import com.prideto.mall.android.base.BaseBean;

public class MessageInfo extends BaseBean{
    /**
     * All thirteen fields are strings, including ids, dates and type codes, and none is converted
     * on read or write.
     */
    String newsID;
    String newsDate;
    String newsTitle;
    String newsContent;
    String newsType;
    String orderStatus;
    String deliveryMode;
    String productImage;
    String orderID;
    String waybill;
    String productName;
    String url;
    /**
     * The read state is a string rather than a boolean, so checks must compare against the exact
     * text the data carries.
     */
    String hasRead;

    public String getUrl() {
        return url;
    }

    public String getNewsID() {
        return newsID;
    }

    public String getNewsDate() {
        return newsDate;
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public String getNewsType() {
        return newsType;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getDeliveryMode() {
        return deliveryMode;
    }

    public String getProductImage() {
        return productImage;
    }

    public String getOrderID() {
        return orderID;
    }

    public String getWaybill() {
        return waybill;
    }

    public String getNewsContent() {
        return newsContent;
    }

    public String getProductName() {
        return productName;
    }

    /**
     * Only productName and hasRead have setters; the other eleven fields can only be read through
     * this class's methods.
     */
    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getHasRead() {
        return hasRead;
    }

    public void setHasRead(String hasRead) {
        this.hasRead = hasRead;
    }
}
