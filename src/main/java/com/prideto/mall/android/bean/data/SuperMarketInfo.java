/*
 * Describes a supermarket category or shop entry: ID, name, logo, description, shop count,
 * distance, coordinates, location and an area list. Every field except the list is a string. Each
 * field has a getter and a setter, and nothing is parsed or computed here, so the caller must
 * convert distance, shop count and coordinates. The class implements Serializable, so the whole
 * object can be serialized as one value.
 */
package com.prideto.mall.android.bean.data;

import com.prideto.mall.android.base.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 超市类型
 */

public class SuperMarketInfo extends BaseBean implements Serializable {



    //超市分类id
    private String supermarketsID;

    // 类型名称
    private String supermarketsName;

    //广告牌图片
    private String supermarketsLogo;

    //超市描述
    private String supermarketsDescription;

    //店铺数量
    private String shopCount;

    //距离
    private String distance;

    //纬度
    String lat;

    //经度
    String lng;

    //按省区分功能类型
    private String location;

    //市区分功能类型
    private List<SuperMarketAreaInfo> areaList;



    //商家id
    private String shopID;

    //商家标识
    private String shopMark;

    public String getSupermarketsID() {
        return supermarketsID;
    }

    public void setSupermarketsID(String supermarketsID) {
        this.supermarketsID = supermarketsID;
    }

    public String getSupermarketsLogo() {
        return supermarketsLogo;
    }

    public void setSupermarketsLogo(String supermarketsLogo) {
        this.supermarketsLogo = supermarketsLogo;
    }

    public String getSupermarketsName() {
        return supermarketsName;
    }

    public void setSupermarketsName(String supermarketsName) {
        this.supermarketsName = supermarketsName;
    }

    public String getSupermarketsDescription() {
        return supermarketsDescription;
    }

    public void setSupermarketsDescription(String supermarketsDescription) {
        this.supermarketsDescription = supermarketsDescription;
    }

    public String getShopCount() {
        return shopCount;
    }

    public void setShopCount(String shopCount) {
        this.shopCount = shopCount;
    }

    /**
     * Distance is text, so sorting entries by distance needs parsing first; nothing here checks
     * its format.
     */
    public  String getDistance(){
        return distance;
    }

    public void setDistance(String distance){
        this.distance = distance;
    }

    public String getLocation(){
        return location;
    }

    public void setLocation(String location){
        this.location = location;
    }

    /**
     * The accessor pair is named listArea while the field is areaList, so anything that reads
     * fields by name sees areaList.
     */
    public List<SuperMarketAreaInfo> getListArea(){
        return areaList;
    }

    public void setListArea(List<SuperMarketAreaInfo> listArea){
        this.areaList = listArea;
    }

    public String getShopID()
    {
        return shopID;
    }

    public void setShopID(String shopID){
        this.shopID = shopID;
    }

    public String getShopMark(){
        return shopMark;
    }

    public void setShopMark(String ShopMark){
        this.shopMark = ShopMark;
    }

    /**
     * lat and lng are package-private rather than private, so code in this package can read them
     * without these accessors.
     */
    public  String getLat(){
        return lat;
    }

    public void setLat(String lat){
        this.lat = lat;
    }

    public String getLng(){
        return lng;
    }

    public void setLng(String lng){
        this.lng = lng;
    }

}
