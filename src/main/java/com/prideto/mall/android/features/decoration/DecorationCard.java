/*
 * Computes per-item spacing for a RecyclerView grid, and leaves a set number of leading items
 * without any spacing. Positions after those leading items are renumbered from 0, then tested
 * against the span count to find which items sit on an outer edge. Inner edges get half the gap on
 * each side, so two neighbours add up to one full gap. Outer edges get 0, or the full gap when
 * paddingSlide(true) was set. Layout managers other than GridLayoutManager get a full gap on the
 * right and bottom only.
 */
package com.prideto.mall.android.features.decoration;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.prideto.mall.common.utils.screen.ScreenUtil;

/**
 * @description recyclerView GridLayout卡片式分割线, 有头部view的列表使用
 */
public class DecorationCard extends RecyclerView.ItemDecoration {
    /**
     * 水平间距
     */
    private int horSpace;
    /**
     * 竖直间距
     */
    private int verSpace;
    /**
     * 是否为边缘添加空格
     */
    boolean paddingSilde;
    /**
     * Count of leading adapter positions that get no offsets; it defaults to 0 and is subtracted
     * from every later position before the edge checks.
     */
    int headCnt;

    /**
     * The same dp value is used for both gaps, e.g. space 5 gives horSpace == verSpace ==
     * dip2px(5).
     */
    public DecorationCard(int space) {
        this.horSpace = ScreenUtil.dip2px(space);
        this.verSpace = this.horSpace;
    }

    public DecorationCard(int horSpace, int verSpace) {
        this.horSpace = ScreenUtil.dip2px(horSpace);
        this.verSpace = ScreenUtil.dip2px(verSpace);
    }

    public DecorationCard paddingSlide(boolean padding) {
        paddingSilde = padding;
        return this;
    }

    public DecorationCard headCnt(int headCnt) {
        this.headCnt = headCnt;
        return this;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int pos = parent.getChildLayoutPosition(view);
        // The superclass call has already zeroed outRect, so these leading items keep no spacing
        // at all.
        if (pos < headCnt) {
            return;
        }
        // With headCnt 1, adapter position 3 becomes grid index 2, so the first real item is
        // treated as index 0.
        pos -= headCnt;
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            int size = ((GridLayoutManager) manager).getSpanCount();
            // Guards the modulo operations below against a division by zero.
            if (size == 0) {
                return;
            }
            // In horizontal orientation each span is a row, so pos < size is the first column and
            // pos % size is the row inside a column.
            if (((GridLayoutManager) manager).getOrientation() == GridLayoutManager.HORIZONTAL) {
                outRect.right = horSpace / 2;
                outRect.left = horSpace / 2;
                outRect.top = verSpace / 2;
                outRect.bottom = verSpace / 2;
                if (pos < size) {//第一列
                    outRect.left = 0;
                    if (paddingSilde) {
                        outRect.left = horSpace;
                    }
                }
                if (pos % size == 0) {//第一排
                    outRect.top = 0;
                    if (paddingSilde) {
                        outRect.top = verSpace;
                    }
                }
                if (pos % size == size - 1) {//最后一排
                    outRect.bottom = 0;
                    if (paddingSilde) {
                        outRect.bottom = verSpace;
                    }
                }
            } else if (((GridLayoutManager) manager).getOrientation() == GridLayoutManager.VERTICAL) {
                outRect.right = horSpace / 2;
                outRect.left = horSpace / 2;
                outRect.top = verSpace / 2;
                outRect.bottom = verSpace / 2;
                // Vertical example with span 2 and horSpace 10: index 0 gets left 0 and right 5,
                // index 1 gets left 5 and right 0, so the gap between them is 10; with padding the
                // outer sides become 10.
                if (pos < size) {//第一排
                    outRect.top = 0;
                    if (paddingSilde) {
                        outRect.top = verSpace;
                    }
                }
                if (pos % size == 0) {//第一列
                    outRect.left = 0;
                    if (paddingSilde) {
                        outRect.left = horSpace;
                    }
                }
                if (pos % size == size - 1) {//最后一列
                    outRect.right = 0;
                    if (paddingSilde) {
                        outRect.right = horSpace;
                    }
                }
            }
        } else {
            // Fallback for non-grid managers: every item gets a trailing gap, and no half-gap
            // splitting is done.
            outRect.right = horSpace;
            outRect.bottom = verSpace;
        }
    }

}
