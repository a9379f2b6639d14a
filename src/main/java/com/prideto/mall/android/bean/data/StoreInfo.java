/*
 * Holds a store's profile, location, ratings, points, review status and share data. Most fields
 * are text with getters only. A subset also has setters: ID, name, logo, type, level, description,
 * count, distance, coordinates, collected count and the two manager types, so only those can be
 * filled or changed from outside this package. The only non-text state is the collect button flag,
 * which starts true.
 */
package com.prideto.mall.android.bean.data;

import com.prideto.mall.android.base.BaseBean;

import java.util.List;

/**
 * 店铺信息. The map screen also builds one from a supermarket and passes the list on as JSON.
 */
public class StoreInfo extends BaseBean {
    String shopID;
    String shopName;
    String shopLogo;
    String shopType;
    String shopLevel;
    String shopDescription;
    String shopAddress;
    String shopContact;
    String shopCount;//店铺数
    String shopPublishNotice;//店铺拓客公告
    String companyName;
    String openDate;
    /**
     * Text with a setter, so code can overwrite a server value with a distance it computed itself.
     * No unit is fixed here.
     */
    String distance;
    /**
     * Coordinates are held as text. Double.parseDouble throws on null or on malformed input such
     * as an empty string, so check the value before any map or distance math.
     */
    String lat;
    String lng;
    String collectedCount;//收藏数
    /**
     * Collected state as text. Unlike collectedCount it has no setter, so code outside this
     * package can update the count but not this flag.
     */
    String isCollection;
    String invoiceStatus;//"1" 可开发票
    String area;
    String provinceID;
    String cityID;
    String districtID;
    String allProduct;
    String news;
    String competitiveProducts;
    String pushProducts;
    /**
     * The three scores are text. To show stars or an average, parse each one, because "4.5" and
     * "4.50" are different strings.
     */
    String productsEvaluation;//商品评价分
    String serviceEvaluation;//服务评价分
    String logisticsEvaluation;//物流评价分
    String pc_url;
    String shareUrl;
    String shareDescribe;
    String scan;//店铺二维码
    /**
     * Both lists are returned as stored, not copied, and are null when absent, so check them
     * before iterating.
     */
    List<PresentInfo> redPaperList;
    List<ProductInfo> productList;
    /**
     * Three point balances kept apart as text. Nothing here checks how they relate to each other.
     */
    String revenuePoints;
    String creditPoints;
    String enablePoints;
    /**
     * Display text for the review state. The code beside it in statusNum is what to compare, using
     * equals.
     */
    String status;
    String statusNum;//0未审核，1通过，2拒绝
    /**
     * This and the operate type below have setters, so code can stamp them onto a bean after it is
     * built, unlike most fields.
     */
    String localManagerType;
    String localManagerOperateType;//0审核,1下架,2查看下级
    /**
     * Whether a store row shows its collect button; the collection list turns it off.
     */
    boolean bShowCollectBtn = true;

    public String getShopID() {
        return shopID;
    }

    public void setShopID(String shopID) {
        this.shopID = shopID;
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

    public String getShopType() {
        return shopType;
    }

    public void setShopType(String shopType) {
        this.shopType = shopType;
    }

    public String getShopLevel() {
        return shopLevel;
    }

    public void setShopLevel(String shopLevel) {
        this.shopLevel = shopLevel;
    }

    public String getShopDescription() {
        return shopDescription;
    }

    public void setShopDescription(String shopDescription) {
        this.shopDescription = shopDescription;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public String getShopContact() {
        return shopContact;
    }

    public String getShopCount() {
        return shopCount;
    }

    public void setShopCount(String shopCount) {
        this.shopCount = shopCount;
    }

    public String getShopPublishNotice() {
        return shopPublishNotice;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getOpenDate() {
        return openDate;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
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

    public String getCollectedCount() {
        return collectedCount;
    }

    public void setCollectedCount(String collectedCount) {
        this.collectedCount = collectedCount;
    }

    public String getIsCollection() {
        return isCollection;
    }

    public String getInvoiceStatus() {
        return invoiceStatus;
    }

    public String getArea() {
        return area;
    }

    public String getProvinceID() {
        return provinceID;
    }

    public String getCityID() {
        return cityID;
    }

    public String getDistrictID() {
        return districtID;
    }

    public String getAllProduct() {
        return allProduct;
    }

    public String getNews() {
        return news;
    }

    public String getCompetitiveProducts() {
        return competitiveProducts;
    }

    public String getPushProducts() {
        return pushProducts;
    }

    public String getProductsEvaluation() {
        return productsEvaluation;
    }

    public String getServiceEvaluation() {
        return serviceEvaluation;
    }

    public String getLogisticsEvaluation() {
        return logisticsEvaluation;
    }

    public String getPc_url() {
        return pc_url;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getShareDescribe() {
        return shareDescribe;
    }

    public String getScan() {
        return scan;
    }

    public List<PresentInfo> getRedPaperList() {
        return redPaperList;
    }

    public List<ProductInfo> getProductList() {
        return productList;
    }

    public String getRevenuePoints() {
        return revenuePoints;
    }

    public String getCreditPoints() {
        return creditPoints;
    }

    public String getEnablePoints() {
        return enablePoints;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusNum() {
        return statusNum;
    }

    public String getLocalManagerType() {
        return localManagerType;
    }

    public void setLocalManagerType(String localManagerType) {
        this.localManagerType = localManagerType;
    }

    public String getLocalManagerOperateType() {
        return localManagerOperateType;
    }

    public void setLocalManagerOperateType(String localManagerOperateType) {
        this.localManagerOperateType = localManagerOperateType;
    }

    /**
     * Getter named for the field with an is prefix. A fresh bean returns true.
     */
    public boolean isbShowCollectBtn() {
        return bShowCollectBtn;
    }

    /**
     * Each bean keeps its own flag, so setting false on one row leaves every other row at true
     * unless that row is set too.
     */
    public void setbShowCollectBtn(boolean bShowCollectBtn) {
        this.bShowCollectBtn = bShowCollectBtn;
    }
}
