/*
 * Price figures for an order, including a final price pair that may count virtual price.
 */
package com.prideto.mall.android.function.order.itfc;

import android.support.v4.util.Pair;

public interface IGenerateData {
    Pair<Float, Float> getFinalPrice(boolean includeVirtualPrice);

    float getProsTotalPrice();

    float getTranslationCost();

    float getInvoiceCost();

    float getGiftDiscountPrice();
}
