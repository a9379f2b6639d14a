/*
 * Animates one view open and shut by changing its layout height over TRANSLATE_DURATION
 * milliseconds. HideOrShowView chooses expand or collapse from the view's current visibility.
 * isAnimRunning blocks further toggles until a timer of the same length clears it. setMoreContent
 * must be called first, and setTargetHeight overrides the measured height used when expanding.
 * isOpened changes only when an animation reaches its final frame.
 */
package com.prideto.mall.android.utils;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Action1;

/**
 * 展开收起布局的util
 */

public class ExpandUtil {
    private View vMoreContent;
    private Boolean isOpened= false;
    private Boolean isAnimRunning = false;
    private int mtargetHeight;
    public void setMoreContent(View view){
        this.vMoreContent =view;
    }

    public void  HideOrShowView(){
        // Taps during an animation are ignored; a timer resets the flag rather than an animation
        // listener, so the lock lasts TRANSLATE_DURATION whether or not the animation finishes on
        // time.
        if (!isAnimRunning) {
            if(vMoreContent.getVisibility() == View.VISIBLE) {
                collapse();
            } else {
                expand();
            }
            isAnimRunning = true;
            Observable.timer(TRANSLATE_DURATION, TimeUnit.MILLISECONDS).subscribe(new Action1<Long>() {
                @Override
                public void call(Long aLong) {
                    isAnimRunning = false;
                }
            });
        }
    }

    /**
     * Read by the timer and by each animation as it starts, so setDuration affects only later
     * toggles.
     */
    private int TRANSLATE_DURATION=200;
    private void expand() {
        // Measures at exactly the parent's width with unbounded height to learn the content's
        // natural height while it may still be GONE; the view must already have a ViewGroup
        // parent.
        int parentWidth = ((ViewGroup) vMoreContent.getParent()).getWidth();
        vMoreContent.measure(View.MeasureSpec.makeMeasureSpec(parentWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        vMoreContent.setVisibility(View.VISIBLE);
        // A nonzero setTargetHeight value wins over the measured height; 0 means use the
        // measurement.
        final int targetHeight = mtargetHeight ==0?vMoreContent.getMeasuredHeight():mtargetHeight;
        // Starts from zero height so the view grows from nothing once made visible.
        vMoreContent.getLayoutParams().height = 0;
        Animation anim = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if(interpolatedTime==1){
                    isOpened =true;
                }
                // Height scales linearly with progress, e.g. target 300 at 0.5 gives 150; the
                // final frame sets the exact target so truncation cannot leave it short.
                vMoreContent.getLayoutParams().height = interpolatedTime == 1
                        ? targetHeight
                        : (int) (targetHeight * interpolatedTime);
                vMoreContent.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                // Declares that the animation alters layout bounds, since it resizes the view.
                return true;
            }
        };
        anim.setDuration(TRANSLATE_DURATION);
        vMoreContent.startAnimation(anim);
    }

    private void collapse() {
        // Uses the last measured height, which after an expand is the natural height measured
        // there.
        final int initialHeight = vMoreContent.getMeasuredHeight();
        Animation anim = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if(interpolatedTime == 1){
                    // On the final frame the view is hidden instead of sized to zero; the next
                    // expand resets the height to 0 before growing.
                    vMoreContent.setVisibility(View.GONE);
                    isOpened =false;
                }else{
                    // Shrinks linearly, e.g. 300 at 0.25 gives 300 - 75 = 225.
                    vMoreContent.getLayoutParams().height = initialHeight - (int)(initialHeight  * interpolatedTime);
                    vMoreContent.requestLayout();
                }
            }
            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        anim.setDuration(TRANSLATE_DURATION);
        vMoreContent.startAnimation(anim);

    }


    public Boolean isOpened(){
        return isOpened;
    }

    /**
     * 是否正在动画
     */
    public Boolean isAnimRunning() {
        return isAnimRunning;
    }

    /**
     * Fixed height in pixels to expand to, whatever the parameter is called; 0 switches back to
     * measuring.
     */
    public void setTargetHeight(int position) {
        this.mtargetHeight = position;
    }
    public void setDuration(int duration){
        this.TRANSLATE_DURATION=duration;
    }
}
