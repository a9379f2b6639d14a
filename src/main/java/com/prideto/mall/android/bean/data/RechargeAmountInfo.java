/*
 * Holds the choices for two kinds of top-up, a gas card and mobile phone credit. Each kind has its
 * own list of RechargeAmountItemInfo amounts and its own tip text, and the bean also carries a
 * mobile number and a gas card number. Every list, tip and number is read and set independently.
 * Nothing here links a list to its tip or checks the numbers, and each field stays null until set.
 */
package com.prideto.mall.android.bean.data;

import com.prideto.mall.android.base.BaseBean;

import java.util.List;

public class RechargeAmountInfo extends BaseBean {
    private List<RechargeAmountItemInfo> gasAmountList;//中石油充值金额
    private List<RechargeAmountItemInfo> callsAmountList;//手机话费充值金额

    private String gasTips;//中石油充值提示语
    private String callsTips;//手机话费充值提示语

    private String mobile;
    private String gasCard;//中石油卡号


    public List<RechargeAmountItemInfo> getGasAmountList() {
        return gasAmountList;
    }


    public void setGasAmountList(List<RechargeAmountItemInfo> gasAmountList) {
        this.gasAmountList = gasAmountList;
    }

    public List<RechargeAmountItemInfo> getCallsAmountList() {
        return callsAmountList;
    }

    public void setCallsAmountList(List<RechargeAmountItemInfo> callsAmountList) {
        this.callsAmountList = callsAmountList;
    }

    public String getGasTips() {
        return gasTips;
    }

    public void setGasTips(String gasTips) {
        this.gasTips = gasTips;
    }

    public String getCallsTips() {
        return callsTips;
    }

    public void setCallsTips(String callsTips) {
        this.callsTips = callsTips;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getGasCard() {
        return gasCard;
    }

    public void setGasCard(String gasCard) {
        this.gasCard = gasCard;
    }
}
