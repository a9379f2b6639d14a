/*
 * Shows a countdown as hour, minute and second text. setTime stores the target timestamp and
 * registers the view with its hosting BaseActivity as an IInterval. On each onInterval call,
 * TimeUtils.parseLeftTime turns the timestamp into three strings and hands them to
 * onLeftTimeParsed, which writes them into the three TextViews.
 */
package com.prideto.mall.android.widget.timer;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prideto.mall.R;
import com.prideto.mall.android.base.activity.BaseActivity;
import com.prideto.mall.android.function.main.IInterval;
import com.prideto.mall.android.utils.TimeUtils;

public class TimerLayout extends LinearLayout implements IInterval {

    //倒计时模块
    @BindView(R.id.timer_hour)
    TextView hourTv;

    /**
     * -1表示未设置
     */
    long timeStamp = -1;

    @BindView(R.id.timer_minite)
    TextView minuteTv;
    @BindView(R.id.timer_second)
    TextView secondTv;

    public TimerLayout(Context context) {
        super(context);
    }

    public TimerLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The view_timer layout is inflated before binding, so the three TextViews exist when
        // ButterKnife looks them up.
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_timer, this);
        ButterKnife.bind(this);
    }

    public void setTime(long timeStamp) {
        this.timeStamp = timeStamp;
        // Only a BaseActivity host is asked for interval calls; in any other context onInterval is
        // not registered here.
        if (getContext() instanceof BaseActivity) {
            ((BaseActivity) getContext()).addIInterval(this);
        }
    }

    /**
     * Callback target for TimeUtils.parseLeftTime.
     */
    OnLeftTimeParsed onLeftTimeParsed = new OnLeftTimeParsed() {
        @Override
        public void onParsed(String hour, String minute, String second) {
            hourTv.setText(hour);
            minuteTv.setText(minute);
            secondTv.setText(second);
        }
    };

    @Override
    public void onInterval() {
        // An unset value of -1, or 0, leaves the texts unchanged.
        if (timeStamp > 0) {
            TimeUtils.parseLeftTime(timeStamp, onLeftTimeParsed);
        }
    }

    public interface OnLeftTimeParsed {
        void onParsed(String hour, String minute, String second);
    }
}
