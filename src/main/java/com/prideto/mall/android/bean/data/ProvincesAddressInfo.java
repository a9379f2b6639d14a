/*
 * Carries the whole province list in one bean with a plain getter and setter; each province holds
 * its own city list.
 */
package com.prideto.mall.android.bean.data;

import com.prideto.mall.android.base.BaseBean;

import java.util.List;

public class ProvincesAddressInfo extends BaseBean {
    private List<ProvincesInfo> provincesList;

    public List<ProvincesInfo> getProvincesList() {
        return provincesList;
    }

    public void setProvincesList(List<ProvincesInfo> provincesList) {
        this.provincesList = provincesList;
    }
}
