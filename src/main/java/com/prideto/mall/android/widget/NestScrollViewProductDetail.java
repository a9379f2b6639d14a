/*
 * A NestedScrollView that answers the top and bottom queries of PullParent.ScrollStateListener
 * from its own scroll position.
 */
package com.prideto.mall.android.widget;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

import com.prideto.mall.android.widget.pull.PullParent;

/**
 * 商品详情页PullParent的下半部分（图文详情），向PullParent报告是否滚动到顶部/底部
 */
public class NestScrollViewProductDetail extends NestedScrollView implements PullParent.ScrollStateListener {

    public NestScrollViewProductDetail(Context context) {
        this(context, null);
    }

    public NestScrollViewProductDetail(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NestScrollViewProductDetail(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTop() {
        // True only at scroll offset zero.
        return getScrollY() == 0;
    }

    @Override
    public boolean onBottom() {
        // True when it cannot scroll any further down, including when the content is shorter than
        // the view.
        return !canScrollVertically(1);
    }
}
