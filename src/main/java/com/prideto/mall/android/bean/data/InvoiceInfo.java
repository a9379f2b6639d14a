/*
 * Holds an invoice's cost and class as plain strings, each read and written through its own getter
 * and setter, with no parsing or checks.
 */
package com.prideto.mall.android.bean.data;

import com.prideto.mall.android.base.BaseBean;

public class InvoiceInfo extends BaseBean{
    String invoiceCost;
    String invoiceClass;

    public String getInvoiceCost() {
        return invoiceCost;
    }

    public void setInvoiceCost(String invoiceCost) {
        this.invoiceCost = invoiceCost;
    }

    public String getInvoiceClass() {
        return invoiceClass;
    }

    public void setInvoiceClass(String invoiceClass) {
        this.invoiceClass = invoiceClass;
    }
}
