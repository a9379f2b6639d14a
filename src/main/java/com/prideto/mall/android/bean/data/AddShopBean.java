/*
 * Holds one shop application as a flat set of 22 text fields, each with a plain getter and setter
 * and no checks, so any value can be overwritten, including with null or an empty string. Nothing
 * here ties fields together: a place name and its ID, or a login account and its password, are set
 * separately and agree only if callers set both. Every field starts null, so a value nobody filled
 * stays null when read. Numbers such as credit points and yes/no choices are text too and are
 * never parsed here.
 */
package com.prideto.mall.android.bean.data;

import com.prideto.mall.android.base.BaseBean;

/**
 * Data collected by the add-shop steps. Each step fills its own part and the activity hands the
 * bean to the next step as JSON; the last step sends it with UserService.addShops.
 */
public class AddShopBean extends BaseBean {
    /**
     * The applicant's own number, held apart from contactPhone below; nothing copies one into the
     * other.
     */
    String mobile;
    String gender;
    String contactName;
    String contactPhone;
    String email;
    String company;
    String businessLicense;
    String legalPerson;
    String identity;
    /**
     * The license region is held three ways: a display name, its ID and the free-text detail line.
     * A choice from a picker should set both the name and the ID so the two stay in step.
     */
    String businessLicensePlace;
    String businessLicensePlaceID;
    String businessLicenseDetailPlace;
    /**
     * Kept as a String, so leading zeros and long digit runs survive, unlike in a numeric type. No
     * format or length check is made.
     */
    String bankAccountNumber;
    String branchBankName;
    String branchBankPlace;
    String shopCategory;
    /**
     * Text, not a number; code that does arithmetic with it must parse it and handle null or
     * non-numeric input itself.
     */
    String creditPoint;
    String shopName;
    String shopLogo;
    String shopLoginAccount;
    String shopLoginPassword;
    /**
     * A flag stored as text. This class does not limit it to any set of values.
     */
    String needExamineProduct;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getBusinessLicense() {
        return businessLicense;
    }

    public void setBusinessLicense(String businessLicense) {
        this.businessLicense = businessLicense;
    }

    public String getLegalPerson() {
        return legalPerson;
    }

    public void setLegalPerson(String legalPerson) {
        this.legalPerson = legalPerson;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getBusinessLicensePlace() {
        return businessLicensePlace;
    }

    public void setBusinessLicensePlace(String businessLicensePlace) {
        this.businessLicensePlace = businessLicensePlace;
    }

    public String getBusinessLicensePlaceID() {
        return businessLicensePlaceID;
    }

    public void setBusinessLicensePlaceID(String businessLicensePlaceID) {
        this.businessLicensePlaceID = businessLicensePlaceID;
    }

    public String getBusinessLicenseDetailPlace() {
        return businessLicenseDetailPlace;
    }

    public void setBusinessLicenseDetailPlace(String businessLicenseDetailPlace) {
        this.businessLicenseDetailPlace = businessLicenseDetailPlace;
    }

    public String getBankAccountNumber() {
        return bankAccountNumber;
    }

    public void setBankAccountNumber(String bankAccountNumber) {
        this.bankAccountNumber = bankAccountNumber;
    }

    public String getBranchBankName() {
        return branchBankName;
    }

    public void setBranchBankName(String branchBankName) {
        this.branchBankName = branchBankName;
    }

    public String getBranchBankPlace() {
        return branchBankPlace;
    }

    public void setBranchBankPlace(String branchBankPlace) {
        this.branchBankPlace = branchBankPlace;
    }

    public String getShopCategory() {
        return shopCategory;
    }

    public void setShopCategory(String shopCategory) {
        this.shopCategory = shopCategory;
    }

    public String getCreditPoint() {
        return creditPoint;
    }

    public void setCreditPoint(String creditPoint) {
        this.creditPoint = creditPoint;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopLogo() {
        return shopLogo;
    }

    public void setShopLogo(String shopLogo) {
        this.shopLogo = shopLogo;
    }

    public String getShopLoginAccount() {
        return shopLoginAccount;
    }

    public void setShopLoginAccount(String shopLoginAccount) {
        this.shopLoginAccount = shopLoginAccount;
    }

    public String getShopLoginPassword() {
        return shopLoginPassword;
    }

    public void setShopLoginPassword(String shopLoginPassword) {
        this.shopLoginPassword = shopLoginPassword;
    }

    public String getNeedExamineProduct() {
        return needExamineProduct;
    }

    public void setNeedExamineProduct(String needExamineProduct) {
        this.needExamineProduct = needExamineProduct;
    }
}
