/*
 * One line of fund history: what happened, the points involved and when, all three kept as
 * unparsed text.
 */
package com.prideto.mall.android.bean.data;

import com.prideto.mall.android.base.BaseBean;

/**
 * 资金明细
 */
public class FundInfo extends BaseBean {
    String assetsContent;
    String assetsPoints;
    String assetsDate;

    public String getAssetsContent() {
        return assetsContent;
    }

    public String getAssetsPoints() {
        return assetsPoints;
    }

    public String getAssetsDate() {
        return assetsDate;
    }
}
