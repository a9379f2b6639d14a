/*
 * A gift pack with its activity period, its original and pack prices, and the products inside.
 * Prices are text, so any saving shown must be computed by parsing both, and the product list may
 * be null.
 */
package com.prideto.mall.android.bean.data;

import com.prideto.mall.android.base.BaseBean;

import java.util.List;

/**
 * 礼包
 */
public class GiftPackProductInfo extends BaseBean {
    String packageID;
    String packageName;
    String activityTime;
    String originalPrice;
    String packagePrice;
    List<ProductInfo> productList;

    public String getPackageID() {
        return packageID;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getActivityTime() {
        return activityTime;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public String getPackagePrice() {
        return packagePrice;
    }

    public List<ProductInfo> getProductList() {
        return productList;
    }
}
