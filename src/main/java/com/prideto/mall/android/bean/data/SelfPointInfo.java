/*
 * Pickup choices for an order: the points and the available times. Java serialization of this bean
 * also writes both lists, so every element in them must be serializable too.
 */
package com.prideto.mall.android.bean.data;

import com.prideto.mall.android.base.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 自提信息
 */
public class SelfPointInfo extends BaseBean implements Serializable {
    List<PointInfo> pointInfoList;//自提点
    List<DateList> dateList;//自提时间

    public List<PointInfo> getPointInfoList() {
        return pointInfoList;
    }

    public List<DateList> getDateList() {
        return dateList;
    }
}
