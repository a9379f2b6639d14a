/*
 * Carries the home page payload: banner advertisements, the information block and the column list.
 * Two flags, both false by default, let callers mark the data as read from the local cache or as
 * the result of a failed initial load. It is Serializable, as are HomeColumnData and SfInfomation.
 */
package com.prideto.mall.android.function.main.bean;

import com.prideto.mall.android.bean.data.AdvertiseInfo;

import java.io.Serializable;
import java.util.List;

public class HomePageData implements Serializable{


    List<AdvertiseInfo> advertisement;

    SfInfomation sfInformation;

    List<HomeColumnData> columnList;

    boolean dataFromLocalCache = false;
    boolean isInitError = false;

    public boolean isInitError() {
        return isInitError;
    }

    public void setInitError(boolean initError) {
        isInitError = initError;
    }

    public boolean isDataFromLocalCache() {
        return dataFromLocalCache;
    }

    public void setDataFromLocalCache(boolean dataFromLocalCache) {
        this.dataFromLocalCache = dataFromLocalCache;
    }



    public SfInfomation getSfInformation() {
        return sfInformation;
    }

    public List<AdvertiseInfo> getAdvertisement() {
        return advertisement;
    }


    public List<HomeColumnData> getColumnList() {
        return columnList;
    }






}
