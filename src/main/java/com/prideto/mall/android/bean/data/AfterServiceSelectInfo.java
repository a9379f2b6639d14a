package com.prideto.mall.android.bean.data;

import com.prideto.mall.android.base.BaseBean;

/**
 * One row of the after-service type list: icon, title and description. position is the row's
 * place in that list.
 */
public class AfterServiceSelectInfo extends BaseBean {
    int imageRes;
    String title;
    String content;
    int position;

    public AfterServiceSelectInfo(int imageRes, String title, String content, int position) {
        this.imageRes = imageRes;
        this.title = title;
        this.content = content;
        this.position = position;
    }

    public int getImageRes() {
        return imageRes;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
