/*
 * Merges the product and entry-action contracts into one element type and adds no members.
 */
package com.prideto.mall.android.function.main.itfc;

public interface IHomeColumnInnerData extends IProductInfo, IFuncAction {
}
