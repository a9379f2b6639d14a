/*
 * Adapts one item of a home column to IHomeColumnInnerData. The same record serves both the
 * display fields (id from sortID, title, sub-title, link) and the product fields.
 */
package com.prideto.mall.android.function.main.bean;

import android.text.TextUtils;

import com.prideto.mall.android.function.main.itfc.IHomeColumnInnerData;

import java.io.Serializable;

public class HomeColumnInnerData implements IHomeColumnInnerData,Serializable{
    String sortID;
    String showTitle;
    String showImage;
    String showContent;
    String showType;
    String sfjmallUrl;
    String productID;
    String productName;
    String productPrice;
    String integral;
    String productIsSelf;




    @Override
    public String id() {
        return sortID;
    }

    @Override
    public String image() {
        return showImage;
    }

    @Override
    public int imageRes() {
        return 0;
    }

    @Override
    public String title() {
        return showTitle;
    }

    @Override
    public String subTitle() {
        return showContent;
    }

    @Override
    public String link() {
        return sfjmallUrl;
    }

    @Override
    public String productName() {
        return productName;
    }

    @Override
    public String productImage() {
        return showImage;
    }

    @Override
    public String productID() {
        return productID;
    }

    /**
     * When showType is "integral" the shown price is the integral value, otherwise productPrice;
     * TextUtils.equals also accepts a null showType, which gives productPrice.
     */
    @Override
    public String productPrice() {
        return TextUtils.equals("integral", showType) ? integral : productPrice;
    }

    /**
     * The original price is always productPrice, so for an integral item it differs from
     * productPrice().
     */
    @Override
    public String productOriPrice() {
        return productPrice;
    }

    /**
     * Sales counts are not carried by this record and come back null; isSoldOut is always false.
     */
    @Override
    public String monthSellCnt() {
        return null;
    }

    @Override
    public String totalSellCnt() {
        return null;
    }

    /**
     * True only for the exact string "1"; null or any other value gives false.
     */
    @Override
    public boolean isSelf() {
        return TextUtils.equals("1", productIsSelf);
    }

    @Override
    public boolean isSoldOut() {
        return false;
    }
}
