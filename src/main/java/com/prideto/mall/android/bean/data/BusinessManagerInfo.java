/*
 * Holds a business manager account's login, contact, commission and shop count fields as strings.
 * An int OpearateType records which account operation the data is for. Every member is a plain
 * getter or setter.
 */
package com.prideto.mall.android.bean.data;

import com.prideto.mall.android.base.BaseBean;

public class BusinessManagerInfo extends BaseBean {

    private String businessManagerID;//用户ID
    private String accountName;//账号名称（登录名）
    private String contactName;//联系人名字
    private String mobile;//联系电话
    private String contactPhone;//联系人手机
    /**
     * The password and its confirmation are stored side by side, and no method here compares them.
     */
    private String password;//登录密码
    private String surePassword;//确认登录密码
    private int OpearateType;//*0:验证平台；1：创建账号；2：重置密码；3：重置活动允许；4：重设联系电话,5:编辑账号
    private String shopCount;//正在活动商铺数量
    private String commissionProportion;//佣金比例
    /**
     * Separate from accountName and contactName; each of the three is set on its own.
     */
    private String businessManagerName;

    public String getBusinessManagerName() {
        return businessManagerName;
    }

    public void setBusinessManagerName(String businessManagerName) {
        this.businessManagerName = businessManagerName;
    }

    /**
     * mobile and contactPhone are distinct fields with their own accessors; setting one leaves the
     * other unchanged.
     */
    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCommissionProportion() {
        return commissionProportion;
    }

    public void setCommissionProportion(String commissionProportion) {
        this.commissionProportion = commissionProportion;
    }

    public String getShopCount() {
        return shopCount;
    }

    public void setShopCount(String shopCount) {
        this.shopCount = shopCount;
    }

    /**
     * Returns the raw int; the codes listed on the field are not checked, so any int value can be
     * stored and read back.
     */
    public int getOpearateType() {
        return OpearateType;
    }

    /**
     * The field name is capitalised and the parameter is not, so the bare assignment writes the
     * field without needing a this. qualifier.
     */
    public void setOpearateType(int opearateType) {
        OpearateType = opearateType;
    }



    public String getBusinessManagerID() {
        return businessManagerID;
    }

    public void setBusinessManagerID(String businessManagerID) {
        this.businessManagerID = businessManagerID;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getSurePassword() {
        return surePassword;
    }

    public void setSurePassword(String surePassword) {
        this.surePassword = surePassword;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

}
