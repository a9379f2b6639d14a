/*
 * Read-only holder of four string values about a user for placing an order; the fields have
 * getters but no setters, so only same-package code or reflection can fill them.
 */
package com.prideto.mall.android.function.user.bean;

public class MakeOrderUserInfo {
    /**
     * Point amounts are kept as strings, and each getter returns null until its field is set.
     */
    String userID, userName, temporaryPoints, enableMakePoints;

    public String getUserID() {
        return userID;
    }

    public String getUserName() {
        return userName;
    }

    public String getTemporaryPoints() {
        return temporaryPoints;
    }

    public String getEnableMakePoints() {
        return enableMakePoints;
    }
}
