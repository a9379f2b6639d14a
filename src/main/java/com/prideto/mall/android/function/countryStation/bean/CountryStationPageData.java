/*
 * Holds one page's data: an advertisement plus lists of navigation names, topics, brands and
 * further sorts. The fields are package-private and have getters only, and a getter returns null
 * for any field that was never filled.
 */
package com.prideto.mall.android.function.countryStation.bean;

import com.prideto.mall.android.bean.data.AdvertiseInfo;
import com.prideto.mall.android.function.main.bean.HomeBrandInfo;
import com.prideto.mall.android.function.main.bean.SortInfo;

import java.util.List;

public class CountryStationPageData {


    AdvertiseInfo advertisement;
    List<NameBean> navigationList;
    List<AdvertiseInfo> topicsList;
    List<HomeBrandInfo> brandsList;
    List<SortInfo> moreList;

    public List<NameBean> getNavigationList() {
        return navigationList;
    }

    public List<AdvertiseInfo> getTopicsList() {
        return topicsList;
    }

    public AdvertiseInfo getAdvertisement() {
        return advertisement;
    }

    public List<HomeBrandInfo> getBrandsList() {
        return brandsList;
    }

    public List<SortInfo> getMoreList() {
        return moreList;
    }

    /**
     * A single navigation entry that carries only a name.
     */
    public static class NameBean {
        String name;

        public String getName() {
            return name;
        }
    }
}
