/*
 * Read-only pair of a refund reason text and its ID; neither field has a setter.
 */
package com.prideto.mall.android.bean.data;

import com.prideto.mall.android.base.BaseBean;

public class AsReasonInfo extends BaseBean {
    String refundReason;
    String reasonID;

    public String getRefundReason() {
        return refundReason;
    }

    public String getReasonID() {
        return reasonID;
    }
}
