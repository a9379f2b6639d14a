package com.prideto.mall.android.bean.data;

import com.prideto.mall.android.base.BaseBean;

/**
 * 区县信息. The add-shop steps also wrap provinces and cities in it to fill the three-level
 * picker.
 */
public class AreaInfo extends BaseBean {
    String areaID;
    String areaName;

    public String getAreaID() {
        return areaID;
    }

    public void setAreaID(String areaID) {
        this.areaID = areaID;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    /**
     * The option picker shows each item's toString(), so this is the name.
     */
    @Override
    public String toString() {
        return areaName;
    }
}
