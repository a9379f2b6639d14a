/*
 * Read-only holder for a street page's advertising images and its store list, with no setters.
 */
package com.prideto.mall.android.bean.data;

import com.prideto.mall.android.base.BaseBean;

import java.util.List;

/**
 * 街边商家信息
 */

public class StreetStoreInfo extends BaseBean {

    List<AdvertiseInfo> images;
    List<StoreInfo>shopList;


    public List<AdvertiseInfo> getImages() {
        return images;
    }

    public List<StoreInfo> getShopList() {
        return shopList;
    }


}
