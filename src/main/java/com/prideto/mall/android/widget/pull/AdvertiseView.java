/*
 * A full-screen ad overlay: an image and a skip button sit in an inner container that can be
 * shifted upward while this view stays in place. The close style comes from an XML attribute,
 * either sliding the container off the top or fading the whole view. Closing starts from the skip
 * button, from the timer set by start, from a tap on the image, which hides the view at once, or,
 * in slide mode, from dragging upward. mMoveLen holds the container's offset; touch handling and
 * the "advY" animators update it, and onLayout places the container there. Every completed close
 * hides the view, calls onOver and drops the stored bitmap reference.
 */
package com.prideto.mall.android.widget.pull;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.prideto.mall.R;
import com.prideto.mall.common.utils.screen.ScreenUtil;

/**
 * 广告
 */
public class AdvertiseView extends FrameLayout {

    private FrameLayout mImageContainer;
    private ImageView mAdvImageView;
    private IAdvertiseAction iAdvertiseAction;
    private VelocityTracker vt;
    /**
     * Defaults to DISMISS_TYPE_SLIDE unless the XML attribute says otherwise.
     */
    int dismissType = 0;

    public static final int DISMISS_TYPE_SLIDE = 0;
    public static final int DISMISS_TYPE_FADE = 1;


    private Bitmap mBitmap;

    /**
     * -1 means the height has not been captured yet; it is filled from getHeight on the first
     * touch or in autoUp.
     */
    private int mViewHeight = -1;
    private int mViewWidth;
    /**
     * Vertical offset of the inner container in pixels, kept between -mViewHeight and 0, where
     * negative means moved up.
     */
    private float mMoveLen;//滑动真实距离

    private float mLastY;
    /**
     * A slow release must exceed this fraction of the height to close: for a 1000 px view, more
     * than 200 px.
     */
    private static final float SLIDE_SLOP = 0.2f;//滑动距离因子
    /**
     * Tapping the image closes at once without animation, forwards the click to the outside
     * listener, and then reports onOver.
     */
    private View.OnClickListener mInnerListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AdvertiseView.this.setVisibility(View.GONE);
            if (outListener != null) {
                outListener.onClick(v);
            }
            if (iAdvertiseAction != null) {
                iAdvertiseAction.onOver();
            }
            recyclerBitmap();
        }
    };
    View.OnClickListener outListener;

    boolean careMove = true;
    /**
     * Set when the slide-up animation starts; finish checks it so it does not start a second
     * slide.
     */
    boolean uping = false;

    public AdvertiseView(Context context) {
        super(context);
        init(context, null);
    }

    public AdvertiseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public AdvertiseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);

    }

    @TargetApi(21)
    public AdvertiseView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        //change 解析自定义属性
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AdvertiseView);
            dismissType = typedArray.getInt(0, dismissType);
            typedArray.recycle();
        }
        //change 初始化
        FrameLayout.LayoutParams lpFill = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // The image and skip button share this container, so moving the container moves both
        // together.
        mImageContainer = new FrameLayout(context);
        addView(mImageContainer, lpFill);

        mAdvImageView = new ImageView(getContext());
        mAdvImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mImageContainer.addView(mAdvImageView, lpFill);
        mAdvImageView.setOnClickListener(mInnerListener);

        TextView btnSkip = new TextView(context);
        btnSkip.setTextAppearance(context, R.style.TsWhite12);
        btnSkip.setBackgroundResource(R.drawable.btn_bg_skip);
        btnSkip.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AdvertiseView.this.finish();
            }
        });
        btnSkip.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        btnSkip.setText("跳过");
        // A 54 by 26 dp button at the top right, 35 dp from the top and 15 dp from the right edge.
        FrameLayout.LayoutParams btnLp = new FrameLayout.LayoutParams(ScreenUtil.dip2px(54), ScreenUtil.dip2px(26));
        btnLp.setMargins(0, ScreenUtil.dip2px(35), ScreenUtil.dip2px(15), 0);
        btnLp.gravity = Gravity.RIGHT;
        mImageContainer.addView(btnSkip, btnLp);


    }

    /**
     * Closes after the given delay, for example 3 gives 3000 ms; if the view is already GONE by
     * then, finish does nothing.
     */
    public void start(int seconds) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                AdvertiseView.this.finish();
            }
        }, seconds * 1000);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The height is read lazily because it is still 0 during construction, before layout.
        if (mViewHeight == -1) {
            mViewHeight = getHeight();
        }

        // Fade mode does no drag handling and passes touches straight through.
        if (dismissType != DISMISS_TYPE_SLIDE) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                //change 记录真实手指起点位置
                if (vt == null) {
                    vt = VelocityTracker.obtain();
                } else {
                    vt.clear();
                }
                mLastY = ev.getY();
                vt.addMovement(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (iAdvertiseAction != null && careMove) {
                    careMove = false;
                }
                if (vt != null) {
                    vt.addMovement(ev);
                }
                //change 滑动真实距离（不带阻尼效果）
                mMoveLen += (ev.getY() - mLastY);
                // Adds each move's delta and clamps it: a finger going from y 600 to 450 gives
                // -150, while dragging down past the start stays at 0.
                if (mMoveLen > 0) {
                    mMoveLen = 0;
                } else if (mMoveLen < -mViewHeight) {
                    mMoveLen = -mViewHeight;
                }
                // Once the container has moved more than 8 px up, the event reaches the children
                // as a cancel, so a drag does not also count as a tap on the image or skip button.
                if (mMoveLen < -8) {
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                }

                //change 记录最新的触点坐标
                mLastY = ev.getY();

                //change 请求重新布局（滑动）
                requestLayout();
                break;
            case MotionEvent.ACTION_UP:

                // Ending a drag starts nothing when the container is already at rest.
                mLastY = 0;
                float yVelocity = 0;
                //change 临界点速度
                if (vt != null) {
                    vt.addMovement(ev);
                    // Velocity is in pixels per 700 ms, and the 500 threshold below uses the same
                    // unit; negative values mean upward.
                    vt.computeCurrentVelocity(700);
                    yVelocity = vt.getYVelocity();
                    vt.clear();
                }
                if (mMoveLen != 0) {
                    // A slow release is judged by distance and a fast one by direction: in a 1000
                    // px view, a slow release at -250 slides up but one at -150 returns, and a
                    // fast downward flick returns from any offset.
                    if (Math.abs(yVelocity) < 500) {
                        if (Math.abs(mMoveLen) > mViewHeight * SLIDE_SLOP) {
                            //向上自动滑动
                            autoUp();
                        } else {
                            autoReturn();
                        }
                    } else {
                        if (yVelocity < 0) {
                            //向上自动滑动
                            autoUp();
                        } else {
                            autoReturn();
                        }
                    }
                }
                break;
            default:
                break;
        }
        // Always returns true so that the rest of the gesture keeps coming to this view.
        super.dispatchTouchEvent(ev);
        return true;
    }

    /**
     * 外部调用关闭
     */
    public boolean finish() {
        boolean closed = false;
        // Returns whether a close was started; nothing happens unless the view is visible.
        if (this.getVisibility() == View.VISIBLE) {
            switch (dismissType) {
                case DISMISS_TYPE_SLIDE:
                    if (!uping) {
                        autoUp();
                        closed = true;
                    }
                    break;
                case DISMISS_TYPE_FADE:
                    autoFadeOut();
                    closed = true;
                    break;
            }

        }
        return closed;
    }

    /**
     * 自动淡出
     */
    public void autoFadeOut() {
        // A 300 ms fade; only when it ends is the view hidden, onOver called and the bitmap
        // reference dropped.
        AlphaAnimation anim = new AlphaAnimation(1.0f, 0.0f);
        anim.setDuration(300);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                AdvertiseView.this.setVisibility(View.GONE);
                if (iAdvertiseAction != null) {
                    iAdvertiseAction.onOver();
                }
                recyclerBitmap();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        this.startAnimation(anim);
    }

    /**
     * 自动向上滑动（离开屏幕）
     */
    public void autoUp() {
        // The height may still be unknown when closing comes from the timer or the skip button
        // without any prior touch.
        if (mViewHeight <= 0) {
            mViewHeight = getHeight();
        }
        // The animator drives setAdvY through the "advY" property from the current offset up to
        // -height, and each step triggers a relayout.
        ValueAnimator animator = ObjectAnimator.ofInt(this, "advY", new int[] {(int) mMoveLen, -mViewHeight});
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Releases the tracker because the view is finished once the slide completes.
                if (vt != null) {
                    vt.recycle();
                    vt = null;
                }
                AdvertiseView.this.setVisibility(View.GONE);
                if (iAdvertiseAction != null) {
                    iAdvertiseAction.onOver();
                }
                recyclerBitmap();
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                uping = true;
            }

        });
        animator.start();
    }

    private void autoReturn() {
        // Bounces the container back to offset 0, and the end listener also sets mMoveLen to 0.
        ValueAnimator animator = ObjectAnimator.ofInt(this, "advY", new int[] {(int) mMoveLen, 0});
        animator.setInterpolator(new BounceInterpolator());

        animator.addListener(new AnimatorListenerAdapter() {


            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mMoveLen = 0;
            }

        });
        animator.start();
    }

    /**
     * Only this field's reference is dropped; the bitmap itself is not recycled here.
     */
    public void recyclerBitmap() {
        if (mBitmap != null && !mBitmap.isRecycled()) {
            mBitmap = null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int width = getMeasuredWidth();
        // Stored for onLayout, which gives the container the full measured width.
        mViewWidth = width;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // After normal layout the container is placed again at the offset: with mMoveLen -300 and
        // a height of 1920, it spans from -300 to 1620.
        super.onLayout(changed, left, top, right, bottom);

        int l = 0;
        int t = (int) mMoveLen;
        int h = mImageContainer.getMeasuredHeight();
        int r = mViewWidth;
        int b = t + h;

        mImageContainer.layout(l, t, r, b);
    }


    /**
     * Setter called by the "advY" ObjectAnimator, which finds it by that property name.
     */
    public void setAdvY(int y) {
        mMoveLen = y;
        this.requestLayout();
    }

    public ImageView getAdvImageView() {
        return mAdvImageView;
    }

    public void setIAdvertiseAction(IAdvertiseAction iAdvertiseAction) {
        this.iAdvertiseAction = iAdvertiseAction;
    }

    public void setImageBitmap(Bitmap bitmap) {
        mAdvImageView.setImageBitmap(bitmap);
        this.mBitmap = bitmap;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        // The default listener stays on the image and forwards each click to this one.
        outListener = clickListener;
    }

    /**
     * Called after any close path has hidden the view.
     */
    public interface IAdvertiseAction {
        void onOver();
    }

}
