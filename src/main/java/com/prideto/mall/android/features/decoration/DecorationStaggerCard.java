/*
 * Gives every item identical offsets on all four sides, so two neighbours add up to the full space
 * and the list's outer edge gets half.
 */
package com.prideto.mall.android.features.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * @description recyclerView 卡片式间距，每个item四周各留一半间距，相邻item之间为完整间距，适用于瀑布流等任意布局
 */
public class DecorationStaggerCard extends RecyclerView.ItemDecoration {

    /**
     * 间距，单位px
     */
    private final int space;

    public DecorationStaggerCard(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // 奇数间距时多出的1px给右边和下边，例如1px间距为 0,0,1,1
        int half = space / 2;
        // For space 9, half is 4, so the offsets are 4,4,5,5 and a gap between items is 5+4=9.
        outRect.set(half, half, space - half, space - half);
    }
}
