/*
 * Holds three counts, for business managers, shops and withdrawals, as mutable strings with a
 * getter and setter each.
 */
package com.prideto.mall.android.bean.data;

import com.prideto.mall.android.base.BaseBean;

public class MineBusinessManagerInfo extends BaseBean{

    /**
     * The counts stay text, so callers must parse them before doing arithmetic; a non-numeric
     * value fails at that parse, not here.
     */
    private String businessManagerCount;
    private String shopCount;
    private String withdrawCount;

    public String getBusinessManagerCount() {
        return businessManagerCount;
    }

    public void setBusinessManagerCount(String businessManagerCount) {
        this.businessManagerCount = businessManagerCount;
    }

    public String getShopCount() {
        return shopCount;
    }

    public void setShopCount(String shopCount) {
        this.shopCount = shopCount;
    }

    public String getWithdrawCount() {
        return withdrawCount;
    }

    public void setWithdrawCount(String withdrawCount) {
        this.withdrawCount = withdrawCount;
    }
}
