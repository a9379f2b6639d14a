/*
 * Event carrying a RegionInfo together with an int level, both replaceable through setters. The
 * constructor stores the level as given, with no range check.
 */
package com.prideto.mall.android.bean.event;

import com.prideto.mall.android.base.BaseEvent;
import com.prideto.mall.android.bean.data.RegionInfo;

public class RegionEvent extends BaseEvent {
    int level;
    RegionInfo regionInfo;

    public RegionEvent(int level, RegionInfo regionInfo) {
        this.level = level;
        this.regionInfo = regionInfo;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public RegionInfo getRegionInfo() {
        return regionInfo;
    }

    public void setRegionInfo(RegionInfo regionInfo) {
        this.regionInfo = regionInfo;
    }
}
