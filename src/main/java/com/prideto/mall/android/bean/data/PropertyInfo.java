/*
 * Holds one named property group with its selectable detail entries and a position index, which
 * ProductInfo.getProductDescriptionList stamps. The two array methods expose the entries as
 * parallel arrays of names and ids.
 */
package com.prideto.mall.android.bean.data;

import com.prideto.mall.android.base.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PropertyInfo extends BaseBean implements Serializable {

    String descriptionName;
    List<PropertyBase> detailList;
    int index;

    public String getDescriptionName() {
        return descriptionName;
    }

    public void setDescriptionName(String descriptionName) {
        this.descriptionName = descriptionName;
    }

    public List<PropertyBase> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<PropertyBase> detailList) {
        this.detailList = detailList;
    }

    /**
     * Returns null when there are no details, otherwise each detail's name in list order. The
     * array from getSelectableArrayId has the same length and order, so position i in both refers
     * to one entry.
     */
    public String[] getSelectableArray() {
        if (detailList == null) {
            return null;
        }
        List<String> list = new ArrayList<>();
        String[] result = new String[detailList.size()];
        for (PropertyBase pb : detailList) {
            list.add(pb.getDetailName());
        }

        return list.toArray(result);
    }
    public String[] getSelectableArrayId() {
        if (detailList == null) {
            return null;
        }
        List<String> list = new ArrayList<>();
        String[] result = new String[detailList.size()];
        for (PropertyBase pb : detailList) {
            list.add(pb.getDetailID());

        }

        return list.toArray(result);
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
