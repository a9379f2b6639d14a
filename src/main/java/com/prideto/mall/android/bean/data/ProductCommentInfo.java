/*
 * Bundles a list of comment entries with four counts: good, middle, bad and with-picture
 * evaluations. Each has a plain getter and setter. The counts are held separately from the list,
 * and nothing here derives them from it or checks that they agree with it.
 */
package com.prideto.mall.android.bean.data;

import com.prideto.mall.android.base.BaseBean;

import java.util.List;

public class ProductCommentInfo extends BaseBean{
    /**
     * Getter and setter pass the same list object through, so changes made by a caller alter this
     * bean's list; it is null until set or filled.
     */
    private List<CommentInfo> evaluateList;
    /**
     * The counts are strings, so summing or comparing them needs parsing first. A count here can
     * differ from the list size, for instance when the list holds only one page of entries.
     */
    private String goodEvaluateCount;
    private String middleEvaluateCount;
    private String badEvaluateCount;
    private String pictureEvaluateCount;

    public List<CommentInfo> getEvaluateList() {
        return evaluateList;
    }

    public void setEvaluateList(List<CommentInfo> evaluateList) {
        this.evaluateList = evaluateList;
    }

    public String getGoodEvaluateCount() {
        return goodEvaluateCount;
    }

    public void setGoodEvaluateCount(String goodEvaluateCount) {
        this.goodEvaluateCount = goodEvaluateCount;
    }

    public String getMiddleEvaluateCount() {
        return middleEvaluateCount;
    }

    public void setMiddleEvaluateCount(String middleEvaluateCount) {
        this.middleEvaluateCount = middleEvaluateCount;
    }

    public String getBadEvaluateCount() {
        return badEvaluateCount;
    }

    public void setBadEvaluateCount(String badEvaluateCount) {
        this.badEvaluateCount = badEvaluateCount;
    }

    public String getPictureEvaluateCount() {
        return pictureEvaluateCount;
    }

    public void setPictureEvaluateCount(String pictureEvaluateCount) {
        this.pictureEvaluateCount = pictureEvaluateCount;
    }
}
