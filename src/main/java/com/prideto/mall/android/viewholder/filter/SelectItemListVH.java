/*
 * Filter row with a left icon: binding records the adapter position, sets the label and icon from
 * the bean and refreshes the check. getFilterPosition exposes that position, for example to the
 * selection listener that receives this holder.
 */
package com.prideto.mall.android.viewholder.filter;

import android.view.ViewGroup;

import com.prideto.mall.android.bean.other.SelectableBean;
import com.prideto.mall.common.utils.screen.ScreenUtil;

public class SelectItemListVH extends FilterBaseListVH<SelectableBean> {

    private int filterPosition;

    public SelectItemListVH(ViewGroup itemView) {
        super(itemView);
    }

    @Override
    public void onBindData(SelectableBean obj, int position) {
        filterPosition = position;
        textView.setText(obj.getData());
        // The 8dp gap between icon and text is converted to pixels for the current screen density.
        textView.setCompoundDrawablePadding(ScreenUtil.dip2px(mContext, 8));
        // The icon goes in the left slot only, sized to its intrinsic bounds.
        textView.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(obj.getIconRes()), null, null, null);
        updateCheck();
    }

    public int getFilterPosition() {
        return filterPosition;
    }
}
