/*
 * Time slot for flash-sale products, holding a time label, status text and a separate status
 * number.
 */
package com.prideto.mall.android.bean.data;

import com.prideto.mall.android.base.BaseBean;

public class FlashProductTime extends BaseBean {
    private String flashTime;
    private String flashStatus;
    private String flashStatusNum;

    /**
     * Sets only time and status; flashStatusNum stays null until its setter is called.
     */
    public FlashProductTime(String time, String state) {
        this.flashTime = time;
        this.flashStatus = state;
    }

    public String getFlashStatus() {
        return flashStatus;
    }

    public void setFlashStatus(String flashStatus) {
        this.flashStatus = flashStatus;
    }

    public String getFlashTime() {
        return flashTime;
    }

    public void setFlashTime(String flashTime) {
        this.flashTime = flashTime;
    }

    public String getFlashStatusNum() {
        return flashStatusNum;
    }

    public void setFlashStatusNum(String flashStatusNum) {
        this.flashStatusNum = flashStatusNum;
    }
}
