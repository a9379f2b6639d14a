/*
 * Event wrapping a list of HomeFunctionInfo, and unlike most events here it does not extend
 * BaseEvent. The list reference is stored and returned as is, with no copy or null check.
 */
package com.prideto.mall.android.bean.event;

import com.prideto.mall.android.function.main.widget.bottom.HomeFunctionInfo;

import java.util.List;

public class ReloadThemesEvent {
    List<HomeFunctionInfo> data;

    public ReloadThemesEvent(List<HomeFunctionInfo> data) {
        this.data = data;
    }

    public List<HomeFunctionInfo> getData() {
        return data;
    }
}
