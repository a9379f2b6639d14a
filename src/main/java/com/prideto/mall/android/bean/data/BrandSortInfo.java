/*
 * A brand category with an ID and name plus its list of BrandSortDetailInfo entries, forming a
 * two-level category-to-brands structure.
 */
package com.prideto.mall.android.bean.data;

import com.prideto.mall.android.base.BaseBean;

import java.util.List;

public class BrandSortInfo extends BaseBean {
    private String brandsSortID;
    private String brandsSortName;
    private List<BrandSortDetailInfo> brandsSortDetailList;

    public String getBrandsSortID() {
        return brandsSortID;
    }

    public void setBrandsSortID(String brandsSortID) {
        this.brandsSortID = brandsSortID;
    }

    public String getBrandsSortName() {
        return brandsSortName;
    }

    public void setBrandsSortName(String brandsSortName) {
        this.brandsSortName = brandsSortName;
    }

    /**
     * Returns the stored list itself, which is null if never set; changes made through it change
     * this object.
     */
    public List<BrandSortDetailInfo> getBrandsSortDetailList() {
        return brandsSortDetailList;
    }

    /**
     * Stores the given reference without copying it.
     */
    public void setBrandsSortDetailList(List<BrandSortDetailInfo> brandsSortDetailList) {
        this.brandsSortDetailList = brandsSortDetailList;
    }
}
