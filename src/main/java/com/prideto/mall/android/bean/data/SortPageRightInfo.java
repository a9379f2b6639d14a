/*
 * Right-hand side menu data holding an ad image, the ad's link and a list of SortInfo categories.
 * ad_link has a getter but no setter, so only direct field writes fill it.
 */
package com.prideto.mall.android.bean.data;

import com.prideto.mall.android.base.BaseBean;
import com.prideto.mall.android.function.main.bean.SortInfo;

import java.util.List;

/**
 * 侧滑  节点信息
 */

public class SortPageRightInfo extends BaseBean {

    String ad_image;
    List<SortInfo> classList;
    String ad_link;

    public String getAd_link() {
        return ad_link;
    }

    public String getAd_image() {
        return ad_image;
    }

    public void setAd_image(String ad_image) {
        this.ad_image = ad_image;
    }

    public List<SortInfo> getClassList() {
        return classList;
    }

    public void setClassList(List<SortInfo> classList) {
        this.classList = classList;
    }
}
