package com.prideto.mall.android.bean.other;

import com.prideto.mall.android.base.BaseBean;

/**
 * An item of a single-choice filter list: its text, an optional icon and whether it is the
 * selected one. Subclasses that are filled from JSON use the no-argument constructor and may
 * supply their own text by overriding getData().
 */
public class SelectableBean extends BaseBean {
    String data;
    int iconRes;
    boolean selected;

    public SelectableBean() {
    }

    public SelectableBean(String data, int iconRes) {
        this.data = data;
        this.iconRes = iconRes;
    }

    public String getData() {
        return data;
    }

    public int getIconRes() {
        return iconRes;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
