/*
 * Lists the three payment contexts; PayOptions defaults to ONLINE_PAY.
 */
package com.prideto.mall.android.function.pay.bean

enum class PayScene {
    ONLINE_PAY,
    OFFLINE_PAY,
    SCAN_PAY; // 扫码支付

}
