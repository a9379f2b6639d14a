/*
 * Contract for a cart group that checks or unchecks all its children and receives each child's
 * check, attribute-select and single-delete events, with the child passed back.
 */
package com.prideto.mall.android.function.user.itfc;

import com.prideto.mall.android.bean.data.ProductInfo;

/**
 * 父项勾选状态修改
 */

public interface IShopcartCheckParent {
    void checkAllChild(boolean checked);

    void onChildChecked(boolean checked);

    void onChildProductAttrSelect(ProductInfo productInfo, IShopcartCheckChild child);

    void onChildSingleDelete(ProductInfo productInfo, IShopcartCheckChild child);

    boolean onProductDelete();
}
