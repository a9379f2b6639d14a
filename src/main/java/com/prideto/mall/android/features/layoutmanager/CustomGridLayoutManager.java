/*
 * Plain GridLayoutManager subclass that only forwards the context and span count, so the grid is
 * vertical by default.
 */
package com.prideto.mall.android.features.layoutmanager;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 项目中使用的GridLayoutManager
 */
public class CustomGridLayoutManager extends GridLayoutManager {

    public CustomGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
