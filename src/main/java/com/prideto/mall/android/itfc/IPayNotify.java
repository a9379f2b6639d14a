/*
 * Two no-argument callbacks, one for delivery and one for invoice updates.
 */
package com.prideto.mall.android.itfc;

public interface IPayNotify {
    void notifyDelivery();
    void notifyInvoice();
}
