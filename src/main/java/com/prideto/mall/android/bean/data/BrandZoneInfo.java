/*
 * Groups a brand's name and description with its products. getProductList returns the stored list
 * itself, not a copy, and returns null when no list was set.
 */
package com.prideto.mall.android.bean.data;

import com.prideto.mall.android.base.BaseBean;

import java.util.List;

/**
 * 品牌专区
 */
public class BrandZoneInfo extends BaseBean {
    String brandName;
    String brandDescription;
    List<ProductInfo> productList;

    public String getBrandName() {
        return brandName;
    }

    public String getBrandDescription() {
        return brandDescription;
    }

    public List<ProductInfo> getProductList() {
        return productList;
    }
}
