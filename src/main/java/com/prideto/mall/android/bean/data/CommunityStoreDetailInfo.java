/*
 * Detail of one community store: text for name, logo, notice, remark, address and contact, plus
 * lists of promotions and in-store categories, all read through getters only. Both lists are
 * returned as stored rather than copied, and they are null when absent.
 */
package com.prideto.mall.android.bean.data;

import com.prideto.mall.android.base.BaseBean;
import com.prideto.mall.android.function.main.bean.SortInfo;

import java.util.List;

/**
 * 社区店详情
 */
public class CommunityStoreDetailInfo extends BaseBean {
    String communityName;
    String communityLogo;
    String publishNotice;
    String remark;
    /**
     * A collected flag held as text, not a boolean, so test it with a string comparison.
     */
    String isCollected;
    String address;
    String contact;
    List<DiscountInfo> discountList;//促销方式
    List<SortInfo> classList;//店内分类

    public String getCommunityName() {
        return communityName;
    }

    public String getCommunityLogo() {
        return communityLogo;
    }

    public String getPublishNotice() {
        return publishNotice;
    }

    public String getRemark() {
        return remark;
    }

    public String getIsCollected() {
        return isCollected;
    }

    public String getAddress() {
        return address;
    }

    public String getContact() {
        return contact;
    }

    public List<DiscountInfo> getDiscountList() {
        return discountList;
    }

    public List<SortInfo> getClassList() {
        return classList;
    }
}
