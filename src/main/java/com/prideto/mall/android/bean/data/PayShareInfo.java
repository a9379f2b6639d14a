/*
 * Post-payment share and cashback offer held as seven text fields read through getters. Writing a
 * flag test as "1".equals(getCanShare()) gives false for a null value without a separate null
 * check.
 */
package com.prideto.mall.android.bean.data;

import com.prideto.mall.android.base.BaseBean;

/**
 * Share and cashback offer after a payment. The flags are strings; only "1" counts as on.
 */
public class PayShareInfo extends BaseBean {
    String canShare;
    String canGetBack;
    String bannerUrl;
    String shareTitle;
    String shareLink;
    String shareLogo;
    String cashBack;

    public String getCanShare() {
        return canShare;
    }

    public String getCanGetBack() {
        return canGetBack;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareLink() {
        return shareLink;
    }

    public String getShareLogo() {
        return shareLogo;
    }

    public String getCashBack() {
        return cashBack;
    }
}
