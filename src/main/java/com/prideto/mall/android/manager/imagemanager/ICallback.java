/*
 * Receives the loaded Drawable once an image load finishes.
 */
package com.prideto.mall.android.manager.imagemanager;

import android.graphics.drawable.Drawable;

/**
 * 图片加载完成的回调
 */
public interface ICallback {

    void onFinish(Drawable resource);
}
