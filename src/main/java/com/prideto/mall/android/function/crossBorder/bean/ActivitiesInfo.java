/*
 * Holds one activity banner's image and link and serves them through IFuncAction. image() and
 * link() return those two fields, while id(), title() and subTitle() return null and imageRes()
 * returns 0.
 */
package com.prideto.mall.android.function.crossBorder.bean;

import com.prideto.mall.android.function.main.itfc.IFuncAction;

public class ActivitiesInfo implements IFuncAction{

   String activityImage;
    String activityLink;

    public String getActivityImage() {
        return activityImage;
    }

    public String getActivityLink() {
        return activityLink;
    }

    @Override
    public String id() {
        return null;
    }

    @Override
    public String image() {
        return activityImage;
    }

    @Override
    public int imageRes() {
        return 0;
    }

    @Override
    public String title() {
        return null;
    }

    @Override
    public String subTitle() {
        return null;
    }

    @Override
    public String link() {
        return activityLink;
    }
}
