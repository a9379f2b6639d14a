/*
 * Carries one ID card's details and its two photo references, each with a getter and setter and no
 * checks. It implements Serializable, and its own fields are all Strings, so they are written
 * along with it.
 */
package com.prideto.mall.android.bean.data;

import com.prideto.mall.android.base.BaseBean;

import java.io.Serializable;

/**
 * 身份证信息. Passed to ShowIDCardActivity as a Serializable extra.
 */
public class IdentityInfo extends BaseBean implements Serializable {
    /**
     * Two separate name fields. This class never copies one into the other, so callers must know
     * which one they fill and which one they read.
     */
    String name;
    String realName;
    String identityCard;
    /**
     * Validity dates are plain text with no format or order check, so an end date earlier than the
     * start date is accepted as is.
     */
    String validStartDate;
    String validEndDate;
    String positiveImage;//正面照
    String backGroundImage;//反面照

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getIdentityCard() {
        return identityCard;
    }

    public void setIdentityCard(String identityCard) {
        this.identityCard = identityCard;
    }

    public String getValidStartDate() {
        return validStartDate;
    }

    public void setValidStartDate(String validStartDate) {
        this.validStartDate = validStartDate;
    }

    public String getValidEndDate() {
        return validEndDate;
    }

    public void setValidEndDate(String validEndDate) {
        this.validEndDate = validEndDate;
    }

    public String getPositiveImage() {
        return positiveImage;
    }

    public void setPositiveImage(String positiveImage) {
        this.positiveImage = positiveImage;
    }

    public String getBackGroundImage() {
        return backGroundImage;
    }

    public void setBackGroundImage(String backGroundImage) {
        this.backGroundImage = backGroundImage;
    }
}
