/*
 * A pull-to-refresh container around one scrollable child. onInterceptTouchEvent takes over a
 * downward drag once the child is at its top. onTouchEvent turns the drag into a damped offset
 * that moves the child down and reveals a progress header. On release it either starts a refresh
 * or animates back. Every offset change goes through setOffset, and the caller must call
 * setRefreshing(false) after loading to close the header, since touches are ignored while
 * refreshing.
 */
package com.prideto.mall.android.widget.ptr;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.prideto.mall.common.utils.screen.ScreenUtil;

/**
 * 下拉刷新容器。包裹一个可滚动的子view，子view滚动到顶部后继续下拉，松手超过刷新高度时显示头部并回调onRefresh
 */
public class SfjPtr extends FrameLayout {

    private static final int HEADER_SIZE = 30;//dp
    private static final int REFRESH_HEIGHT = 60;//dp

    /**
     * Set from the first child in onFinishInflate; it stays null when the view is built in code
     * without inflation, which disables pulling.
     */
    private View content;
    private ProgressBar header;
    private OnRefreshListener onRefreshListener;
    private boolean refreshing;
    private boolean dragging;
    private float downY;
    /**
     * Current pull distance in pixels, shared by the drag handler, the animator and the release
     * check.
     */
    private int offset;
    /**
     * Kept so a new animation can cancel the running one instead of both writing the offset.
     */
    private ValueAnimator animator;
    private final int touchSlop;
    private final int headerSize;
    private final int refreshHeight;

    public SfjPtr(Context context) {
        this(context, null);
    }

    public SfjPtr(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Minimum move in pixels before a pull counts as a drag.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerSize = ScreenUtil.dip2px(context, HEADER_SIZE);
        refreshHeight = ScreenUtil.dip2px(context, REFRESH_HEIGHT);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // 布局中的第一个子view为内容，头部加在其后
        content = getChildAt(0);
        header = new ProgressBar(getContext());
        header.setVisibility(GONE);
        addView(header, new LayoutParams(headerSize, headerSize, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.onRefreshListener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /**
     * 只改变头部显示状态，不回调onRefresh
     */
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        // Animates to the refresh height when true and back to zero when false.
        animateOffsetTo(refreshing ? refreshHeight : 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While refreshing, touches pass through to the content, so no new pull can start until
        // setRefreshing(false) is called.
        if (!isEnabled() || refreshing || content == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // 内容已在顶部且向下拉过touchSlop时接管事件
                if (ev.getY() - downY > touchSlop && !content.canScrollVertically(-1)) {
                    dragging = true;
                    // Resets the start point so the pull measured in onTouchEvent begins at zero
                    // instead of jumping by touchSlop.
                    downY = ev.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            // Without an active drag, this behaves like a plain FrameLayout.
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // 阻尼：手指移动距离的一半，最多两倍刷新高度
                int pull = (int) ((ev.getY() - downY) / 2);
                // Dragging back above the start point clamps the offset to 0.
                setOffset(Math.max(0, Math.min(pull, refreshHeight * 2)));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Example with refreshHeight at 120px: a 300px move gives an offset of 150, which
                // is at least 120, so release refreshes; a 200px move gives 100 and springs back.
                if (offset >= refreshHeight) {
                    // The refreshing flag is set before the callback, so a listener that finishes
                    // synchronously can call setRefreshing(false) right away.
                    setRefreshing(true);
                    if (onRefreshListener != null) {
                        onRefreshListener.onRefresh();
                    }
                } else {
                    animateOffsetTo(0);
                }
                break;
        }
        return true;
    }

    private void animateOffsetTo(int target) {
        if (animator != null) {
            animator.cancel();
        }
        // Animates from wherever the offset is now, over 200 ms.
        animator = ValueAnimator.ofInt(offset, target);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private void setOffset(int offset) {
        this.offset = offset;
        if (content != null) {
            content.setTranslationY(offset);
        }
        if (header != null) {
            // The header is visible for any positive offset. With headerSize at 60px and an offset
            // of 120, it moves down 30px and spans 30 to 90, centered in the 120px gap.
            header.setVisibility(offset > 0 ? VISIBLE : GONE);
            // 头部居中于内容上方露出的区域
            header.setTranslationY((offset - headerSize) / 2f);
        }
    }

    public interface OnRefreshListener {
        void onRefresh();
    }
}
