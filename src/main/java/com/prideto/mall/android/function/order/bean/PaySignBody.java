package com.prideto.mall.android.function.order.bean;

import com.prideto.mall.common.utils.PriceUtils;

/**
 * Signed payment data from the server. alipaySign is the order string for the Alipay SDK; the
 * WeChat fields go unchanged into a PayReq (see PayUtils). The amounts describe the payment, so
 * the body can be handed to the pay-success callback as an IPayRetrun.
 */
public class PaySignBody implements IPayRetrun {
    //支付宝
    String alipaySign;

    //微信
    String appid;
    String partnerid;
    String prepayid;
    String pkg;
    String noncestr;
    String timestamp;
    String sign;

    String orderID;
    String orderPrice;
    String price;
    String discountPrice;
    String originalPrice;
    String payPoints;//积分支付
    String payPointsConsume;//积分抵扣
    String memberPrice;//现金支付
    String payType;
    String isPay;//是否已经支付

    public String getAlipaySign() {
        return alipaySign;
    }

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPkg() {
        return pkg;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }

    @Override
    public String getOrderID() {
        return orderID;
    }

    @Override
    public String getOrderPrice() {
        return orderPrice;
    }

    @Override
    public String getPrice() {
        return price;
    }

    @Override
    public String getDiscountPrice() {
        return discountPrice;
    }

    @Override
    public String getOriginalPrice() {
        return originalPrice;
    }

    @Override
    public String getPayPoints() {
        return payPoints;
    }

    @Override
    public String getPayPointsConsume() {
        return payPointsConsume;
    }

    @Override
    public String getMemberPrice() {
        return memberPrice;
    }

    /**
     * Same as the interface's default: memberPrice without its price sign.
     */
    @Override
    public String getSinglePayPrice() {
        return PriceUtils.excludeSign(memberPrice);
    }

    @Override
    public String getPayType() {
        return payType;
    }

    @Override
    public String isPay() {
        return isPay;
    }
}
