/*
 * A promotion's text and image reference. It implements Serializable, and both of its own fields
 * are Strings, which serialize with it.
 */
package com.prideto.mall.android.bean.data;

import com.prideto.mall.android.base.BaseBean;

import java.io.Serializable;

/**
 * 促销方式
 */
public class DiscountInfo extends BaseBean implements Serializable {
    String content;
    String image;

    public String getContent() {
        return content;
    }

    public String getImage() {
        return image;
    }
}
