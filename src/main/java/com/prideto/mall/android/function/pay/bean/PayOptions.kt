/*
 * Bundles the settings for one payment request, defaulting to an online card payment, and maps the
 * payType name to its pay code string.
 */
package com.prideto.mall.android.function.pay.bean

data class PayOptions(
    val payScene: PayScene = PayScene.ONLINE_PAY,
    val payType: String = "card",
    val cardID: String? = null,
    val payPrice: String? = null,
    val storeID: String? = null,
    val orderID: String? = null,
    val payPassword: String? = null
) {

    /**
     * Matching is exact and case-sensitive: "Card" or any unlisted type falls back to "0", the
     * same code as "account".
     */
    fun getRealPayCode(): String {
        return when (payType) {
            "card" -> "2"               // 卡：2
            "wechat" -> "wxpay"         // 微信：wxpay
            "businessCard" -> "1"       // 商务卡：1
            "account" -> "0"            // 账户：0
            "alipay" -> "alipay"        // 支付宝：alipay
            "sellerPoint" -> "3"        // 商家积分：3
            else -> "0"                 // 未知类型回退为 0
        }
    }

}
