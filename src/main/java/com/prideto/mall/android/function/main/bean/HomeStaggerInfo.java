/*
 * Pairs a banner image with a list of products for one featured block of OtherColumnData; the
 * fields are read-only here.
 */
package com.prideto.mall.android.function.main.bean;

import com.prideto.mall.android.bean.data.ProductInfo;

import java.util.List;

public class HomeStaggerInfo{

    String bannerImage;
    List<ProductInfo> productList;

    public String getBannerImage() {
        return bannerImage;
    }

    public List<ProductInfo> getProductList() {
        return productList;
    }
}
