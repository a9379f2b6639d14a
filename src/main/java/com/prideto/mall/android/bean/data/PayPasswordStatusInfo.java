/*
 * Reports payment-password state as three mutable strings: whether a password is set, a
 * no-password option, and a description of the no-password amount.
 */
package com.prideto.mall.android.bean.data;

import com.prideto.mall.android.base.BaseBean;

public class PayPasswordStatusInfo extends BaseBean {

    /**
     * The two status values are strings, not booleans, so callers must compare them against the
     * exact text the data carries.
     */
    private String isSetPayPassword;
    private String noPayPassword;
    private String noPayPasswordAmountDes;

    public String getIsSetPayPassword() {
        return isSetPayPassword;
    }

    public void setIsSetPayPassword(String isSetPayPassword) {
        this.isSetPayPassword = isSetPayPassword;
    }

    public String getNoPayPassword() {
        return noPayPassword;
    }

    public void setNoPayPassword(String noPayPassword) {
        this.noPayPassword = noPayPassword;
    }

    public String getNoPayPasswordAmountDes() {
        return noPayPasswordAmountDes;
    }

    public void setNoPayPasswordAmountDes(String noPayPasswordAmountDes) {
        this.noPayPasswordAmountDes = noPayPasswordAmountDes;
    }
}
