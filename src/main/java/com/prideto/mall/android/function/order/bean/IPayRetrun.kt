/*
 * Exposes a payment result's prices, points, order and paid state, all as nullable strings.
 */
package com.prideto.mall.android.function.order.bean

import com.prideto.mall.common.utils.PriceUtils

interface IPayRetrun {

    val discountPrice: String?

    val originalPrice: String?

    val price: String?

    //积分支付
    val payPoints: String?

    //积分抵扣
    val payPointsConsume: String?

    //现金支付
    val memberPrice: String?

    //现金支付
    fun getSinglePayPrice(): String? {
        // Derives the single cash price by passing memberPrice through PriceUtils.excludeSign.
        return PriceUtils.excludeSign(memberPrice)
    }

    val payType: String?

    val orderID: String?

    val orderPrice: String?

    //是否已经支付
    val isPay: String?

}
