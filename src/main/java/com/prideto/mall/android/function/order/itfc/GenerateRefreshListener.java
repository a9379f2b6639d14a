/*
 * Callbacks for the order screen to refresh everything or to report an invoice chosen at a list
 * position.
 */
package com.prideto.mall.android.function.order.itfc;

import com.prideto.mall.android.bean.data.OrderCreateInvoice;

public interface GenerateRefreshListener {
    void refreshAll();

    void onInvoiceClick(int position, String originInvoiceId, OrderCreateInvoice invoiceSelectedFromDialog);
}
