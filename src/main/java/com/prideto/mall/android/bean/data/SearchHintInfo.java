/*
 * Holds one search hint text, readable through its getter and with no setter.
 */
package com.prideto.mall.android.bean.data;

public class SearchHintInfo {

    String searchContent;
    public String getSearchContent() {
        return searchContent;
    }

}
