/*
 * Sort-order codes that tab clicks store, plus the callbacks for choosing a tab and switching the
 * result layout.
 */
package com.prideto.mall.android.function.search;

public interface ISearchFilter {

    String ST_NEW = "0";
    String ST_POPULAR = "1";
    String ST_PRICE = "2";
    String ST_DEFAULT = "3";

    void onTabClick(int position);

    void onLayoutChange();
}
