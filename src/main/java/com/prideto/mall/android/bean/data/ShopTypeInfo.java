/*
 * Holds one shop type's name as text, read through its getter.
 */
package com.prideto.mall.android.bean.data;

import com.prideto.mall.android.base.BaseBean;

/**
 * 店铺类型
 */
public class ShopTypeInfo extends BaseBean {
    String typeName;

    public String getTypeName() {
        return typeName;
    }
}
