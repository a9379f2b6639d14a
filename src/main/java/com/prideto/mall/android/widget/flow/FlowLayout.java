/*
 * Lays out children in rows from left to right and starts a new row when the next child would pass
 * the available width. onMeasure and onLayout apply the same wrap rule, margins and offsets, so
 * the measured rows match the laid-out rows. Both passes skip gone children. The layout-param
 * overrides make sure every child has MarginLayoutParams, which both passes cast to.
 */
package com.prideto.mall.android.widget.flow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 流式布局：子view从左到右排列，一行放不下时换行。支持子view的margin，
 * setOffset可再设置子view之间的水平间距和行间距
 */
public class FlowLayout extends ViewGroup {

    /**
     * 同一行相邻子view的水平间距，px
     */
    private int horizontalOffset;
    /**
     * 行间距，px
     */
    private int verticalOffset;

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Values are pixels; requestLayout reruns measure and layout with the new gaps.
     */
    public void setOffset(int horizontal, int vertical) {
        this.horizontalOffset = horizontal;
        this.verticalOffset = vertical;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With an unspecified width there is no limit, so all children stay on one row.
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : widthSize - getPaddingLeft() - getPaddingRight();

        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int usedHeight = 0;
        boolean firstLine = true;
        boolean lineStart = true;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Each child is measured against the full parent spec minus its own margins; no width
            // is counted as used by earlier siblings.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;

            // The first child of a row never wraps, even if it alone is wider than the limit.
            // Example: with a limit of 300, an offset of 10 and children 100 wide, the row grows
            // to 100, then 210; the third child would need 320, so it starts a new row.
            if (!lineStart && lineWidth + horizontalOffset + childWidth > maxLineWidth) {
                // 换行
                usedWidth = Math.max(usedWidth, lineWidth);
                // The vertical gap is added before every row except the first: two rows of height
                // 40 with an offset of 8 give 40 + 8 + 40 = 88.
                usedHeight += lineHeight + (firstLine ? 0 : verticalOffset);
                firstLine = false;
                lineWidth = childWidth;
                lineHeight = childHeight;
            } else {
                lineWidth += (lineStart ? 0 : horizontalOffset) + childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }
            lineStart = false;
        }
        // Closes the last row; with no visible children the content size stays 0 and only padding
        // remains.
        if (!lineStart) {
            usedWidth = Math.max(usedWidth, lineWidth);
            usedHeight += lineHeight + (firstLine ? 0 : verticalOffset);
        }

        // resolveSize caps the wanted size at an AT_MOST limit and uses an EXACTLY size as given.
        int width = resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(usedHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Coordinates are relative to this view, so the right limit is its width minus right
        // padding, matching maxLineWidth in onMeasure.
        int maxRight = r - l - getPaddingRight();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int lineHeight = 0;
        boolean lineStart = true;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;

            // start is where the child's margin box begins; the horizontal gap is added only
            // between children on the same row.
            int start = lineStart ? left : left + horizontalOffset;
            if (!lineStart && start + childWidth > maxRight) {
                // 换行
                left = getPaddingLeft();
                top += lineHeight + verticalOffset;
                lineHeight = 0;
                start = left;
            }
            // The child is placed inside its margins at its measured size.
            child.layout(start + lp.leftMargin, top + lp.topMargin,
                    start + lp.leftMargin + child.getMeasuredWidth(), top + lp.topMargin + child.getMeasuredHeight());
            left = start + childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
            lineStart = false;
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Other params are rejected, so addView converts them through generateLayoutParams and the
        // casts above stay valid.
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new MarginLayoutParams(p);
    }
}
