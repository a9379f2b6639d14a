/*
 * List row for one community store. It shares several fields with the detail bean and adds an ID
 * and a distance, but lacks the notice, collected flag and category list. Distance is text, so
 * sorting by it needs parsing first.
 */
package com.prideto.mall.android.bean.data;

import com.prideto.mall.android.base.BaseBean;

import java.util.List;

/**
 * 社区店列表项
 */
public class CommunityStoreInfo extends BaseBean {
    String communityID;
    String communityName;
    String communityLogo;
    String distance;
    String address;
    String contact;
    String remark;
    List<DiscountInfo> discountList;//促销方式

    public String getCommunityID() {
        return communityID;
    }

    public String getCommunityName() {
        return communityName;
    }

    public String getCommunityLogo() {
        return communityLogo;
    }

    public String getDistance() {
        return distance;
    }

    public String getAddress() {
        return address;
    }

    public String getContact() {
        return contact;
    }

    public String getRemark() {
        return remark;
    }

    public List<DiscountInfo> getDiscountList() {
        return discountList;
    }
}
