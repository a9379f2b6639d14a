/*
 * Read-only row for one user under a shop: the user's mobile, a date, and the referrer's name and
 * mobile, all as Strings with getters only.
 */
package com.prideto.mall.android.bean.data;

import com.prideto.mall.android.base.BaseBean;

/**
 * 商家下级用户
 */
public class StoreUserInfo extends BaseBean {
    String mobile;
    String date;
    String references;
    String referencesMobile;

    public String getMobile() {
        return mobile;
    }

    public String getDate() {
        return date;
    }

    public String getReferences() {
        return references;
    }

    public String getReferencesMobile() {
        return referencesMobile;
    }
}
