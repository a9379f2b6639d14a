/*
 * Copies an AMapLocation result into plain values so it can be posted as an event: the error code,
 * the district, city and street names, and the latitude and longitude as strings. isLocationSuc
 * and isNoPermission read only the copied error code, and onlyCheckPermission is passed through
 * untouched for receivers.
 */
package com.prideto.mall.android.bean.event;

import com.amap.api.location.AMapLocation;
import com.prideto.mall.android.base.BaseEvent;

import java.io.Serializable;

public class LocationResultEvent extends BaseEvent implements Serializable {
    boolean onlyCheckPermission=false;

    int errorCode;
    String districtName;
    String cityName;    //城市
    String streetName;    //街道
    String lat;
    String lng;

    /**
     * aMapLocation must be non-null, because every field is read from it at once. Later changes to
     * it do not show here. String.valueOf turns a latitude of 31.5 into "31.5".
     */
    public LocationResultEvent(AMapLocation aMapLocation,boolean onlyCheckPermission) {
        this.onlyCheckPermission=onlyCheckPermission;
        errorCode = aMapLocation.getErrorCode();
        districtName = aMapLocation.getDistrict();
        cityName = aMapLocation.getCity();
        streetName = aMapLocation.getStreet();
        lat = String.valueOf(aMapLocation.getLatitude());
        lng = String.valueOf(aMapLocation.getLongitude());
    }

    public boolean isOnlyCheckPermission() {
        return onlyCheckPermission;
    }

    public String getCityName() {
        return cityName;
    }

    public String getStreetName() {
        return streetName;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public boolean isLocationSuc() {
        return errorCode == 0;
    }

    /**
     * Matches only code 12, so any other nonzero code makes both this and isLocationSuc return
     * false.
     */
    public boolean isNoPermission() {
        return 12 == errorCode;
    }
}
