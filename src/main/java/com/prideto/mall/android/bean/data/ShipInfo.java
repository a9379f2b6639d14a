/*
 * Serializable delivery options for one shop: its shipping methods, its ID and its self-pickup
 * data. ShopcartInfo.setLocal_ship_info takes this object and picks the first shippingList entry
 * as the default delivery method.
 */
package com.prideto.mall.android.bean.data;

import com.prideto.mall.android.base.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 配送信息
 */

public class ShipInfo extends BaseBean implements Serializable {


    //配送列表
    List<DeliveryInfo> shippingList;

    //店铺ID
    String shopID;

    //自提点列表
    SelfPointInfo selfPointList;

    public List<DeliveryInfo> getShippingList() {
        return shippingList;
    }

    public void setShippingList(List<DeliveryInfo> shippingList) {
        this.shippingList = shippingList;
    }



    public String getShopID() {
        return shopID;
    }

    public void setShopID(String shopID) {
        this.shopID = shopID;
    }

    /**
     * Despite the plural name, this holds a single SelfPointInfo, not a list.
     */
    public SelfPointInfo getSelfPointList() {
        return selfPointList;
    }

    public void setSelfPointList(SelfPointInfo selfPointList) {
        this.selfPointList = selfPointList;
    }
}
