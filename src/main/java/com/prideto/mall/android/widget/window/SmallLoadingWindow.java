/*
 * Shows a full-screen, transparent, non-focusable loading window whose constructor Dagger can call
 * through @Inject. Both show methods center the window on the root view's window, and neither
 * shows it again while it is already showing.
 */
package com.prideto.mall.android.widget.window;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.prideto.mall.R;

import javax.inject.Inject;

/**
 * @Description: SmallLoading对话框
 */
public class SmallLoadingWindow extends PopupWindow {

    @Inject
    @SuppressLint("InflateParams")
    public SmallLoadingWindow(Context context) {
        super(LayoutInflater.from(context).inflate(R.layout.view_loading,null),
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        setAnimationStyle(R.style.SmallLoadingWindowAnimation);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The window is not focusable, so key events such as back still go to the underlying
        // screen.
        setFocusable(false);
    }

    public void show(View root){
        // The isShowing check lets callers invoke show repeatedly without showing the window
        // twice.
        if (!isShowing()) {
            super.showAtLocation(root, Gravity.CENTER,0,0);
        }
    }

    public void show(View root,int yOffSet){
        // Half of the offset becomes top padding, so 200 gives 100 px. The padding remains for
        // later show(root) calls because it is never reset.
        getContentView().setPadding(0,yOffSet / 2,0,0);
        show(root);
    }
}
