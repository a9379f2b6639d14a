/*
 * Holds one withdrawal request under review: shop, date, applied and paid-out amounts, fee, bank
 * and contact details, reviewer and review status, all as Strings. Only localOpearteType has a
 * setter. It records on the device which decision was chosen for the request, while the other
 * fields keep the values they were filled with.
 */
package com.prideto.mall.android.bean.data;

import com.prideto.mall.android.base.BaseBean;

/**
 * 提现审核
 */
public class WithdrawalExamineInfo extends BaseBean {
    String withdrawalID;
    String shopName;
    String shopType;
    String date;
    String applyAmount;
    String withdrawalAmount;
    String fee;
    String bankName;
    String bankAccount;
    String contactName;
    String contactPhone;
    String examineName;
    String examineStatus;
    String localOpearteType;//本地操作类型: 0通过, 1拒绝

    public String getWithdrawalID() {
        return withdrawalID;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopType() {
        return shopType;
    }

    public String getDate() {
        return date;
    }

    public String getApplyAmount() {
        return applyAmount;
    }

    public String getWithdrawalAmount() {
        return withdrawalAmount;
    }

    public String getFee() {
        return fee;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public String getExamineName() {
        return examineName;
    }

    public String getExamineStatus() {
        return examineStatus;
    }

    public String getLocalOpearteType() {
        return localOpearteType;
    }

    /**
     * Accepts any String without checking it; only the two codes noted on the field carry a
     * meaning.
     */
    public void setLocalOpearteType(String localOpearteType) {
        this.localOpearteType = localOpearteType;
    }
}
