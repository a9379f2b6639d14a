package com.prideto.mall.android.bean.data;

import com.prideto.mall.android.base.BaseBean;

import java.util.List;

/**
 * Nation pavilion home: the advert plus the regions, each with its pavilions.
 */
public class PavilionInfo extends BaseBean {
    String ad_image;
    String ad_link;
    List<RegionInfo> regionList;

    public String getAd_image() {
        return ad_image;
    }

    public String getAd_link() {
        return ad_link;
    }

    public List<RegionInfo> getRegionList() {
        return regionList;
    }
}
