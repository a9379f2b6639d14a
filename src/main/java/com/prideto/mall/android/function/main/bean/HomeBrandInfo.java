/*
 * Holds one brand entry (id, image, name) behind read-only getters; nothing in the class assigns
 * the fields.
 */
package com.prideto.mall.android.function.main.bean;

public class HomeBrandInfo{

    String brandID;
    String brandImage;
    String brandName;

    public String getBrandID() {
        return brandID;
    }

    public String getBrandImage() {
        return brandImage;
    }

    public String getBrandName() {
        return brandName;
    }
}
