/*
 * Snapshot of one order: its shop and products, where and to whom it ships, its dates, and every
 * price and point line, all with getters and no setters. Money and points come as separate text
 * fields, and nothing here adds them up or checks that they agree, for example realPay against the
 * amount list. Codes such as orderStatusNum and orderSentTypeNum sit beside their display text and
 * must be compared as strings. Only the nested AmountInfo has a constructor that takes values.
 */
package com.prideto.mall.android.bean.data;

import com.prideto.mall.android.base.BaseBean;

import java.util.List;

/**
 * 订单信息. Also returned when an order is created and passed between the order and pay screens
 * as JSON.
 */
public class OrderInfo extends BaseBean {
    String orderID;
    String orderType;
    String orderStatus;
    String orderStatusNum;
    String shopID;
    String shopName;
    /**
     * Returned as stored, not copied, so any change made through the getter shows in this order.
     * It is null when absent.
     */
    List<ProductInfo> productList;
    String totalPrice;
    String orderSentCost;//运费
    String orderSentType;//配送方式
    String orderSentTypeNum;//配送方式编号, "1" 自提
    String orderReceiver;
    String mobile;
    String orderReceiveAddress;
    String pointAddress;//自提点地址
    String pointMobile;//自提点电话
    String pointTime;//自提时间
    String needIdentify;//"1" 需要上传身份信息
    String createDate;
    String dealDate;
    String transactionID;
    List<AmountInfo> amountList;//金额列表
    String returnIntegral;//下单后赠送积分
    /**
     * realPrice, realPay, discountPrice and originalPrice are four independent texts. None is
     * derived from another here, so "100" minus "20" is never checked against "80".
     */
    String realPrice;
    String realPay;
    String discountPrice;
    String originalPrice;
    String memberPrice;//现金支付
    String payPoints;//积分支付
    String payPointsConsume;//积分抵扣

    public String getOrderID() {
        return orderID;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getOrderStatusNum() {
        return orderStatusNum;
    }

    public String getShopID() {
        return shopID;
    }

    public String getShopName() {
        return shopName;
    }

    public List<ProductInfo> getProductList() {
        return productList;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getOrderSentCost() {
        return orderSentCost;
    }

    public String getOrderSentType() {
        return orderSentType;
    }

    public String getOrderSentTypeNum() {
        return orderSentTypeNum;
    }

    public String getOrderReceiver() {
        return orderReceiver;
    }

    public String getMobile() {
        return mobile;
    }

    public String getOrderReceiveAddress() {
        return orderReceiveAddress;
    }

    public String getPointAddress() {
        return pointAddress;
    }

    public String getPointMobile() {
        return pointMobile;
    }

    public String getPointTime() {
        return pointTime;
    }

    public String getNeedIdentify() {
        return needIdentify;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getDealDate() {
        return dealDate;
    }

    public String getTransactionID() {
        return transactionID;
    }

    public List<AmountInfo> getAmountList() {
        return amountList;
    }

    public String getReturnIntegral() {
        return returnIntegral;
    }

    public String getRealPrice() {
        return realPrice;
    }

    public String getRealPay() {
        return realPay;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public String getMemberPrice() {
        return memberPrice;
    }

    public String getPayPoints() {
        return payPoints;
    }

    public String getPayPointsConsume() {
        return payPointsConsume;
    }

    /**
     * One named amount line of the order, e.g. goods total or freight.
     */
    public static class AmountInfo extends BaseBean {
        /**
         * Both values are plain text and never parsed, so "12.50" and "12.5" stay different
         * strings.
         */
        String name;
        String amount;

        /**
         * Sets both values at once. No setters exist, so a line keeps these values unless code in
         * this package assigns the fields.
         */
        public AmountInfo(String name, String amount) {
            this.name = name;
            this.amount = amount;
        }

        public String getName() {
            return name;
        }

        public String getAmount() {
            return amount;
        }
    }
}
