package com.prideto.mall.android.bean.data;

import com.prideto.mall.android.bean.other.SelectableBean;

import java.io.Serializable;
import java.util.List;

/**
 * 地区信息. Used by the address picker, the region filter (hence selectable) and the nation
 * pavilion page, where pavilionList holds the region's pavilions. The picker passes region lists
 * to its fragments as a Serializable.
 */
public class RegionInfo extends SelectableBean implements Serializable {
    String regionID;
    String regionName;
    String englishName;
    List<NationalPavilionInfo> pavilionList;

    public RegionInfo(String regionID, String regionName) {
        this.regionID = regionID;
        this.regionName = regionName;
    }

    public String getRegionID() {
        return regionID;
    }

    public String getRegionName() {
        return regionName;
    }

    public String getEnglishName() {
        return englishName;
    }

    public List<NationalPavilionInfo> getPavilionList() {
        return pavilionList;
    }
}
