/*
 * Describes one home page column and exposes it through IHomeColumnData, mapping raw fields onto
 * the interface names: title is columnName, link is sfjmallUrl, ratio is proportion and image is
 * showImage. The column's items are HomeColumnInnerData objects, which innerData hands out as the
 * interface type. covert does the same upcast for a whole list of columns.
 */
package com.prideto.mall.android.function.main.bean;

import com.prideto.mall.android.function.main.itfc.IHomeColumnData;
import com.prideto.mall.android.function.main.itfc.IHomeColumnInnerData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeColumnData implements IHomeColumnData,Serializable {
    /**
     * Type codes for columnType; OtherColumnData declares the same values.
     */
    public static final String TYPE_TODAY_NEW = "100";
    public static final String TYPE_PRESENTS = "101";
    public static final String TYPE_BRANDS = "102";
    public static final String TYPE_STAGGER = "103";
    public static final String TYPE_RECOMMEND = "104";
    public static final String TYPE_HOT_SELL = "200";
    public static final String TYPE_CROSS_NEW = "201";
    public static final String TYPE_HOT_ACTIVITIES = "202";

    String columnType;
    String columnName;
    String columnLogo;
    String limitedTime;
    String sfjmallUrl;
    String moreType;
    String moreMsg;
    String h5code;
    String showImage;
    /**
     * Boxed, so ratio() returns null when no proportion is set.
     */
    Float proportion;

    List<HomeColumnInnerData> listData;


    public HomeColumnData(String columnType) {
        this.columnType = columnType;
    }

    public HomeColumnData() {
    }

    @Override
    public String columnName() {
        return columnName;
    }

    @Override
    public String columnType() {
        return columnType;
    }

    @Override
    public String columnLogo() {
        return columnLogo;
    }

    @Override
    public String limitedTime() {
        return limitedTime;
    }

    @Override
    public String sfjmallUrl() {
        return sfjmallUrl;
    }

    @Override
    public String moreType() {
        return moreType;
    }

    @Override
    public String moreMsg() {
        return moreMsg;
    }

    @Override
    public String h5Code() {
        return h5code;
    }

    @Override
    public Float ratio() {
        return proportion;
    }

    /**
     * Returns null when listData is null, otherwise a new list holding the same elements, so
     * changing the result leaves listData untouched.
     */
    @Override
    public List<IHomeColumnInnerData> innerData() {
        List<IHomeColumnInnerData> ihomeInnerDatas = null;
        if(listData != null){
            ihomeInnerDatas = new ArrayList<>();
            for(HomeColumnInnerData hco : listData){
                ihomeInnerDatas.add(hco);
            }
        }
        return ihomeInnerDatas;
    }


    /**
     * Upcasts each column into a new list of the interface type; null input gives null, not an
     * empty list.
     */
    public static List<IHomeColumnData> covert(List<HomeColumnData> listData){
        List<IHomeColumnData> homeColumnDatas = null;
        if(listData != null){
            homeColumnDatas = new ArrayList<>();
            for(HomeColumnData co : listData){
                homeColumnDatas.add(co);
            }
        }
        return homeColumnDatas;
    }

    /**
     * A column has no id, sub-title or drawable resource: these return null, null and 0.
     */
    @Override
    public String id() {
        return null;
    }

    @Override
    public String image() {
        return showImage;
    }

    @Override
    public int imageRes() {
        return 0;
    }

    @Override
    public String title() {
        return columnName;
    }

    @Override
    public String subTitle() {
        return null;
    }

    @Override
    public String link() {
        return sfjmallUrl;
    }
}
