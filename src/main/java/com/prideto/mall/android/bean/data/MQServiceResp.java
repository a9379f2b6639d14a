/*
 * Exposes an app key, a URL and an entity id as read-only strings; the class has no setters.
 */
package com.prideto.mall.android.bean.data;

public class MQServiceResp {
    String appKey;
    String url;
    String entId;

    public String getAppKey() {
        return appKey;
    }

    public String getUrl() {
        return url;
    }

    public String getEntId() {
        return entId;
    }
}
