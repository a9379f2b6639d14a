/*
 * Builds preconfigured BadgeView instances; createDot returns a hidden oval dot whose size is
 * still unset.
 */
package com.prideto.mall.android.widget;

import android.content.Context;

/**
 * 创建各种样式的BadgeView
 */
public class BadgeFactory {

    /**
     * 不显示数字的小红点
     */
    public static BadgeView createDot(Context context) {
        return new BadgeView(context);
    }
}
