/*
 * One pickup point's ID, description, phone, address and default mark, all text with getters only.
 * It is Serializable, and its own fields are all Strings.
 */
package com.prideto.mall.android.bean.data;

import com.prideto.mall.android.base.BaseBean;

import java.io.Serializable;

/**
 * One self-pickup point. checked is "1" for the point picked by default.
 */
public class PointInfo extends BaseBean implements Serializable {
    String pointID;
    String pointDetail;
    String mobile;
    String address;
    String checked;

    public String getPointID() {
        return pointID;
    }

    public String getPointDetail() {
        return pointDetail;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }

    public String getChecked() {
        return checked;
    }
}
