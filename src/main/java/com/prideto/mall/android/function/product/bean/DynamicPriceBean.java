/*
 * Holds one product's price data as strings: a price, a product number, an image, a count and a
 * preferential price. Each field has a getter, and nothing in this class sets or checks any of
 * them.
 */
package com.prideto.mall.android.function.product.bean;

import com.prideto.mall.android.base.BaseBean;

public class DynamicPriceBean extends BaseBean {
    String price;
    String productNumber;
    String productImage;

    public String getPrice() {
        return price;
    }

    public String getProductNumber() {
        return productNumber;
    }

    public String getProductImage() {
        return productImage;
    }

    public String getProductCnt() {
        return productCount;
    }

    public String getProductPreferetialPrice() {
        return productPreferetialPrice;
    }

    String productCount;//数量
    String productPreferetialPrice;

}
