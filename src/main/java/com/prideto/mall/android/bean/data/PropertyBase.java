/*
 * One option of a product spec: an ID and a name, both text, Serializable, with getters only.
 */
package com.prideto.mall.android.bean.data;

import com.prideto.mall.android.base.BaseBean;

import java.io.Serializable;

/**
 * 商品规格的一个选项
 */
public class PropertyBase extends BaseBean implements Serializable {
    String detailID;
    String detailName;

    public String getDetailID() {
        return detailID;
    }

    public String getDetailName() {
        return detailName;
    }
}
