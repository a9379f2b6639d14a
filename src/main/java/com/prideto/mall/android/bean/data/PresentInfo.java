/*
 * Describes a red-paper entry by id, price, detail, valid date and shop name, all read-only
 * strings. It adds one derived float price.
 */
package com.prideto.mall.android.bean.data;

import com.prideto.mall.android.base.BaseBean;
import com.prideto.mall.common.utils.PriceUtils;

import java.io.Serializable;

public class PresentInfo extends BaseBean implements Serializable{
    String redPaperID;
    String price;
    String detail;
    String validDate;
    String shopName;

    /**
     * Parses price through PriceUtils.str2Price. Only a NumberFormatException is caught, and in
     * that case the result stays 0, so an unparsable price reads as 0. Any other exception
     * propagates.
     */
    public float getFloatPrice(){
        float priceF = 0;
        try{
            priceF = PriceUtils.str2Price(price);
        }catch(NumberFormatException e){

        }

        return priceF;
    }

    public String getRedPaperID() {
        return redPaperID;
    }

    public String getShopName() {
        return shopName;
    }

    public String getDetail() {
        return detail;
    }

    public String getPrice() {
        return price;
    }

    public String getValidDate() {
        return validDate;
    }
}
