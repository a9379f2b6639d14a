/*
 * Event carrying a record ID and a price, both as strings, fixed at construction since the class
 * has no setters.
 */
package com.prideto.mall.android.bean.event;

import com.prideto.mall.android.base.BaseEvent;

public class ASApplyEvent extends BaseEvent {

    String recID;
    String price;

    public ASApplyEvent(String recID,String price) {
        this.recID = recID;
        this.price = price;
    }

    public String getRecID() {
        return recID;
    }

    public String getPrice() {
        return price;
    }
}
