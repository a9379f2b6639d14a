/*
 * A Toolbar subclass with no behaviour of its own; each constructor passes its arguments straight
 * to Toolbar, so it can be inflated from layouts with or without a style attribute.
 */
package com.prideto.mall.android.widget.toolbar;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;

/**
 * 项目通用标题栏，由ToolbarUtils设置返回图标、标题和标题样式
 */
public class MyToolbar extends Toolbar {

    public MyToolbar(Context context) {
        super(context);
    }

    public MyToolbar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyToolbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
