/*
 * Holds one account record as strings. Its type and its status each come as both a display text
 * and a number string, alongside the amount, an image, a time and a remark. The constants give the
 * number strings for four record types and three processing statuses.
 */
package com.prideto.mall.android.bean.data;

import com.prideto.mall.android.base.BaseBean;

public class RecordeInfo extends BaseBean {

    /**
     * These are strings to match the form of recordeTypeNum. This class never compares against
     * them itself, so any matching happens in callers. No check ties the recordeType text to its
     * number.
     */
    public static final String TYPE_CHARGE = "1";//充值
    public static final String TYPE_CONSUME = "2";//购物消费
    public static final String TYPE_WITHDRAW = "3";//提现
    public static final String TYPE_EARNINGS = "4";//赚钱

    /**
     * Meant for recordeStatusNum in the same way; a value outside these three is not rejected
     * here.
     */
    public static final String STATUS_PROGRESS = "0";//处理中
    public static final String STATUS_FINISH = "1";//兑换成功
    public static final String STATUS_REFUSE = "2";//兑取失败

    String recordeType;//类型
    String recordeTypeNum;//类型的对应数字
    String recordePrice;//记录的具体金额
    String recordeStatus;//状态
    String recordeStatusNum;//状态的对应数字，记录处理状态
    String recordeImage;//充值图片
    String recordeTime;//充值时间
    String remark;//备注



    public String getRemark() {
        return remark;
    }

    public String getRecordeImage() {
        return recordeImage;
    }

    public void setRecordeImage(String recordeImage) {
        this.recordeImage = recordeImage;
    }

    public String getRecordeTime() {
        return recordeTime;
    }

    public void setRecordeTime(String recordeTime) {
        this.recordeTime = recordeTime;
    }

    public String getRecordeStatus() {
        return recordeStatus;
    }

    public void setRecordeStatus(String recordeStatus) {
        this.recordeStatus = recordeStatus;
    }

    public String getRecordeStatusNum() {
        return recordeStatusNum;
    }

    public void setRecordeStatusNum(String recordeStatusNum) {
        this.recordeStatusNum = recordeStatusNum;
    }

    public String getRecordeType() {
        return recordeType;
    }

    public void setRecordeType(String recordeType) {
        this.recordeType = recordeType;
    }

    public String getRecordeTypeNum() {
        return recordeTypeNum;
    }

    public void setRecordeTypeNum(String recordeTypeNum) {
        this.recordeTypeNum = recordeTypeNum;
    }

    public String getRecordePrice() {
        return recordePrice;
    }

    public void setRecordePrice(String recordePrice) {
        this.recordePrice = recordePrice;
    }
}
