/*
 * Holds a scanned store's region IDs, area, logo, name and ID; every field is non-null.
 */
package com.prideto.mall.android.function.pay.bean

data class ScanStoreInfo(
    val provinceID: String,
    val cityID: String,
    val districtID: String,
    val area: String,
    val shopLogo: String,
    val shopName: String,
    val shopID: String
)
