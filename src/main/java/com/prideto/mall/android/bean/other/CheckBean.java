/*
 * Records a check state for one position in a two-level structure, addressed by an outer index and
 * an inner index. All three values stay mutable through setters.
 */
package com.prideto.mall.android.bean.other;

import com.prideto.mall.android.base.BaseBean;

public class CheckBean extends BaseBean {
    int outerIndex;
    int innerIndex;
    boolean isChecked;

    public CheckBean(int outerIndex, int innerIndex, boolean isChecked) {
        this.outerIndex = outerIndex;
        this.innerIndex = innerIndex;
        this.isChecked = isChecked;
    }

    public int getOuterIndex() {
        return outerIndex;
    }

    public void setOuterIndex(int outerIndex) {
        this.outerIndex = outerIndex;
    }

    public int getInnerIndex() {
        return innerIndex;
    }

    public void setInnerIndex(int innerIndex) {
        this.innerIndex = innerIndex;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    /**
     * Prints all three fields, for example CheckBean{outerIndex=1, innerIndex=2, isChecked=true}.
     */
    @Override
    public String toString() {
        return "CheckBean{" +
                "outerIndex=" + outerIndex +
                ", innerIndex=" + innerIndex +
                ", isChecked=" + isChecked +
                '}';
    }
}
