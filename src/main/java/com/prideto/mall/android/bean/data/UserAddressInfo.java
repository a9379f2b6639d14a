package com.prideto.mall.android.bean.data;

import android.text.TextUtils;

import com.prideto.mall.android.base.BaseBean;

/**
 * 收货地址. Comes from the server, from the local address table, or is built by the address and
 * region pickers, and is passed between screens as JSON.
 */
public class UserAddressInfo extends BaseBean {
    String addressID;
    String receiverName;
    String mobile;
    String countryID;
    String country;
    String provinceID;
    String province;
    String cityID;
    String city;
    String districtID;
    String district;
    String address;//详细地址
    String email;
    String postCode;
    String isDefault;//"1" 默认地址
    String identityCard;
    String showAddress;//完整地址

    public String getAddressID() {
        return addressID;
    }

    public void setAddressID(String addressID) {
        this.addressID = addressID;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCountryID() {
        return countryID;
    }

    public void setCountryID(String countryID) {
        this.countryID = countryID;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvinceID() {
        return provinceID;
    }

    public void setProvinceID(String provinceID) {
        this.provinceID = provinceID;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCityID() {
        return cityID;
    }

    public void setCityID(String cityID) {
        this.cityID = cityID;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrictID() {
        return districtID;
    }

    public void setDistrictID(String districtID) {
        this.districtID = districtID;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPostCode() {
        return postCode;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public String getIdentityCard() {
        return identityCard;
    }

    /**
     * The full address the server sends. An address built on the phone has none, so it is made
     * from the region and the detail address instead.
     */
    public String getShowAddress() {
        if (TextUtils.isEmpty(showAddress)) {
            return getShowAddShort() + (address == null ? "" : address);
        }
        return showAddress;
    }

    public void setShowAddress(String showAddress) {
        this.showAddress = showAddress;
    }

    /**
     * Province, city and district joined with no separator; a level that is not set is left out.
     */
    public String getShowAddShort() {
        StringBuilder sb = new StringBuilder();
        if (province != null) sb.append(province);
        if (city != null) sb.append(city);
        if (district != null) sb.append(district);
        return sb.toString();
    }

    /**
     * Takes the region (country down to district, names and IDs) from an address picked in the
     * region picker. The receiver, phone and detail fields stay as they are.
     */
    public void setOthers(UserAddressInfo other) {
        countryID = other.countryID;
        country = other.country;
        provinceID = other.provinceID;
        province = other.province;
        cityID = other.cityID;
        city = other.city;
        districtID = other.districtID;
        district = other.district;
    }

    /**
     * Two addresses are the same when their IDs are, so a copy read back from JSON matches the
     * address it came from.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        UserAddressInfo that = (UserAddressInfo) o;
        return TextUtils.equals(addressID, that.addressID);
    }

    @Override
    public int hashCode() {
        return addressID != null ? addressID.hashCode() : 0;
    }
}
