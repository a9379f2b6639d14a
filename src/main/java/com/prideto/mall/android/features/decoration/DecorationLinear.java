/*
 * Adds gaps between items of a RecyclerView that uses a LinearLayoutManager, in either
 * orientation. By default each item gets half the space on both sides along the scroll axis, and
 * the first item gets none on its leading side, so neighbours add up to about the full space. With
 * applyToAround, each item gets the full space on its trailing side, and position 0 also gets it
 * on its leading side, which adds outer margins. Other layout managers get no offsets from this
 * class.
 */
package com.prideto.mall.android.features.decoration;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.prideto.mall.R;
import com.prideto.mall.android.manager.application.AppManager;
import com.prideto.mall.common.utils.screen.ScreenUtil;

/**
 * @description recyclerView LinearLayout分割线
 */

public class DecorationLinear extends RecyclerView.ItemDecoration {

    /**
     * Set by applyToAround(); it switches from split half gaps to full trailing gaps plus a
     * leading gap on position 0.
     */
    private boolean applyToFirst;
    /**
     * Read only in vertical mode without applyToAround; it removes the top gap of position 1 so
     * that item sits flush under position 0.
     */
    private boolean bHeadCloseItem;
    private final int space;

    public DecorationLinear(int space) {
        this(space, false);
    }

    public static DecorationLinear createCommonInteral() {
        // The dimension resource is already in pixels, so px is passed as true to skip the dp
        // conversion.
        return new DecorationLinear(AppManager.getContext().getResources().getDimensionPixelOffset(R.dimen.common_item_interval), true);

    }

    /**
     * px true means space is used as given; false treats it as dp and converts it.
     */
    public DecorationLinear(int space, boolean px) {
        if (px) {
            this.space = space;
        } else {
            this.space = ScreenUtil.dip2px(space);
        }
    }

    /**
     * 包括最外围距离
     */
    public DecorationLinear applyToAround() {
        this.applyToFirst = true;
        return this;
    }

    public DecorationLinear setHeadViewCloseItem() {
        this.bHeadCloseItem = true;
        return this;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int itemPosition = parent.getChildLayoutPosition(view);
        if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
            // Example: space 9 without applyToAround gives 4 per side, so 8 between two items,
            // because integer halving drops the remainder.
            int tempSpace = (applyToFirst ? space : (space / 2));
            // A space of 1 halves to 0; forcing at least 1 pixel keeps a visible gap.
            if (tempSpace <= 0) {
                tempSpace = 1;
            }
            if (layoutManager.getOrientation() == LinearLayoutManager.HORIZONTAL) {

                if (applyToFirst) {
                    outRect.right = tempSpace;
                    if (itemPosition == 0) {
                        outRect.left = tempSpace;
                    }
                } else {
                    outRect.left = tempSpace;
                    outRect.right = tempSpace;
                    if (itemPosition == 0) {
                        outRect.left = 0;
                    }
                }
            } else {
                if (applyToFirst) {
                    outRect.bottom = tempSpace;
                    if (itemPosition == 0) {
                        outRect.top = tempSpace;
                    }
                } else {
                    outRect.top = tempSpace;
                    outRect.bottom = tempSpace;
                    if (itemPosition == 0) {
                        outRect.top = 0;
                    }
                    if (bHeadCloseItem && itemPosition == 1) {
                        outRect.top = 0;
                    }
                }
            }
        }
    }

}
