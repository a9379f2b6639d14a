/*
 * One brand within a brand category, holding its ID, display name and image as strings. Instances
 * are the elements of BrandSortInfo's detail list.
 */
package com.prideto.mall.android.bean.data;

import com.prideto.mall.android.base.BaseBean;

public class BrandSortDetailInfo extends BaseBean {
    private String brandsID;
    private String brandsName;
    private String brandsImage;

    public String getBrandsID() {
        return brandsID;
    }

    public void setBrandsID(String brandsID) {
        this.brandsID = brandsID;
    }

    public String getBrandsImage() {
        return brandsImage;
    }

    public void setBrandsImage(String brandsImage) {
        this.brandsImage = brandsImage;
    }

    public String getBrandsName() {
        return brandsName;
    }

    public void setBrandsName(String brandsName) {
        this.brandsName = brandsName;
    }
}
