/*
 * Wraps one charged amount as text; it is null until set.
 */
package com.prideto.mall.android.bean.data;

import com.prideto.mall.android.base.BaseBean;

/**
 * 充值卡充值结果
 */
public class CardChargeInfo extends BaseBean {
    String amount;

    public String getAmount() {
        return amount;
    }
}
