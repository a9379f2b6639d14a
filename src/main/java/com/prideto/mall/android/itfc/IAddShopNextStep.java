/*
 * Single-method callback that hands an AddShopBean to its implementer.
 */
package com.prideto.mall.android.itfc;

import com.prideto.mall.android.bean.data.AddShopBean;

public interface IAddShopNextStep {

    /**
     *
     * @param addShopBean 跳转时传递的数据
     */
    void IntentShopInfo(AddShopBean addShopBean);
}
