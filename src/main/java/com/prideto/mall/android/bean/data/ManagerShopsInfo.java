/*
 * Groups three lists: stores, store users and store make-order entries. Each list has a plain
 * getter and setter. Setters store the caller's list reference and getters hand back that same
 * object, so a change made through either reference shows up in this bean.
 */
package com.prideto.mall.android.bean.data;

import com.prideto.mall.android.base.BaseBean;

import java.util.List;

public class ManagerShopsInfo extends BaseBean{
    /**
     * Any of these lists is null until it is set or filled, so iterate only after a null check.
     */
    List<StoreInfo> shopList;
    List<StoreUserInfo> shopUserList;
    List<StoreMakeOrderInfo> shopMakeOrderList;

    public List<StoreInfo> getShopList() {
        return shopList;
    }

    public void setShopList(List<StoreInfo> shopList) {
        this.shopList = shopList;
    }

    public List<StoreUserInfo> getShopUserList() {
        return shopUserList;
    }

    public void setShopUserList(List<StoreUserInfo> shopUserList) {
        this.shopUserList = shopUserList;
    }

    public List<StoreMakeOrderInfo> getShopMakeOrderList() {
        return shopMakeOrderList;
    }

    public void setShopMakeOrderList(List<StoreMakeOrderInfo> shopMakeOrderList) {
        this.shopMakeOrderList = shopMakeOrderList;
    }
}
