/*
 * Record of one product review: reviewer and avatar, product, date, content, rating, status, an
 * image list and follow-up review data. Most fields have getters only; just the follow-up fields
 * and the status can be set.
 */
package com.prideto.mall.android.bean.data;

import com.prideto.mall.android.base.BaseBean;

import java.util.List;

public class CommentInfo extends BaseBean {
    String evaluateType;
    String evaluateUser;
    String evaluateUserAvater;
    String productImage;
    String productName;
    String productDescription;
    String evaluateDate;
    String evaluateContent;
    String evaluateLever;
    String evaluateStautus;

    /**
     * Each element is a CommentImage whose only data is its URL; the list is null when nothing has
     * filled it.
     */
    List<CommentImage> evaluateImageList;

    public String getEvaluateType() {
        return evaluateType;
    }

    public String getEvaluateUser() {
        return evaluateUser;
    }

    public String getEvaluateUserAvater() {
        return evaluateUserAvater;
    }

    public String getProductImage() {
        return productImage;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductDescription() {
        return productDescription;
    }

    public String getEvaluateDate() {
        return evaluateDate;
    }

    public String getEvaluateContent() {
        return evaluateContent;
    }

    public String getEvaluateLever() {
        return evaluateLever;
    }

    public List<CommentImage> getEvaluateImageList() {
        return evaluateImageList;
    }


    /**
     * addData and addContent hold the follow-up review and, unlike most fields here, have setters.
     */
    String addData;
    String addContent;

    public String getAddData() {
        return addData;
    }

    public void setAddData(String addData) {
        this.addData = addData;
    }

    public String getAddContent() {
        return addContent;
    }

    public void setAddContent(String addContent) {
        this.addContent = addContent;
    }

    public String getEvaluateStautus() {
        return evaluateStautus;
    }

    public void setEvaluateStautus(String evaluateStautus) {
        this.evaluateStautus = evaluateStautus;
    }

    /**
     * Static nested, so instances can be created without an enclosing CommentInfo; the image URL
     * has a getter only.
     */
    public static class CommentImage {
        String evaluateImageUrl;

        public String getEvaluateImageUrl() {
            return evaluateImageUrl;
        }
    }
}
