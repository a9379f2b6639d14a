/*
 * Holds three independent strings, an advertising URL, an advertisingPro value and a message. It
 * has plain getters and setters and no logic, and each field stays null until set.
 */
package com.prideto.mall.android.bean.data;

import com.prideto.mall.android.base.BaseBean;

public class RechargeAdvertisingInfo extends BaseBean {
    private String advertisingUrl;
    private String advertisingPro;
    private String msg;

    public String getAdvertisingUrl() {
        return advertisingUrl;
    }

    public void setAdvertisingUrl(String advertisingUrl) {
        this.advertisingUrl = advertisingUrl;
    }

    public String getAdvertisingPro() {
        return advertisingPro;
    }

    public void setAdvertisingPro(String advertisingPro) {
        this.advertisingPro = advertisingPro;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
