/*
 * Carries balance figures, bank binding details, tips texts, points and commission, all as
 * strings. Only canBalancePay interprets a value; every other member is a plain getter or setter
 * that passes the string through unchanged.
 */
package com.prideto.mall.android.bean.data;

import android.text.TextUtils;

import com.prideto.mall.android.base.BaseBean;

public class BalanceInfo extends BaseBean {
    /**
     * Amounts such as balance, enableBalance and earnings are strings, so any arithmetic needs
     * parsing by the caller.
     */
    String balancePay;
    String disableBalance;
    String tips;
    String balance;
    String enableBalance;
    String earnings;
    String cardNum;
    String bankAccount;
    String bank;
    String bankAccountName;
    String drawMoneyTips;
    String drawPointsTips;
    String businessPoint;//业务点积分
    String commission;
    private String completeStatus;//基本信息状态

    //商户
    String sellerBindKaiHuHang;
    /**
     * The sellerBind fields are a separate set from bank, bankAccount and bankAccountName; nothing
     * in this class copies one set into the other.
     */
    String sellerBindName;
    String sellerBindBank;

    /**
     * bindCardNum and bindName are independent of cardNum and bankAccountName; setting one never
     * updates the other.
     */
    private String bindCardNum;

    private String bindName;
    /**
     * True only when balancePay is exactly "1"; TextUtils.equals accepts null, so a missing value
     * gives false instead of throwing.
     */
    public boolean canBalancePay() {
        return TextUtils.equals(balancePay,"1");
    }

    /**
     * bank, bankAccount, bankAccountName, disableBalance, enableBalance and balance have getters
     * only, so this class offers no way to change them.
     */
    public String getBank() {
        return bank;
    }

    public String getBankAccountName() {
        return bankAccountName;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public String getDisableBalance() {
        return disableBalance;
    }

    public String getEnableBalance() {
        return enableBalance;
    }

    public String getBalance() {
        return balance;
    }

    public String getEarnings() {
        return earnings;
    }

    public void setEarnings(String earnings) {
        this.earnings = earnings;
    }

    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getDrawMoneyTips() {
        return drawMoneyTips;
    }

    public void setDrawMoneyTips(String drawMoneyTips) {
        this.drawMoneyTips = drawMoneyTips;
    }

    public String getDrawPointsTips() {
        return drawPointsTips;
    }

    public void setDrawPointsTips(String drawPointsTips) {
        this.drawPointsTips = drawPointsTips;
    }

    public String getBusinessPoint() {
        return businessPoint;
    }

    public void setBusinessPoint(String businessPoint) {
        this.businessPoint = businessPoint;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public String getSellerBindBank() {
        return sellerBindBank;
    }

    public void setSellerBindBank(String sellerBindBank) {
        this.sellerBindBank = sellerBindBank;
    }

    public String getSellerBindName() {
        return sellerBindName;
    }

    public void setSellerBindName(String sellerBindName) {
        this.sellerBindName = sellerBindName;
    }

    public String getSellerBindKaiHuHang() {
        return sellerBindKaiHuHang;
    }

    public void setSellerBindKaiHuHang(String sellerBindKaiHuHang) {
        this.sellerBindKaiHuHang = sellerBindKaiHuHang;
    }

    public String getBindCardNum() {
        return bindCardNum;
    }

    public void setBindCardNum(String bindCardNum) {
        this.bindCardNum = bindCardNum;
    }

    public String getBindName() {
        return bindName;
    }

    public void setBindName(String bindName) {
        this.bindName = bindName;
    }

    /**
     * Returned as stored; this class attaches no meaning to any status value.
     */
    public String getCompleteStatus() {
        return completeStatus;
    }

    public void setCompleteStatus(String completeStatus) {
        this.completeStatus = completeStatus;
    }
}
