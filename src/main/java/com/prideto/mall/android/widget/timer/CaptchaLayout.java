/*
 * A button-like layout that shows a fixed prompt until start is called, then counts down in
 * seconds and cannot be clicked until the count ends. start sets an end time and registers the
 * view with the activity once; the activity's interval then calls onInterval. Each call works out
 * the remaining seconds again from the clock, so late or missed ticks do not make the count drift.
 * When the time runs out, it clears the end time, restores the prompt and becomes clickable again.
 */
package com.prideto.mall.android.widget.timer;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prideto.mall.R;
import com.prideto.mall.android.base.activity.BaseActivity;
import com.prideto.mall.android.function.main.IInterval;

/**
 * 获取短信验证码按钮。验证码发送成功后调用start开始倒计时，倒计时期间不可点击，结束后恢复
 */
public class CaptchaLayout extends LinearLayout implements IInterval {

    /**
     * 倒计时秒数
     */
    private static final int COUNT_DOWN_SECONDS = 60;

    private TextView textView;
    /**
     * 倒计时结束的时间点，-1表示未在倒计时
     */
    private long endTime = -1;
    /**
     * 是否已向Activity注册过，只注册一次
     */
    private boolean registered;

    public CaptchaLayout(Context context) {
        this(context, null);
    }

    public CaptchaLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setBackgroundResource(R.drawable.rect_stroke_accent_r_com);
        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // The idle text is shown before any countdown has started.
        showIdle();
    }

    /**
     * 开始倒计时。计时由Activity的interval驱动，Activity需在runInterval中返回true
     */
    public void start(BaseActivity activity) {
        endTime = System.currentTimeMillis() + COUNT_DOWN_SECONDS * 1000L;
        setClickable(false);
        // Updates the text at once instead of waiting for the first tick.
        onInterval();
        // Stops the same listener from being added again when start runs a second time; a restart
        // only moves endTime.
        if (!registered) {
            registered = true;
            activity.addIInterval(this);
        }
    }

    @Override
    public void onInterval() {
        // Ticks that arrive while idle do nothing.
        if (endTime < 0) {
            return;
        }
        // Rounds the remaining milliseconds up to whole seconds: 59,001 ms gives 60, 1 ms gives 1,
        // and 0 or less gives 0, which ends the countdown.
        long left = (endTime - System.currentTimeMillis() + 999) / 1000;
        if (left > 0) {
            textView.setText(String.format("%ds后重发", left));
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.color99));
        } else {
            endTime = -1;
            showIdle();
            setClickable(true);
        }
    }

    private void showIdle() {
        textView.setText("获取验证码");
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
    }
}
