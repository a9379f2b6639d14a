/*
 * Holds one product's details, prices, shop data and cart state as strings, and derives display
 * values from them. These include a final price that prefers the preferential price, a line total
 * of count times price, trimmed names and descriptions, and a merged discount text. The nested
 * Builder assembles an entry from ids, count and prices in one chain. Flag fields are strings that
 * read as true only when they equal "1". The class also serves as an IProductInfo by mapping that
 * interface's accessors onto the same fields.
 */
package com.prideto.mall.android.bean.data;

import android.text.TextUtils;

import com.prideto.mall.android.base.BaseBean;
import com.prideto.mall.android.function.main.itfc.IProductInfo;
import com.prideto.mall.common.utils.PriceUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ProductInfo extends BaseBean implements Serializable, Cloneable , IProductInfo{

    String productID;
    String productImage;
    private String image_wight_water ;
    private String image_height_water ;
    private String productImage_water ;
    String productName;
    String productDescription;
    /**
     * Defaults to one, so a product whose count is never set totals its unit price once in
     * getTotalCost; Builder.create overwrites it, with null if cnt was never called.
     */
    String productCount="1";
    String productPrice;
    String productPreferetialPrice;
        String preferetial;
    String productService;
    String productUrl;
    String procductEvaluations;
    String isCollection;
    String express;
    String sellCount;
    String address;
    String detail_url;
    List<AdvertiseInfo> productAdvertisementArray;
    String hasSpecification;
    public boolean local_checked = false;
    public boolean local_deleted = false;
    String cartID;

    String isSellOut;
    //商品描述信息
    String productDescriptionID;

    String is_self_num;
    private String evaluateStatus;
    String shareDescribe;


    List<PropertyInfo> productDescriptionList;
    /**
     * Never returns null: a missing id comes back as an empty string.
     */
    public String getProductDescriptionID() {
        return productDescriptionID == null ? "" : productDescriptionID;
    }

    //带有这个描述名称的商品属性选择值
    List<String> selectedProperty;

    /**
     * Each setter stores one value and returns the builder, and create copies all of them into a
     * fresh instance, so one builder can produce several products with identical fields.
     */
    public static class Builder {

        String productId;
        String des;
        String cnt;
        String desId;
        String buyPrice;
        String showPrice;
        String shopId;
        String shopName;
        String imageUrl;
        String productName;
        String cardId;
        String needID ;

        /**
         * buyPrice becomes the preferential price and showPrice the list price, so
         * getProductFinalPrice and getTotalCost use the buy price whenever it is non-empty.
         * Anything never set stays null, including productCount, which then replaces the default
         * of one; Integer.parseInt fails on that count, so getTotalCost falls back to zero.
         */
        public ProductInfo create() {
            ProductInfo productInfo = new ProductInfo();
            productInfo.productID = productId;
            productInfo.cartID = cardId;
            productInfo.productCount = cnt;
            productInfo.productDescriptionID = desId;
            productInfo.productPrice = showPrice;
            productInfo.productPreferetialPrice = buyPrice;
            productInfo.shopID = shopId;
            productInfo.shopName = shopName;
            productInfo.productImage = imageUrl;
            productInfo.productName = productName;
            productInfo.productDescription = des;
            productInfo.is_self_num = needID;
            return productInfo;
        }

        public Builder id(String id) {
            this.productId = id;
            return this;
        }

        public Builder des(String des) {
            this.des = des;
            return this;
        }
        public Builder cardId(String cardId) {
            this.cardId = cardId;
            return this;
        }
        public Builder cnt(String cnt) {
            this.cnt = cnt;
            return this;
        }
        public Builder desId(String desId) {
            this.desId = desId;
            return this;
        }
        public Builder buyPrice(String buyPrice) {
            this.buyPrice = buyPrice;
            return this;
        }
        public Builder showPrice(String showPrice) {
            this.showPrice = showPrice;
            return this;
        }

        public Builder shopId(String shopId) {
            this.shopId = shopId;
            return this;
        }

        public Builder shopName(String shopName) {
            this.shopName = shopName;
            return this;
        }
        public Builder imageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }
        /**
         * Writes productName, the field that getProductTitle and productName() read first.
         */
        public Builder productTitle(String productTitle) {
            this.productName = productTitle;
            return this;
        }
        public Builder needID(String needID) {
            this.needID = needID;
            return this;
        }

    }

    String productTitle;

    String shareUrl;

    String productNumber;
    String collectNumber;
    String shopName;
    String shopID;
    String serviceEvaluation;  //服务评价分
    String productsEvaluation; //商品评价分
    String logisticsEvaluation; //物流评价分

    String collectedCount; //收藏数

    List<PresentInfo> redPaperList;
    List<DiscountInfo> discountList;//促销方式
    String integral;//商品赠送积分
    String returnIntegral;//下单后赠送积分

    String shopPublishNotice;//店铺拓客公告
    List<ProductInfo> combinationList;//组合商品列表
    String combinationPrice;//组合商品价格

    String shopProductsCount;
    String shopLogo;

    String isOnSale;
    String isSelf;

    private String goodsType;
    String activityEndTime;//活动结束时间
    String showImage;//活动图
    String limitedCount;//活动限购数量
    String stockStatus;
    String monthPin;
    String isEnough;
    private String afterServiceStatus;
    String recID;
    /**
     * Joins the product id and the description id with a colon: "123" and "7" give "123:7". With
     * no description id the result is the product id alone, so one product in different
     * specifications yields distinct keys.
     */
    public String getProIdAndDesId(){
        return productID + (TextUtils.isEmpty(getProductDescriptionID())?"":":"+getProductDescriptionID());
    }
    /**
     * Formats getTotalCost with PriceUtils.float2Str and puts the ¥ sign in front.
     */
    public String getTotalCostStr(){
        return "¥"+ PriceUtils.float2Str(getTotalCost());
    }
    /**
     * Multiplies the count by the unit price. The unit price is the preferential price when that
     * is non-empty and the list price otherwise, each passed through PriceUtils.excludeSign first.
     * Example: count "2" and price "12.5" give 25.0. If the count or the price fails to parse as a
     * number, the NumberFormatException is swallowed and the total stays 0.
     */
    public float getTotalCost() {
        float total = 0;
        String price;
        if (!TextUtils.isEmpty(productPreferetialPrice)) {
            price = PriceUtils.excludeSign(productPreferetialPrice);
        } else {
            price = PriceUtils.excludeSign(productPrice);
        }
        try {
            int ci = Integer.parseInt(productCount);
            float pi = Float.parseFloat(price);
            total = ci * pi;
        } catch (NumberFormatException e) {

        }
        return total;
    }

    public List<PresentInfo> getRedPaperList() {
        return redPaperList;
    }

    public List<DiscountInfo> getDiscountList() {
        return discountList;
    }

    /**
     * Returns an empty string for a null or empty list, and the full content for a single entry.
     * With more entries it takes the first entry's content plus a newline, then appends only the
     * bracketed part of each later entry, with no separator between the pieces. The greedy regex
     * stays within one line, from the first '[' to the last ']'. So a later entry "Save 5
     * [coupon]" adds "[coupon]", and an entry without brackets adds nothing.
     */
    public String getDiscountContent() {
        String reg = "(\\[.*\\])";
        Pattern p = Pattern.compile(reg);
        String content = "";
        if (discountList != null && !discountList.isEmpty()) {
            if (discountList.size() == 1) {
                content = discountList.get(0).getContent();
            } else {
                StringBuffer sb = new StringBuffer(discountList.get(0).getContent() + "\n");
                for (int i = 1; i < discountList.size(); i++) {
                    DiscountInfo di = discountList.get(i);
                    Matcher m = p.matcher(di.getContent());
                    if (m.find()) {
                        sb.append(m.group());
                    }
                }
                content = sb.toString();
            }
        }

        return content;
    }

    public String getShopPublishNotice() {
        return shopPublishNotice;
    }

    public String getIntegral() {
        return integral;
    }

    public String getIs_self_num() {
        return is_self_num;
    }
    /**
     * Each boolean flag in this class is a string that counts as true only when it equals "1";
     * null or any other value reads as false, and TextUtils.equals keeps the check null-safe.
     */
    public boolean isCross(){
        return TextUtils.equals(is_self_num,"1");
    }
    public String getAfterServiceStatus() {
        return afterServiceStatus;
    }

    public String getRecID() {
        return recID;
    }

    public String getCommentCount() {
        return commentCount;
    }

    String commentCount;

    public void setProductDescriptionID(String productDescriptionID) {
        this.productDescriptionID = productDescriptionID;
    }

    public String getProductNumber() {
        return productNumber;
    }


    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopID() {
        return shopID;
    }

    public void setShopID(String shopID) {
        this.shopID = shopID;
    }

    public String getCartID() {
        return cartID;
    }
    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public String getStockStatus() {
        return stockStatus;
    }

    public void setStockStatus(String stockStatus) {
        this.stockStatus = stockStatus;
    }

    /**
     * Unlike the other setters, returns this so the call can be chained.
     */
    public ProductInfo setCartID(String cartID) {
        this.cartID = cartID;
        return this;
    }

    public String getIsEnough() {
        return isEnough;
    }

    public void setIsEnough(String isEnough) {
        this.isEnough = isEnough;
    }
    /**
     * Collects each property group's name, in list order, into a new list; the list is empty, not
     * null, when there are no groups.
     */
    public List<String> getAllDescriptionNames() {
        List<String> list = new ArrayList<>();
        if (productDescriptionList != null) {
            for (PropertyInfo pi : productDescriptionList) {
                list.add(pi.descriptionName);
            }
        }
        return list;
    }

    public List<String> getSelectedProperty() {
        return selectedProperty;
    }

    public void setSelectedProperty(List<String> selectedProperty) {
        this.selectedProperty = selectedProperty;
    }

    /**
     * Stamps every PropertyInfo with its position before returning the live list.
     * PropertyInfo.getIndex therefore matches list order only after this getter has run; reading
     * the field directly skips the stamping. Returns null when no list is set.
     */
    public List<PropertyInfo> getProductDescriptionList() {
        if (productDescriptionList == null) {
            return null;
        }
        for (int i=0;i<productDescriptionList.size();i++){
            productDescriptionList.get(i).setIndex(i);
        }
        return productDescriptionList;
    }

    public String getPc_url() {
        return pc_url;
    }

    String pc_url;
    public void setProductDescriptionList(List<PropertyInfo> productDescriptionList) {
        this.productDescriptionList = productDescriptionList;
    }

    public String getProductCount() {
        return productCount;
    }

    public void setProductCount(String productCount) {
        this.productCount = productCount;
    }

    public String getProductDescription() {
        return productDescription;
    }
    public String getShopProductsCount() {
        return shopProductsCount;
    }

    /**
     * Replaces the bracketed part of the description with a single space. The greedy pattern runs
     * from the first '[' to the last ']' on a line, so "Red [XL] [cotton]" loses both brackets in
     * one match and becomes "Red" followed by two spaces. A null or empty description comes back
     * unchanged.
     */
    public String getSingleProductDescription(){
        String string = getProductDescription();
        if (!TextUtils.isEmpty(string)){
            final String regex = "\\[.*\\]";
            Pattern p = Pattern.compile(regex);
            Matcher m = p.matcher(string);
            string = m.replaceAll(" ");
        }

        return string;
    }
    public void setProductDescription(String productDescription) {
        this.productDescription = productDescription;
    }

    public String getPreferetial() {
        return preferetial;
    }

    public String getProductImage() {
        return productImage;
    }

    public void setProductImage(String productImage) {
        this.productImage = productImage;
    }

    public String getProductUrl() {
        return productUrl;
    }

    public void setProductUrl(String productUrl) {
        this.productUrl = productUrl;
    }

    public boolean isOnSale() {
        return TextUtils.equals(isOnSale, "1");
    }

    public void setIsCollection(String isCollection) {
        this.isCollection = isCollection;
    }

    public String getProductId() {
        return productID;
    }

    public void setProductId(String productId) {
        this.productID = productId;
    }

    /**
     * Returns productName when it is non-empty, else productTitle; setProductTitle writes
     * productName, so a value set there wins over the productTitle field.
     */
    public String getProductTitle() {
        return getProductFinalName();
    }


    public String getReturnIntegral() {
        return returnIntegral;
    }

    /**
     * Makes the same choice as getTotalCost: the preferential price when it is non-empty, else the
     * list price.
     */
    public String getProductFinalPrice() {
        //优先返回的是productPreferetialPrice
    return !TextUtils.isEmpty(productPreferetialPrice)?productPreferetialPrice:productPrice;
    }

    /**
     * Returns an empty string when both prices are equal, including when both are null; otherwise
     * returns the list price, which may itself be null.
     */
    public String getProductOriPrice() {
        return  TextUtils.equals(productPreferetialPrice,productPrice)?"":productPrice;
    }
    private String getProductFinalName() {
        return !TextUtils.isEmpty(productName) ? productName : productTitle;
    }
    /**
     * Cuts productName to at most start characters and always appends "...", even when nothing was
     * cut: "ABCDEFG" with 3 gives "ABC...", and "AB" with 3 gives "AB...". start must not be
     * negative or substring throws; a null or empty name returns an empty string.
     */
    public String getProductSingleTitle(int start) {
        String str = "";
        if (TextUtils.isEmpty(productName)){
            return str;
        }
        int end=Math.min(start,productName.length());
        str= productName.substring(0, end) + "...";
       return  str;
    }
    public void setProductTitle(String productTitle) {
        this.productName = productTitle;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public String getProductPreferetialPrice() {
        return productPreferetialPrice;
    }

    public void setProductPreferetialPrice(String productPreferetialPrice) {
        this.productPreferetialPrice = productPreferetialPrice;
    }

    public String getProductService() {
        return productService;
    }

    public void setProductService(String productService) {
        this.productService = productService;
    }

    public String getProcductEvaluations() {
        return procductEvaluations;
    }

    public void setProcductEvaluations(String procductEvaluations) {
        this.procductEvaluations = procductEvaluations;
    }

    public boolean isCollected() {
        return TextUtils.equals(isCollection, "1");
    }

    public String getExpress() {
        return express;
    }

    public void setExpress(String express) {
        this.express = express;
    }

    public String getSellCount() {
        return sellCount;
    }
    public String getDetail_url() {
        return detail_url;
    }

    public void setDetail_url(String detail_url) {
        this.detail_url = detail_url;
    }

    public List<AdvertiseInfo> getProductAdvertisementArray() {
        return productAdvertisementArray;
    }
    /**
     * Gathers each advertisement's image URL, in order, into a new list, which is empty when there
     * are none.
     */
    public ArrayList<String> getAdvertiseUrlList(){
        ArrayList<String> list = new ArrayList<>();
        if(productAdvertisementArray!=null&&!productAdvertisementArray.isEmpty()){
            for(AdvertiseInfo ai:productAdvertisementArray){
               list.add(ai.getImageUrl());
            }
        }
        return list;
    }

    /**
     * Lists only a subset of the fields, and the productTitle label shows productName.
     */
    @Override
    public String toString() {
        return "ProductInfo{" +
                "productId='" + productID + '\'' +
                ", productImage='" + productImage + '\'' +
                ", productTitle='" + productName + '\'' +
                ", productDescription='" + productDescription + '\'' +
                ", productCount='" + productCount + '\'' +
                ", productPrice='" + productPrice + '\'' +
                ", productPreferetialPrice='" + productPreferetialPrice + '\'' +
                ", preferetial='" + preferetial + '\'' +
                ", productService='" + productService + '\'' +
                ", productUrl='" + productUrl + '\'' +
                ", procductEvaluations='" + procductEvaluations + '\'' +
                ", isCollection='" + isCollection + '\'' +
                ", express='" + express + '\'' +
                ", sellCount='" + sellCount + '\'' +
                ", address='" + address + '\'' +
                ", isOnSale='" + isOnSale + '\'' +
                ", detail_url='" + detail_url + '\'' +
                ", productAdvertisementArray=" + productAdvertisementArray +
                '}';
    }

    public String getCollectNumber() {
        return collectNumber;
    }

    /**
     * Parses activityEndTime as a long and multiplies it by 1000 (seconds to milliseconds), so
     * "1700000000" gives 1700000000000. Returns -1 when the field is empty or does not parse.
     */
    public long endTime(){
        long endTime = -1;
        if (!TextUtils.isEmpty(activityEndTime)) {
            try {
                endTime = Long.parseLong(activityEndTime) * 1000;
            } catch (Exception e) {

            }
        }
        return endTime;
    }

    public String getShopLogo() {
        return shopLogo;
    }

    public String getCollectedCount() {
        return collectedCount;
    }

    public String getProductsEvaluation() {
        return productsEvaluation;
    }

    public String getLogisticsEvaluation() {
        return logisticsEvaluation;
    }

    public String getServiceEvaluation() {
        return serviceEvaluation;
    }

    /**
     * Two products are equal when product id, shop id and preferential price all match, compared
     * null-safely. Count, list price, cart id and description id are ignored, so the same product
     * in two specifications at the same price compares equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ProductInfo info = (ProductInfo) o;

        if (!TextUtils.equals(productID,info.productID)) {
            return false;
        }
        if (!TextUtils.equals(shopID,info.shopID)) {
            return false;
        }
        return TextUtils.equals(productPreferetialPrice, info.productPreferetialPrice) ;
    }

    /**
     * Hashes exactly the three fields that equals compares, so equal objects share a hash; any
     * change to one method must be made to the other as well.
     */
    @Override
    public int hashCode() {
        int result = productID != null ? productID.hashCode() : 0;
        result = 31 * result + (shopID != null ? shopID.hashCode() : 0);
        result = 31 * result + (productPreferetialPrice != null ? productPreferetialPrice.hashCode() : 0);
        return result;
    }

    /**
     * Public override that delegates to the superclass clone.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getShareDescribe() {
        return shareDescribe;
    }

    @Override
    public String productName() {
        return getProductFinalName();
    }

    /**
     * Prefers showImage whenever it is non-null, even if it is empty, over productImage.
     */
    @Override
    public String productImage() {
        return showImage!=null?showImage:productImage;
    }

    @Override
    public String productID() {
        return productID;
    }

    @Override
    public String productPrice() {
        return getProductFinalPrice();
    }

    @Override
    public String productOriPrice() {
        return getProductOriPrice();
    }

    @Override
    public String monthSellCnt() {
        return monthPin;
    }

    @Override
    public String totalSellCnt() {
        return sellCount;
    }

    /**
     * Always null for this type.
     */
    @Override
    public String link() {
        return null;
    }

    @Override
    public boolean isSelf() {
        return TextUtils.equals(isSelf,"1");
    }

    @Override
    public boolean isSoldOut() {
        return TextUtils.equals(isSellOut,"1");
    }

    public void setIsSellOut(String isSellOut) {
        this.isSellOut = isSellOut;
    }

    public List<ProductInfo> getCombinationList() {
        return combinationList;
    }
    public void setCombinationList(List<ProductInfo> combinationList) {
        this.combinationList = combinationList;
    }

    public String getCombinationPrice() {
        return combinationPrice;
    }

    public void setCombinationPrice(String combinationPrice) {
        this.combinationPrice = combinationPrice;
    }

    public String getShowImage() {
        return showImage;
    }

    public void setShowImage(String showImage) {
        this.showImage = showImage;
    }

    public String getLimitedCount() {
        return limitedCount;
    }

    public void setLimitedCount(String limitedCount) {
        this.limitedCount = limitedCount;
    }

    public String getEvaluateStatus() {
        return evaluateStatus;
    }

    public void setEvaluateStatus(String evaluateStatus) {
        this.evaluateStatus = evaluateStatus;
    }
    public boolean hasSpecification() {
        return TextUtils.equals(hasSpecification,"1");
    }

    public String getMonthPin() {
        return monthPin;
    }

    /**
     * Copies the products, in order, into a new list typed as IProductInfo; the list holds the
     * same objects, and a null input list throws.
     */
    public static List<IProductInfo> covert(List<ProductInfo> productInfos) {
        List<IProductInfo> iProductInfos = new ArrayList<>();
        for (ProductInfo p:productInfos){
            iProductInfos.add(p);
        }
        return iProductInfos;
    }
}
