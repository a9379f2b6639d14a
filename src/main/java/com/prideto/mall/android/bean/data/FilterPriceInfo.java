/*
 * A price filter option string plus a local selection flag that starts as false.
 */
package com.prideto.mall.android.bean.data;

public class FilterPriceInfo {
    String filterPrice;
    /**
     * A boxed Boolean, so setbLocalCheck accepts null, and unboxing that null would throw.
     */
    Boolean bLocalCheck = false;  //本地操作选中

    public String getFilterPrice() {
        return filterPrice;
    }

    public void setFilterPrice(String filterPrice) {
        this.filterPrice = filterPrice;
    }

    public Boolean getbLocalCheck() {
        return bLocalCheck;
    }

    public void setbLocalCheck(Boolean bLocalCheck) {
        this.bLocalCheck = bLocalCheck;
    }
}
