/*
 * Resizes each tab of a TabLayout to the width of its text and spaces the tabs with fixed margins.
 * adjustLineWidth posts the work so it runs after the tabs are laid out. It then walks the tab
 * strip and uses findTextView to find each tab's label.
 */
package com.prideto.mall.android.widget;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prideto.mall.common.utils.screen.ScreenUtil;

/**
 * TabLayout 工具
 */
public class TablayoutUtil {

    /**
     * 左右间距，dp
     */
    private static final int TAB_MARGIN = 10;

    /**
     * 让指示线与标签文字等宽：每个标签的宽度设为文字宽度，标签之间用外边距隔开。
     * 标签布局完成后才有文字宽度，所以放到post中执行
     */
    public static void adjustLineWidth(final TabLayout tabLayout) {
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                // TabLayout唯一的子view是放标签的横向LinearLayout
                ViewGroup tabStrip = (ViewGroup) tabLayout.getChildAt(0);
                // The margin is applied to both sides, so adjacent tabs end up 20dp apart and the
                // outer tabs sit 10dp from the edges.
                int margin = ScreenUtil.dip2px(tabLayout.getContext(), TAB_MARGIN);
                for (int i = 0; i < tabStrip.getChildCount(); i++) {
                    ViewGroup tabView = (ViewGroup) tabStrip.getChildAt(i);
                    TextView textView = findTextView(tabView);
                    // Tabs without a direct TextView child keep their current layout.
                    if (textView == null) {
                        continue;
                    }
                    // Measures the label at its natural width, ignoring the width the tab
                    // currently gives it.
                    textView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                    tabView.setPadding(0, 0, 0, 0);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                    params.width = textView.getMeasuredWidth();
                    // A weight of 0 makes the LinearLayout use the fixed width instead of sharing
                    // space by weight.
                    params.weight = 0;
                    params.leftMargin = margin;
                    params.rightMargin = margin;
                    tabView.setLayoutParams(params);
                }
            }
        });
    }

    /**
     * Returns the first direct TextView child, or null if there is none; nested text views are not
     * searched.
     */
    private static TextView findTextView(ViewGroup tabView) {
        for (int i = 0; i < tabView.getChildCount(); i++) {
            if (tabView.getChildAt(i) instanceof TextView) {
                return (TextView) tabView.getChildAt(i);
            }
        }
        return null;
    }
}
