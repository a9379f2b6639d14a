/*
 * Carries one page's content as an advertisement, a list of SortInfo and a list of
 * OtherColumnData. Each getter returns its field as stored, so any of them is null if it was never
 * set.
 */
package com.prideto.mall.android.function.crossBorder.bean;

import com.prideto.mall.android.bean.data.AdvertiseInfo;
import com.prideto.mall.android.function.main.bean.OtherColumnData;
import com.prideto.mall.android.function.main.bean.SortInfo;

import java.util.List;

public class CrossBorderPageData {
    AdvertiseInfo advertisement;
    List<SortInfo> classList;
    List<OtherColumnData> columnList;

    public AdvertiseInfo getAdvertisement() {
        return advertisement;
    }

    public List<SortInfo> getClassList() {
        return classList;
    }

    public List<OtherColumnData> getColumnList() {
        return columnList;
    }
}
