/*
 * Contract for a cart child item: its checked state, display mode changes, and attribute selection
 * or deletion of one product.
 */
package com.prideto.mall.android.function.user.itfc;

import com.prideto.mall.android.bean.data.ProductInfo;

/**
 * 子项勾选状态修改
 */

public interface IShopcartCheckChild {
    void checkSelf(boolean checked);

    boolean isChecked();

    void notifyCheckStatus();

    void notifyEditAll();

    void notifyNormal();

    void selectProductAttr(ProductInfo productInfo);

    void deleteSingle(ProductInfo productInfo);
}
