/*
 * A NestedScrollView that reports to PullParent whether it is scrolled to the top or the bottom.
 * onMeasure records the view's height and its first child's height, and onTop and onBottom compare
 * getScrollY against them.
 */
package com.prideto.mall.android.widget.pull;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

/**
 * NestScrollView 版的通用头部下拉刷新
 */

public class PullNestScrollView extends NestedScrollView implements PullParent.ScrollStateListener {

    public static final String TAG = "PullNestScrollView";
    private boolean measured = false;
    private int height = 0;
    private int childHeight = 0;


    public PullNestScrollView(Context context) {
        this(context, null);
    }

    public PullNestScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullNestScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (!measured) {
            height = getMeasuredHeight();
            // Requires a child to be present when measuring.
            childHeight = getChildAt(0).getMeasuredHeight();
        }
    }

    /**
     * At the bottom when the scroll equals its maximum, such as 2000 for a 3000 px child in a 1000
     * px view, or when the content fits and the scroll is 0.
     */
    @Override
    public boolean onBottom() {
        //change 你的滚动容器的滚动状态（滚动条滚动至底部）
        return getScrollY() == childHeight - height || getScrollY() == 0 && childHeight <= height;

    }

    @Override
    public boolean onTop() {
        //change 你的滚动容器的滚动状态（滚动条在最顶端）
        return getScrollY() == 0;
    }
}
