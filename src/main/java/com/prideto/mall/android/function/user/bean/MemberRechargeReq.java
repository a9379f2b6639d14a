/*
 * Carries the five string values of a member recharge request, set once through the constructor;
 * with no getters, reading them needs same-package access or reflection.
 */
package com.prideto.mall.android.function.user.bean;

public class MemberRechargeReq {

    /**
     * 用户id
     */
    String userID;
    /**
     * 手机号
     */
    String mobile;
    /**
     * 卡号
     */
    String cardNum;
    /**
     * 充值金额
     */
    String amount;
    /**
     * 充值方式
     */
    String rechargeType;

    /**
     * Stores each argument exactly as given, including null; the amount is neither parsed nor
     * range-checked here.
     */
    public MemberRechargeReq(String userID, String mobile, String cardNum, String amount, String rechargeType) {
        this.userID = userID;
        this.mobile = mobile;
        this.cardNum = cardNum;
        this.amount = amount;
        this.rechargeType = rechargeType;
    }
}

/**
 * 会员充值请求
 */
