/*
 * A PopupWindow built through its Builder that dims the host Activity window while it is shown.
 * showAsDropDown(View) lowers the window alpha to the builder's level before showing, and dismiss
 * restores it to 1.0 afterwards; the other show methods leave alpha unchanged. The Builder only
 * collects values, and create hands them to the private constructor.
 */
package com.prideto.mall.android.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 通用PopupWindow，通过Builder设置内容、宽高、背景变暗程度、外部点击和动画
 */
public class CommonPopupWindow extends PopupWindow {

    /**
     * Used only to reach the host Activity window; a context that is not an Activity disables
     * dimming.
     */
    private final Context context;
    private final float backGroundLevel;

    private CommonPopupWindow(Builder builder) {
        super(builder.view, builder.width, builder.height);
        this.context = builder.context;
        this.backGroundLevel = builder.backGroundLevel;
        // Fully transparent background drawable; the popup's own view supplies everything visible.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOutsideTouchable(builder.outsideTouchable);
        // Zero means no style was set, so the platform default animation is kept.
        if (builder.animationStyle != 0) {
            setAnimationStyle(builder.animationStyle);
        }
    }

    @Override
    public void showAsDropDown(View anchor) {
        setWindowAlpha(backGroundLevel);
        super.showAsDropDown(anchor);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs on every dismiss, so it restores full opacity even if the window was never dimmed.
        setWindowAlpha(1.0f);
    }

    /**
     * 改变所在Activity窗口的透明度，1.0为不变暗
     */
    private void setWindowAlpha(float alpha) {
        if (context instanceof Activity) {
            WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
            params.alpha = alpha;
            ((Activity) context).getWindow().setAttributes(params);
        }
    }

    public static class Builder {
        private final Context context;
        private View view;
        private int width;
        private int height;
        /**
         * Defaults to 1.0, so popups that never call setBackGroundLevel do not dim the window.
         */
        private float backGroundLevel = 1.0f;
        private boolean outsideTouchable;
        /**
         * Zero means unset; see the check in the constructor.
         */
        private int animationStyle;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        /**
         * Values go straight to the PopupWindow constructor, so they are pixels or LayoutParams
         * constants such as WRAP_CONTENT.
         */
        public Builder setWidthAndHeight(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /**
         * 弹出时背景的透明度，0.0-1.0
         */
        public Builder setBackGroundLevel(float level) {
            this.backGroundLevel = level;
            return this;
        }

        public Builder setOutsideTouchable(boolean touchable) {
            this.outsideTouchable = touchable;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public CommonPopupWindow create() {
            return new CommonPopupWindow(this);
        }
    }
}
