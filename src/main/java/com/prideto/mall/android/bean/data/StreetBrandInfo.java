/*
 * Wraps the list of street brand categories, with one getter and one setter for that list.
 */
package com.prideto.mall.android.bean.data;

import com.prideto.mall.android.base.BaseBean;

import java.util.List;

/**
 * 街边品牌信息
 */

public class StreetBrandInfo extends BaseBean {

    private List<BrandSortInfo> brandsSortList;

    public List<BrandSortInfo> getBrandsSortList() {
        return brandsSortList;
    }

    public void setBrandsSortList(List<BrandSortInfo> brandsSortList) {
        this.brandsSortList = brandsSortList;
    }
}
