/*
 * Read-only accessors for one product's listing fields; prices and sales counts come back as
 * strings and two flags as booleans.
 */
package com.prideto.mall.android.function.main.itfc;

/**
 * 作用： 产品信息集
 */

public interface IProductInfo {

    String productID();
    String productName();
    String productImage();
    String productPrice();
    String productOriPrice();
    String monthSellCnt();
    String totalSellCnt();
    boolean isSelf();
    boolean isSoldOut();
    String link();
}
