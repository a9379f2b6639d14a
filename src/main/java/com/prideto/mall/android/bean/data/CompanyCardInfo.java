/*
 * Read-only shopping card record holding ID, balance, total and validity date as strings; it is
 * declared Serializable and has no setters.
 */
package com.prideto.mall.android.bean.data;

import com.prideto.mall.android.base.BaseBean;

import java.io.Serializable;

public class CompanyCardInfo extends BaseBean implements Serializable {
    String shoppingCardID;
    String balance;
    String total;
    String validDate;

    public String getShoppingCardID() {
        return shoppingCardID;
    }

    public String getBalance() {
        return balance;
    }

    public String getTotal() {
        return total;
    }

    public String getValidDate() {
        return validDate;
    }
}
