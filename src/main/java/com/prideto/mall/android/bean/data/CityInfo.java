package com.prideto.mall.android.bean.data;

import com.prideto.mall.android.base.BaseBean;

import java.util.List;

/**
 * 城市信息, with its districts in areaList.
 */
public class CityInfo extends BaseBean {
    String cityId;
    String cityName;
    List<AreaInfo> areaList;

    /**
     * Builds an entry that has only a name, such as the "all cities" option; its ID stays null.
     */
    public CityInfo(String cityName) {
        this.cityName = cityName;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public List<AreaInfo> getAreaList() {
        return areaList;
    }
}
