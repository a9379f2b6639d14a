/*
 * Holds the information block's logo, its target URL and a list of titled links.
 */
package com.prideto.mall.android.function.main.bean;

import java.io.Serializable;
import java.util.List;

public class SfInfomation implements Serializable {
    //logo
    String sfLogo;
    //跳转的URL
    String sfjmallUrl;
    List<SfInfomationInner> sfInfoList;



    public List<SfInfomationInner> getSfInfoList() {
        return sfInfoList;
    }


    public String getSfLogo() {
        return sfLogo;
    }

    public String getSfjmallUrl() {
        return sfjmallUrl;
    }


    /**
     * One title and link pair. It is also Serializable because serializing the outer object writes
     * each element of sfInfoList.
     */
    public static class SfInfomationInner implements Serializable{
        String sfTitle;
        public String getLinkUrl() {
            return linkUrl;
        }
        public String getSfTitle() {
            return sfTitle;
        }
        String linkUrl;
    }



}
