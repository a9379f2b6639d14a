/*
 * Holds a remaining-time value as a read-only string; nothing here sets, parses or counts it down.
 */
package com.prideto.mall.android.bean.data;

public class OrderRemainInfo {
    String remainTime;

    public String getRemainTime() {
        return remainTime;
    }
}
