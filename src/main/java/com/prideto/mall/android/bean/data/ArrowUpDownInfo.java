/*
 * Pairs an array of arrow ImageViews with a rank type string, so one object carries both the views
 * and the ranking they belong to.
 */
package com.prideto.mall.android.bean.data;

import android.widget.ImageView;

import com.prideto.mall.android.base.BaseBean;

public class ArrowUpDownInfo extends BaseBean{
    private ImageView[] imageViews;
    private String rankType;

    public ImageView[] getImageViews() {
        return imageViews;
    }

    /**
     * Keeps the caller's array reference, not a copy, so later changes to that array show through
     * here.
     */
    public void setImageViews(ImageView[] imageViews) {
        this.imageViews = imageViews;
    }

    public String getRankType() {
        return rankType;
    }

    public void setRankType(String rankType) {
        this.rankType = rankType;
    }

    public ArrowUpDownInfo(ImageView[] imageViews, String rankType) {
        this.imageViews = imageViews;
        this.rankType = rankType;
    }
}
