package com.prideto.mall.android.bean.event;

import com.prideto.mall.android.base.BaseEvent;

/**
 * Search text entered on a tabbed manager screen. type is the index of the tab it is meant for.
 */
public class SearchContentEvent extends BaseEvent {
    String searchContent;
    int type;

    public String getSearchContent() {
        return searchContent;
    }

    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
