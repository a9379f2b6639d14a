/*
 * Read-only pair of a store category's ID and name, with no setters.
 */
package com.prideto.mall.android.bean.data;

import com.prideto.mall.android.base.BaseBean;

/**
 * 闪购—商家分类
 */

public class StoreSortInfo extends BaseBean {

    String sortName;
    String sortID;

    public String getSortID() {
        return sortID;
    }

    public String getSortName() {
        return sortName;
    }
}
