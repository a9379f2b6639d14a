/*
 * Holds one province's id and name together with its cities. It forms the middle level between
 * ProvincesAddressInfo's list and each CityInfo.
 */
package com.prideto.mall.android.bean.data;

import com.prideto.mall.android.base.BaseBean;

import java.util.List;

public class ProvincesInfo extends BaseBean {
  private   String provincesID;
  private   String provincesName;

    /**
     * Null until set; getCityList returns the list exactly as stored.
     */
    private List<CityInfo> cityList;

    public String getProvincesID() {
        return provincesID;
    }

    public void setProvincesID(String provincesID) {
        this.provincesID = provincesID;
    }

    public String getProvincesName() {
        return provincesName;
    }

    public void setProvincesName(String provincesName) {
        this.provincesName = provincesName;
    }

    public List<CityInfo> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityInfo> cityList) {
        this.cityList = cityList;
    }
}
