/*
 * Describes one pavilion entry by id, name, image and a show-new marker, all kept as mutable
 * strings with a getter and setter each.
 */
package com.prideto.mall.android.bean.data;

import com.prideto.mall.android.base.BaseBean;

public class NationalPavilionInfo extends BaseBean{

    private String pavilionID;
    private String pavilionName;
    private String pavilionImage;
    /**
     * The show-new marker is a string, not a boolean, so any check against it must match its exact
     * text.
     */
    private String showNew;

    public String getPavilionID() {
        return pavilionID;
    }

    public void setPavilionID(String pavilionID) {
        this.pavilionID = pavilionID;
    }

    public String getPavilionName() {
        return pavilionName;
    }

    public void setPavilionName(String pavilionName) {
        this.pavilionName = pavilionName;
    }

    public String getPavilionImage() {
        return pavilionImage;
    }

    public void setPavilionImage(String pavilionImage) {
        this.pavilionImage = pavilionImage;
    }

    public String getShowNew() {
        return showNew;
    }

    public void setShowNew(String showNew) {
        this.showNew = showNew;
    }
}
