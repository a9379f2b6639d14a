/*
 * Callbacks for three image gestures: a downward fling, a long press and a confirmed single tap.
 */
package com.prideto.mall.android.widget.image;

public interface ImageGestureListener {
    /**
     * 手势下滑
     */
    void onImageGestureFlingDown();

    /**
     * 长按
     */
    void onImageGestureLongPress();

    /**
     * 点击
     */
    void onImageGestureSingleTapConfirmed();
}
