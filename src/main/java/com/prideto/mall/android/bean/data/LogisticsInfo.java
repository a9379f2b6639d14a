/*
 * Carries one progress entry as two mutable strings, a content text and a date text.
 */
package com.prideto.mall.android.bean.data;

import com.prideto.mall.android.base.BaseBean;

public class LogisticsInfo extends BaseBean{

    private String progressContent;
    /**
     * The date is kept as raw text: nothing here parses, formats or validates it.
     */
    private String progressDate;

    public String getProgressContent() {
        return progressContent;
    }

    public void setProgressContent(String progressContent) {
        this.progressContent = progressContent;
    }

    public String getProgressDate() {
        return progressDate;
    }

    public void setProgressDate(String progressDate) {
        this.progressDate = progressDate;
    }
}
