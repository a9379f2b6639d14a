/*
 * Holds one home page list module: name, type, banner, English name and link, plus separate lists
 * for products, brands, featured blocks and activities. Only the name and type come through
 * constructors. The lists arrive through their setters, and each getter returns null until its
 * field is set. Unlike HomeColumnData it does not implement Serializable.
 */
package com.prideto.mall.android.function.main.bean;

import com.prideto.mall.android.bean.data.ProductInfo;
import com.prideto.mall.android.function.crossBorder.bean.ActivitiesInfo;

import java.util.List;

/**
 * 首页中列表模块
 * 别的模块数据
 */

public class OtherColumnData {
    /**
     * Same type codes as in HomeColumnData, for columnType.
     */
    public static final String TYPE_TODAY_NEW = "100";
    public static final String TYPE_PRESENTS = "101";
    public static final String TYPE_BRANDS = "102";
    public static final String TYPE_STAGGER = "103";
    public static final String TYPE_RECOMMEND = "104";
    public static final String TYPE_HOT_SELL = "200";
    public static final String TYPE_CROSS_NEW = "201";
    public static final String TYPE_HOT_ACTIVITIES = "202";
    String columnName;
    String columnType;
    String bannerImage;
    String englishName;
    String sfjmallUrl;
    List<ProductInfo> productList;
    //品牌列表
    List<HomeBrandInfo> brandList;
    //特色
    List<HomeStaggerInfo> featuredList;
    List<ActivitiesInfo> activityList;




    public List<ActivitiesInfo> getActivityList() {
        return activityList;
    }

    public String getBannerImage() {
        return bannerImage;
    }

    public String getColumnName() {
        return columnName;
    }

    public String getEnglishName() {
        return englishName;
    }

    public String getColumnType() {
        return columnType;
    }



    public List<ProductInfo> getProductList() {
        return productList;
    }

    public List<HomeBrandInfo> getBrandList() {
        return brandList;
    }

    public List<HomeStaggerInfo> getFeaturedList() {
        return featuredList;
    }


    public String getSfjmallUrl() {
        return sfjmallUrl;
    }



    /**
     * Leaves columnType null, so getColumnType returns null for such objects.
     */
    public OtherColumnData(String columnName) {
        this.columnName = columnName;
    }

    public OtherColumnData(String columnName, String columnType) {
        this.columnName = columnName;
        this.columnType = columnType;
    }


    /**
     * The setters store the given list reference without copying, so later changes to that list
     * show through the getters.
     */
    public void setProductList(List<ProductInfo> productList) {
        this.productList = productList;
    }

    public void setBrandList(List<HomeBrandInfo> brandList) {
        this.brandList = brandList;
    }

    public void setFeaturedList(List<HomeStaggerInfo> featuredList) {
        this.featuredList = featuredList;
    }

    public void setActivityList(List<ActivitiesInfo> activityList) {
        this.activityList = activityList;
    }
}
