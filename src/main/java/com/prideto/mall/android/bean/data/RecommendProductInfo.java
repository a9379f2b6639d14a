/*
 * A titled group of recommended products. The list is handed out as stored and may be null.
 */
package com.prideto.mall.android.bean.data;

import com.prideto.mall.android.base.BaseBean;

import java.util.List;

/**
 * 推荐商品
 */
public class RecommendProductInfo extends BaseBean {
    String title;
    List<ProductInfo> productList;

    public String getTitle() {
        return title;
    }

    public List<ProductInfo> getProductList() {
        return productList;
    }
}
