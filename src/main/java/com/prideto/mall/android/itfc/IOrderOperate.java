/*
 * Callbacks for actions on one order. Most take the order number, identity upload and payment take
 * the whole OrderInfo, and deletion also gets a list position.
 */
package com.prideto.mall.android.itfc;

import com.prideto.mall.android.bean.data.OrderInfo;

public interface IOrderOperate {

    void deleteOperate(String orderNo, int position);

    void showProgressOperate(String orderNo);

    void confirmOperate(String orderNo);

    void remindDeliveryOperate(String orderNo);

    void uploadIdentityOperate(OrderInfo orderInfo);

    void extendOperate(String orderNo);

    void ratingOperate(String orderNo, String productId);

    void payOperate(OrderInfo orderInfo);
}
