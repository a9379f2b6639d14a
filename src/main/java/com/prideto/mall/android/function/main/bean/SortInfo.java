/*
 * Describes one product category (id, name, image) with an optional advertisement, a parent id and
 * a list of child categories, so categories can form a tree. It extends SelectableBean and
 * implements IFuncAction: id and link both return classID, and title and image return the name and
 * image.
 */
package com.prideto.mall.android.function.main.bean;

import android.text.TextUtils;

import com.prideto.mall.android.bean.other.SelectableBean;
import com.prideto.mall.android.function.main.itfc.IFuncAction;

import java.util.List;

public class SortInfo extends SelectableBean implements IFuncAction {
    String classID;
    String className;
    String classImage;

    /**
     * Neither constructor sets m_parentId or sortInfoList; they come only through their setters.
     */
    String m_parentId;//父id

    String advertiseImage;//广告图片
    String advertiseUrl;//广告连接

    List<SortInfo> sortInfoList;


    /**
     * True only when both advertisement fields are non-empty; TextUtils.isEmpty treats null and ""
     * alike, so an image with an empty URL gives false.
     */
    public boolean isAdvertiseExist() {
        return !TextUtils.isEmpty(advertiseImage) && !TextUtils.isEmpty(advertiseUrl);
    }

    public String getM_parentId() {
        return m_parentId;
    }

    public void setM_parentId(String m_parentId) {
        this.m_parentId = m_parentId;
    }

    public void setSortInfoList(List<SortInfo> sortInfoList) {
        this.sortInfoList = sortInfoList;
    }

    public String getClassID() {
        return classID;
    }

    public String getClassName() {
        return className;
    }

    public String getClassImage() {
        return classImage;
    }


    public List<SortInfo> getSortInfoList() {
        return sortInfoList;
    }

    public String getAdvertiseImage() {
        return advertiseImage;
    }

    public void setAdvertiseImage(String advertiseImage) {
        this.advertiseImage = advertiseImage;
    }

    public String getAdvertiseUrl() {
        return advertiseUrl;
    }

    public void setAdvertiseUrl(String advertiseUrl) {
        this.advertiseUrl = advertiseUrl;
    }

    /**
     * Sets the advertisement along with the category fields.
     */
    public SortInfo(String advertiseImage, String advertiseUrl, String classID, String className, String classImage) {
        this.advertiseImage = advertiseImage;
        this.advertiseUrl = advertiseUrl;
        this.classID = classID;
        this.className = className;
        this.classImage = classImage;
    }

    /**
     * Leaves both advertisement fields null, so isAdvertiseExist returns false until they are set.
     */
    public SortInfo(String classID, String className, String classImage) {
        this.classID = classID;
        this.className = className;
        this.classImage = classImage;
    }

    @Override
    public String id() {
        return classID;
    }

    @Override
    public String image() {
        return classImage;
    }

    /**
     * A category has no drawable resource or sub-title: imageRes gives 0 and subTitle null.
     */
    @Override
    public int imageRes() {
        return 0;
    }

    @Override
    public String title() {
        return className;
    }

    @Override
    public String subTitle() {
        return null;
    }

    /**
     * Returns the category id rather than a URL, so anything that follows link() receives the
     * class id.
     */
    @Override
    public String link() {
        return classID;
    }
}
