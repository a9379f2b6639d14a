/*
 * Stacks two child views vertically and lets a vertical drag slide the pair by up to targetMoveLen
 * pixels, switching between showing the top child and the bottom child. dispatchTouchEvent
 * accumulates the drag in mMoveLen, where 0 shows the top child and -targetMoveLen the bottom one,
 * and onLayout positions both children from that offset. Touch listeners on the children set
 * canPullUp and canPullDown from their ScrollStateListener answers. On release, velocity and
 * offset choose a direction, and a Timer drives a Handler that steps the offset until it snaps to
 * an end. Touch handling stays off until setEnabled(true) is called.
 */
package com.prideto.mall.android.widget.pull;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.NestedScrollingChild;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.Timer;
import java.util.TimerTask;

public class PullParent extends RelativeLayout implements NestedScrollingChild {

    /**
     * Makes onMeasure look up the children and attach their touch listeners only once.
     */
    private boolean isMeasured = false;

    private boolean canPullUp;
    private boolean canPullDown;
    private View topView;
    private View botView;
    private float mLastY;
    /**
     * Vertical offset of the top child, kept within -targetMoveLen..0 by the clamps in ACTION_MOVE
     * and in the handler.
     */
    private float mMoveLen;
    public static final int AUTO_UP = 0;
    public static final int AUTO_DOWN = 1;
    public static final int DONE = 2;
    /**
     * When zero or negative, the first enabled touch replaces it with the view's height.
     */
    private int targetMoveLen = 0;
    /**
     * Read by the handler on each tick: AUTO_UP moves toward -targetMoveLen, AUTO_DOWN toward 0,
     * and DONE stops the animation.
     */
    private int state = DONE;
    private MyTimer myTimer;
    public static final float SPEED = 25;
    public static final int SPPED_TIME = 5;
    private int mViewWidth;
    private int mViewHeight = -1;
    /**
     * Counts move events that did not pull since ACTION_DOWN; pulling needs it to be 0, so a drag
     * only starts if the first moves of a gesture can pull.
     */
    private int mEvents;
    /**
     * 0 while the top child is shown, 1 while the bottom child is shown.
     */
    private int mCurrentViewIndex = 0;
    private VelocityTracker vt;
    /**
     * Fraction of targetMoveLen a slow release must pass for its direction to win.
     */
    private static final float slideSlop = 0.3f;
    private DraggerListener draggerListener;

    public PullParent(Context context) {
        super(context);
        init();
    }

    public PullParent(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PullParent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PullParent(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public void setTargetMoveLen(int targetMoveLen) {
        this.targetMoveLen = targetMoveLen;
    }

    private void init() {
        // While disabled, dispatchTouchEvent returns false and passes nothing to the children.
        setEnabled(false);
        myTimer = new MyTimer(handler);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean isDo = false;
        if (isEnabled()) {
            // The height is read on the first enabled touch rather than at construction, when the
            // view has no size yet.
            if (mViewHeight == -1) {
                mViewHeight = getHeight();
                if (targetMoveLen <= 0)
                    targetMoveLen = mViewHeight;
            }
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    if (vt == null)
                        vt = VelocityTracker.obtain();
                    else
                        vt.clear();
                    mLastY = ev.getY();
                    vt.addMovement(ev);
                    mEvents = 0;
                    break;
                case MotionEvent.ACTION_UP:
                    mLastY = ev.getY();
                    vt.addMovement(ev);
                    // Velocity is in pixels per 700 ms; a negative vy means the finger was moving
                    // up.
                    vt.computeCurrentVelocity(700);
                    float vy = vt.getYVelocity();
                    // Already resting at either end, so no animation is started.
                    if (mMoveLen == 0 || mMoveLen == -targetMoveLen) {

                    } else {
                        // Slow release, e.g. targetMoveLen 1000: moving up past 300 px goes up,
                        // moving down with less than 700 px goes down, otherwise the 500 px
                        // midpoint decides.
                        if (Math.abs(vy) < 500) {
                            if (vy < 0
                                    && Math.abs(mMoveLen) > targetMoveLen * slideSlop)
                                state = AUTO_UP;
                            else if (vy > 0
                                    && Math.abs(mMoveLen) < targetMoveLen * (1 - slideSlop))
                                state = AUTO_DOWN;
                            else if (mMoveLen <= -targetMoveLen / 2)
                                state = AUTO_UP;
                            else
                                state = AUTO_DOWN;
                        } else if (vy < 0) {
                            state = AUTO_UP;
                        } else {
                            state = AUTO_DOWN;
                        }
                        // The task runs at once and then every 5 ms, each tick moving the offset
                        // by 25 px.
                        myTimer.schedule(SPPED_TIME);
                        vt.clear();
                    }
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                case MotionEvent.ACTION_POINTER_UP:
                    // A second pointer sets -1; the next move raises it back to 0, so one move is
                    // skipped before pulling can continue.
                    mEvents = -1;
                    break;

                case MotionEvent.ACTION_MOVE:
                    vt.addMovement(ev);
                    // The flags set by the children's listeners come from the previous event,
                    // since those listeners only run in super.dispatchTouchEvent below.
                    if (canPullUp && mCurrentViewIndex == 0 && mEvents == 0) {

                        mMoveLen += ev.getY() - mLastY;
                        if (mMoveLen > 0) {
                            mMoveLen = 0;
                            mCurrentViewIndex = 0;
                        } else if (mMoveLen < -targetMoveLen) {
                            mMoveLen = -targetMoveLen;
                            mCurrentViewIndex = 1;
                        }
                        // Once the drag passes 8 px, the children get ACTION_CANCEL instead of the
                        // move, so they stop handling the gesture themselves.
                        if (mMoveLen < -8) {
                            ev.setAction(MotionEvent.ACTION_CANCEL);
                        }
                    } else if (canPullDown && mCurrentViewIndex == 1 && mEvents == 0) {
                        mMoveLen += ev.getY() - mLastY;
                        if (mMoveLen < -targetMoveLen) {
                            mMoveLen = -targetMoveLen;
                            mCurrentViewIndex = 1;
                        } else if (mMoveLen > 0) {
                            mMoveLen = 0;
                            mCurrentViewIndex = 0;
                        }
                        // Same rule for the pull back down: cancel once the offset is more than 8
                        // px away from -targetMoveLen.
                        if (mMoveLen > 8 - targetMoveLen)
                            ev.setAction(MotionEvent.ACTION_CANCEL);
                    } else {
                        // The move could not pull, which blocks pulling for the rest of this
                        // gesture.
                        mEvents++;
                    }


                    mLastY = ev.getY();
                    // The new offset only takes effect when onLayout runs.
                    requestLayout();
                    break;
            }
            // The event, possibly turned into a cancel, always reaches the children, and the
            // method then reports it handled.
            super.dispatchTouchEvent(ev);
            isDo = true;
        }

        return isDo;

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!isMeasured) {
            isMeasured = true;
            mViewWidth = getMeasuredWidth();
            // Child 0 is taken as the top view and child 1 as the bottom view.
            topView = getChildAt(0);
            botView = getChildAt(1);
            botView.setOnTouchListener(botViewListener);
            topView.setOnTouchListener(topViewListener);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // With mMoveLen -300 and a top height of 1000, the top child spans -300..700 and the
        // bottom child starts at 700.
        int topsplit = (int) mMoveLen + topView.getMeasuredHeight();
        topView.layout(0, (int) mMoveLen, mViewWidth, topsplit);
        botView.layout(0, topsplit, mViewWidth, topsplit + botView.getMeasuredHeight());
        if (draggerListener != null) {
            // onDragger gets the absolute offset on every layout; firstDraggerUp fires once per
            // instance, the first time the offset goes negative.
            draggerListener.onDragger((int) Math.abs(mMoveLen));
            if (mMoveLen < 0 && firstDrag) {
                draggerListener.firstDraggerUp();
                firstDrag = false;
            }
        }
    }

    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Reaching an end sets DONE, so the following tick cancels the timer; requestLayout
            // still runs on every tick.
            if (mMoveLen != 0) {
                if (state == AUTO_UP) {
                    mMoveLen -= SPEED;
                    if (mMoveLen <= -targetMoveLen) {
                        mMoveLen = -targetMoveLen;
                        state = DONE;
                        mCurrentViewIndex = 1;
                    }
                } else if (state == AUTO_DOWN) {
                    mMoveLen += SPEED;
                    if (mMoveLen >= 0) {
                        mMoveLen = 0;
                        state = DONE;
                        mCurrentViewIndex = 0;
                    }
                } else {
                    myTimer.cancel();
                }
            } else {
                myTimer.cancel();
            }

            requestLayout();
        }

        ;
    };

    private OnTouchListener topViewListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Each child must implement ScrollStateListener, or this cast throws
            // ClassCastException.
            ScrollStateListener l = (ScrollStateListener) v;
            // Pulling up is allowed only while the top child is shown and reports it is scrolled
            // to its bottom.
            if (l.onBottom() && mCurrentViewIndex == 0)
                canPullUp = true;
            else
                canPullUp = false;


            return false;//don't consume the event
        }
    };
    private OnTouchListener botViewListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            ScrollStateListener l = (ScrollStateListener) v;
            // Pulling down is allowed only while the bottom child is shown and reports it is
            // scrolled to its top.
            if (l.onTop() && mCurrentViewIndex == 1)
                canPullDown = true;
            else
                canPullDown = false;
            return false;//don't consume the event
        }
    };
    private boolean firstDrag = true;


    /**
     * Wraps one java.util.Timer that runs at most one repeating task at a time.
     */
    class MyTimer {
        private Handler handler;
        private Timer timer;
        private MyTask mTask;

        public MyTimer(Handler handler) {
            this.handler = handler;
            timer = new Timer();
        }

        public void schedule(long period) {
            // Scheduling again cancels the running task first, so two tasks never step the offset
            // together.
            if (mTask != null) {
                mTask.cancel();
                mTask = null;
            }
            mTask = new MyTask(handler);
            timer.schedule(mTask, 0, period);
        }

        public void cancel() {
            if (mTask != null) {
                mTask.cancel();
                mTask = null;
            }
        }

        class MyTask extends TimerTask {
            private Handler handler;

            public MyTask(Handler handler) {
                this.handler = handler;
            }

            @Override
            public void run() {
                // Runs on the Timer thread and only posts an empty message, so the offset changes
                // and layout happen in handleMessage.
                handler.obtainMessage().sendToTarget();
            }

        }
    }

    /**
     * Implemented by both children so the parent can tell when a pull may start.
     */
    public interface ScrollStateListener {
        public boolean onTop();

        public boolean onBottom();
    }

    public void setDraggerListener(DraggerListener draggerListener) {
        this.draggerListener = draggerListener;
    }

    /**
     * onDragger receives the absolute offset in pixels after each layout.
     */
    public interface DraggerListener {
        public void onDragger(int draggerValue);

        public void firstDraggerUp();
    }


}
