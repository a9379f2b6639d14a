/*
 * Reserves 1px below each item in getItemOffsets and fills that gap in onDraw with the line color.
 * Both methods ask isLast, so the space and the line always match.
 */
package com.prideto.mall.android.features.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.prideto.mall.R;

/**
 * @description recyclerView 竖直列表单线分割线，最后一项下方不画线
 */
public class DecorationSingleDivider extends RecyclerView.ItemDecoration {

    /**
     * 分割线高度，1px
     */
    private static final int DIVIDER_HEIGHT = 1;
    private final Paint paint = new Paint();

    public DecorationSingleDivider(Context context) {
        // The color is read once here, when the decoration is built.
        paint.setColor(ContextCompat.getColor(context, R.color.com_line_color));
    }

    private boolean isLast(View view, RecyclerView parent, RecyclerView.State state) {
        // Compares the adapter position with the state's item count; with 5 items, only position 4
        // counts as last.
        return parent.getChildAdapterPosition(view) == state.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!isLast(view, parent, state)) {
            outRect.bottom = DIVIDER_HEIGHT;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        // Left and right stay inside the list's padding.
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent, state)) {
                continue;
            }
            // Adding translationY keeps the line under its item while animations move it.
            int top = child.getBottom() + (int) child.getTranslationY();
            c.drawRect(left, top, right, top + DIVIDER_HEIGHT, paint);
        }
    }
}
