/*
 * One delivery option holding mode name, ID and price as strings, plus a display line that
 * combines mode and price.
 */
package com.prideto.mall.android.bean.data;

import com.prideto.mall.android.base.BaseBean;
import com.prideto.mall.common.utils.PriceUtils;

public class DeliveryInfo extends BaseBean {
    String deliveryMode;
    String deliveryModeID;
    String deliveryPrice;

    /**
     * Parses the price and shows the free-delivery label when the result is 0, otherwise the raw
     * price string. Example: mode Express with price "5" gives "Express   5".
     */
    public String getShowText(){
        float f = PriceUtils.str2Price(deliveryPrice);
        return deliveryMode+"   "+(f==0?"免配送费":deliveryPrice);
    }
    public String getDeliveryMode() {
        return deliveryMode;
    }

    public void setDeliveryMode(String deliveryMode) {
        this.deliveryMode = deliveryMode;
    }

    public String getDeliveryModeID() {
        return deliveryModeID;
    }

    public void setDeliveryModeID(String deliveryModeID) {
        this.deliveryModeID = deliveryModeID;
    }

    public String getDeliveryPrice() {
        return deliveryPrice;
    }

    public void setDeliveryPrice(String deliveryPrice) {
        this.deliveryPrice = deliveryPrice;
    }
}
