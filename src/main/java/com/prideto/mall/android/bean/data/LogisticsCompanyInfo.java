/*
 * An ID and a display name for one carrier, both text and read through getters only.
 */
package com.prideto.mall.android.bean.data;

import com.prideto.mall.android.base.BaseBean;

/**
 * 物流公司
 */
public class LogisticsCompanyInfo extends BaseBean {
    String companyID;
    String companyName;

    public String getCompanyID() {
        return companyID;
    }

    public String getCompanyName() {
        return companyName;
    }
}
