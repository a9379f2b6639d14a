/*
 * Wraps a single date detail string with a getter and a setter.
 */
package com.prideto.mall.android.bean.data;

import com.prideto.mall.android.base.BaseBean;

public class DateList extends BaseBean{
    private String dateDetail;

    public String getDateDetail() {
        return dateDetail;
    }

    public void setDateDetail(String dateDetail) {
        this.dateDetail = dateDetail;
    }
}
