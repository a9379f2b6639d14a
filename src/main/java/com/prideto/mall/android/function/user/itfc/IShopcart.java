/*
 * Callback a shopping cart page implements so it can be asked to refresh.
 */
package com.prideto.mall.android.function.user.itfc;

/**
 * 购物车页面自定义事件处理接口
 */

public interface IShopcart {
    void refresh();
}
