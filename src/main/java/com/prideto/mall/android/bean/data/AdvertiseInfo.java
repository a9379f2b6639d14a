/*
 * Holds one advertisement's image, link, login flag and target shop or product, and exposes the
 * image and link through the IFuncAction accessors. It is declared Serializable.
 */
package com.prideto.mall.android.bean.data;

import com.prideto.mall.android.base.BaseBean;
import com.prideto.mall.android.function.main.itfc.IFuncAction;

import java.io.Serializable;

public class AdvertiseInfo extends BaseBean implements Serializable ,IFuncAction {
    String needLogin;
    String endDate;
    String shopID;
    String productID;
    String linkUrl;

    String imageUrl;

    /**
     * True only when needLogin is exactly "1"; null or any other value gives false.
     */
    public boolean needLogin() {
        return "1".equals(needLogin);
    }

    public String getEndDate() {
        return endDate;
    }
    public String getShopID() {
        return shopID;
    }
    public String getProductID() {
        return productID;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Sets only the image, so linkUrl stays null and link() returns null until setLinkUrl is
     * called.
     */
    public AdvertiseInfo(String imageUrl) {
        this.imageUrl=imageUrl;
    }
    public AdvertiseInfo(String imageUrl,String linkUrl) {
        this.imageUrl=imageUrl;
        this.linkUrl=linkUrl;
    }

    /**
     * Only image() and link() carry data: id, title and subTitle return null and imageRes returns
     * 0, so callers must treat those as absent.
     */
    @Override
    public String id() {
        return null;
    }

    @Override
    public String image() {
        return imageUrl;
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
        return linkUrl;
    }
}
