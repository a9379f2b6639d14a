/*
 * Text view that counts down to an end date. setEndDate parses the date with the shared default
 * format and stores its epoch milliseconds. When the view is hosted by a BaseActivity, it also
 * registers itself for periodic onInterval calls. Each tick shows the remaining time until the end
 * passes, then shows a fixed ended message.
 */
package com.prideto.mall.android.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.prideto.mall.android.base.activity.BaseActivity;
import com.prideto.mall.android.function.main.IInterval;
import com.prideto.mall.android.utils.TimeUtils;

import java.text.ParseException;
import java.util.Calendar;

public class CountDownTextView extends AppCompatTextView implements IInterval {

    /**
     * -1 means no valid end time, and updateSelf does nothing while this is not positive.
     */
    private long endTimestamp = -1;
    private String endDate;

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownTextView(Context context) {
        this(context, null);
    }

    public void setEndDate(String endDate) {
        // An empty or unparsable date hides the view and leaves any earlier end time in place.
        if (TextUtils.isEmpty(endDate)) {
            setVisibility(GONE);
        } else {
            this.endDate = endDate;
            Calendar c = Calendar.getInstance();
            try {
                c.setTime(TimeUtils.DEFAULT_DATE_FORMAT.parse(endDate));
            } catch (ParseException e) {
                setVisibility(GONE);
                return;
            }
            endTimestamp = c.getTimeInMillis();
            // Updated once right away so the text is correct before the first tick.
            updateSelf();
            if (getContext() instanceof BaseActivity) {
                ((BaseActivity) getContext()).addIInterval(this);
            }
        }
    }

    private void updateSelf() {
        if (endTimestamp > 0) {
            if (System.currentTimeMillis() < endTimestamp) {
                setVisibility(VISIBLE);
                // The remaining time is computed from the stored date string, not from
                // endTimestamp.
                setText(TimeUtils.parseLeftTime(endDate));
            } else {
                timeFinish();
            }
        }
    }

    private void timeFinish() {
        setText("活动已结束");
        setVisibility(VISIBLE);
    }

    @Override
    public void onInterval() {
        updateSelf();
    }

}
