/*
 * Draws a red oval badge that stays hidden until a positive count arrives. Callers set its size in
 * dp and then bind it to a target view. Binding puts the target and the badge into a new
 * FrameLayout at the target's old place in its parent. After that, setBadgeCount only switches
 * visibility.
 */
package com.prideto.mall.android.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.prideto.mall.R;
import com.prideto.mall.common.utils.screen.ScreenUtil;

/**
 * 显示在目标view右上角的红点，数量大于0时显示
 */
public class BadgeView extends View {

    /**
     * Badge size in pixels. It stays zero until setWidthAndHeight runs, and bind reads it, so
     * setWidthAndHeight must be called first.
     */
    private int width;
    private int height;

    public BadgeView(Context context) {
        super(context);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(ContextCompat.getColor(context, R.color.colorTipRed));
        setBackgroundDrawable(dot);
        // Starts hidden, so an unbound or zero-count badge shows nothing.
        setVisibility(GONE);
    }

    /**
     * 宽高单位为dp
     */
    public BadgeView setWidthAndHeight(int width, int height) {
        this.width = ScreenUtil.dip2px(getContext(), width);
        this.height = ScreenUtil.dip2px(getContext(), height);
        return this;
    }

    /**
     * 用一个FrameLayout替换目标view在父布局中的位置，目标view和红点放入其中，红点在右上角
     */
    public BadgeView bind(View target) {
        // The target must already sit in a ViewGroup parent and have layout params, otherwise this
        // cast or the reads below fail.
        ViewGroup parent = (ViewGroup) target.getParent();
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams targetParams = target.getLayoutParams();
        parent.removeView(target);

        FrameLayout container = new FrameLayout(getContext());
        // The container takes over the target's index and params, so the parent lays it out where
        // the target was. Inside the container the target keeps only its width and height, not
        // gravity or margins from the old params.
        parent.addView(container, index, targetParams);
        container.addView(target, new FrameLayout.LayoutParams(targetParams.width, targetParams.height));
        container.addView(this, new FrameLayout.LayoutParams(width, height, Gravity.TOP | Gravity.END));
        return this;
    }

    /**
     * 空或不大于0的数量隐藏红点
     */
    public void setBadgeCount(String count) {
        // A null or non-numeric string makes parseInt throw, which leaves value at 0. For example,
        // "3" shows the dot, while "0", "-2" or "abc" hide it.
        int value = 0;
        try {
            value = Integer.parseInt(count);
        } catch (NumberFormatException e) {
            // 非数字按0处理
        }
        setVisibility(value > 0 ? VISIBLE : GONE);
    }
}
