/*
 * Fades a title bar's background drawable in as a NotifyingScrollView scrolls down. The
 * constructor installs a mutated copy of the drawable and registers a scroll listener. Each scroll
 * offset is clamped to the fade distance set by setAlphaScrollHeight, eased through a cosine curve
 * into 0..255, shifted by the alpha offset and passed to setTitleAlpha. setTitleAlpha paints the
 * drawable and notifies the icon listener unless alpha is locked, but always records the value in
 * mAlpha, which unlocking and drawable swaps reapply.
 */
package com.prideto.mall.android.widget;

import android.annotation.TargetApi;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.ViewGroup;
import android.widget.ScrollView;

public class FadingTitleHelper {

    private Drawable mDrawable;
    private ViewGroup mLayTitle;
    private changeTitleIconAlpha mListener;
    private boolean isAlphaLocked;
    private int mAlpha;
    private int mScrollHeight;
    private int iAlphaOffset;
    private static final int MAX_ALPHA = 255;

    public interface changeTitleIconAlpha {
        void setTitleIconAlpha(int alpha,int maxAlpha);
    }

    public FadingTitleHelper(ViewGroup parentTitleLayout, Drawable drawTitle, NotifyingScrollView scrollView) {
        mLayTitle = parentTitleLayout;
        setTitleBackgroundDrawable(drawTitle, true);
        scrollView.setOnScrollChangedListener(new NotifyingScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy) {
                // Clamps the offset into 0..mScrollHeight: with a height of 200, y = 50 gives 50,
                // y = 300 gives 200, and an overscroll of y = -10 gives 0.
                final int scrollTo = Math.min(Math.max(-y, -mScrollHeight), 0);
                notifyOnHeaderScrollChangeListener(-scrollTo / (float) mScrollHeight, mScrollHeight, -scrollTo);
            }
        });
    }

    private void notifyOnHeaderScrollChangeListener(float progress, int maxScroll, int scroll) {
        final float factor = 0.5f;
        float v = (float) scroll / maxScroll;
        v = v > 1 ? 1 : v;
        // Cosine ease: 0.5 * (1 - cos(v * PI)) * 255 rises slowly at both ends, so v = 0.5 gives
        // 127 after truncation and v = 1 gives 255.
        float alpha = factor * (1 - (float) Math.cos(v * Math.PI)) * 255;
        setTitleAlpha((int) alpha + iAlphaOffset);
    }

    @TargetApi(19)
    public void setTitleBackgroundDrawable(Drawable drawable, boolean newDrawable) {
        // mutate() keeps alpha changes from reaching other drawables that share the same resource
        // state.
        mDrawable = newDrawable ? drawable.mutate() : drawable;
        mLayTitle.setBackgroundDrawable(mDrawable);
        // At construction mAlpha is 0, so the else branch makes the title start transparent. At
        // full alpha the value is reread from the drawable, whose getAlpha needs API 19.
        if(mAlpha==MAX_ALPHA) {
            if (Build.VERSION.SDK_INT >= 19) { // KitKat
                mAlpha = mDrawable.getAlpha();
            }
        }else{
            setTitleAlpha(mAlpha);
        }
    }

    public void setTitleAlpha(int alpha) {
        if (mDrawable != null) {
            if (!isAlphaLocked) {
                mDrawable.setAlpha(alpha);
                if (mLayTitle != null) {
                    if (mListener != null) mListener.setTitleIconAlpha(alpha,MAX_ALPHA);
                    if (mLayTitle.getBackground() != null) {
                        mLayTitle.getBackground().setAlpha(alpha <= MAX_ALPHA ? alpha : MAX_ALPHA);
                    }
                }
            }
            // Stored even while locked, so setAlphaLocked(false) can apply the latest value.
            mAlpha = alpha;
        }
    }

    public void setAlphaScrollHeight(int scrollHeight) {
        mScrollHeight = scrollHeight;
    }

    public int getTitleAlpha() {
        return mAlpha;
    }

    public void setAlphaOffset(int offset) {
        iAlphaOffset = offset;
        mAlpha = offset;
        setTitleAlpha(mAlpha);
    }

    public void setAlphaLocked(boolean isAlphaLocked) {
        boolean wasAlphaLocked = this.isAlphaLocked;
        this.isAlphaLocked = isAlphaLocked;
        if (wasAlphaLocked != isAlphaLocked && !this.isAlphaLocked)
            setTitleAlpha(mAlpha);
    }

    public boolean isAlphaLocked() {
        return isAlphaLocked;
    }

    public Drawable getTitleBackgroundDrawable() {
        return mDrawable;
    }

    public void setChangeTitleIconListener(changeTitleIconAlpha listener) {
        mListener = listener;
    }
}
