package com.prideto.mall.android.bean.data;

import com.prideto.mall.android.base.BaseBean;

/**
 * Bind status of a mobile, with the identity and region the server already holds for it.
 */
public class BindInfo extends BaseBean {
    String bindStatus;
    String identity;
    String area;
    String provinceID;
    String cityID;
    String districtID;

    public String getBindStatus() {
        return bindStatus;
    }

    public String getIdentity() {
        return identity;
    }

    public String getArea() {
        return area;
    }

    public String getProvinceID() {
        return provinceID;
    }

    public String getCityID() {
        return cityID;
    }

    public String getDistrictID() {
        return districtID;
    }
}
