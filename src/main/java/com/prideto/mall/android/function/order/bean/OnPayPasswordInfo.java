/*
 * Maps a payment password status code to three checks: "0" pays with a password, "1" must set one,
 * "2" pays without one; any other code makes all three false.
 */
package com.prideto.mall.android.function.order.bean;

public class OnPayPasswordInfo {

    String status = "0";

    public String getStatus() {
        return status;
    }

    public boolean isCanPayWithPassword(){
        return "0".equals(status);
    }

    public boolean isNeddSetPassword(){
        return "1".equals(status);
    }

    public boolean isCanPayWithoutPassword(){
        return "2".equals(status);     //免密支付
    }
}
