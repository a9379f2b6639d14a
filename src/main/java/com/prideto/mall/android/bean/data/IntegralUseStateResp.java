/*
 * Response saying whether points can be used, with price and points as strings.
 */
package com.prideto.mall.android.bean.data;

import android.text.TextUtils;

import com.prideto.mall.common.utils.PriceUtils;

public class IntegralUseStateResp {
    String isEnable;
    String price;
    String integral;

    /**
     * True only for exactly "1"; null counts as false.
     */
    public boolean enable() {
        return TextUtils.equals("1",isEnable);
    }
    /**
     * Gives 0 when parsing throws NumberFormatException, so an unparsable price reads as zero.
     */
    public float getFloatPrice(){
        float f = 0f;
        try{
            f = PriceUtils.str2Price(price);
        }catch (NumberFormatException e){
        }
        return f;
    }

    public String getIsEnable() {
        return isEnable;
    }

    public String getPrice() {
        return price;
    }

    public String getIntegral() {
        return integral;
    }
}
