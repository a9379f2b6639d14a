/*
 * Text view with a top compound drawable that can paint a count badge at that drawable's upper
 * right. setCount checks the number, stores the display text, builds the text paint and turns the
 * badge on; hideCount or an invalid value turns it off. onDraw paints a dot for one character or a
 * pill for longer text, then centers the count on it.
 */
package com.prideto.mall.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.prideto.mall.R;
import com.prideto.mall.android.utils.StringUtil;
import com.prideto.mall.common.utils.screen.ScreenUtil;

public class CountTextView extends AppCompatTextView {

    /**
     * In dp; Dot scales it by display density, so 6 becomes 18 pixels at density 3.
     */
    public static final int DOT_RADIUS = 6;

    /**
     * setCount must turn this on before onDraw reads count and countPaint, which stay null until
     * then.
     */
    private boolean mTipOn = false;

    public CountTextView(Context context) {
        super(context);
        init(context, null);
    }

    public CountTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CountTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        mDot = new Dot();
        dotPaint = new Paint();
        dotPaint.setColor(mDot.color);
        dotPaint.setAntiAlias(true);
        dotPaint.setStyle(Paint.Style.FILL);

        targetRect = new RectF();
        bgRect = new RectF();
    }

    private class Dot {
        int radius;
        int color;

        Dot() {
            float density = getContext().getResources().getDisplayMetrics().density;
            this.radius = (int) (DOT_RADIUS * density);
            this.color = getContext().getResources().getColor(R.color.colorAccent);
        }
    }

    private Dot mDot;

    private Paint countPaint, dotPaint;

    private RectF targetRect;
    private RectF bgRect;

    private String count;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Index 1 is the top drawable; without one, no badge is drawn.
        if (mTipOn && getCompoundDrawables()[1] != null) {

            // Horizontally, the badge center sits half the icon width right of the view's center,
            // which is the icon's right edge when the icon is centered. Vertically, it sits on the
            // top padding line.
            int cx = getWidth() / 2 + getCompoundDrawables()[1].getIntrinsicWidth() / 2;
            int cy = getPaddingTop();
            int top = cy - mDot.radius;
            int bottom = cy + mDot.radius;
            int cnt = count.length();

            if (cnt == 1) {
                canvas.drawCircle(cx, cy, mDot.radius, dotPaint);

                targetRect.set(cx - mDot.radius, top, cx + mDot.radius, bottom);

            } else {
                // Each character adds 5dp of width: for "12" at density 2, unitWith is 10, so the
                // rectangle spans cx-10 to cx+10.
                int unitWith = ScreenUtil.dip2px(getContext(), 5);
                int startX = cx - unitWith * cnt / 2;
                int endX = cx + unitWith * cnt / 2;
                targetRect.set(startX, top, endX, bottom);

                bgRect.set(startX - mDot.radius, top, startX + mDot.radius, bottom);
                // Two half-circles of the dot radius cap the left and right ends of the rectangle,
                // forming a pill.
                canvas.drawArc(bgRect, -90, -180, true, dotPaint);
                bgRect.set(endX - mDot.radius, top, endX + mDot.radius, bottom);
                canvas.drawArc(bgRect, 90, -180, true, dotPaint);

                canvas.drawRect(targetRect, dotPaint);
            }

            // The text box is reset to the dot square around the center; because that square is
            // symmetric about cx, the centered text works for one character or many.
            targetRect.set(cx - mDot.radius, cy - mDot.radius, cx + mDot.radius, cy + mDot.radius);

            Paint.FontMetricsInt fontMetrics = countPaint.getFontMetricsInt();
            // Baseline that centers the glyphs vertically: the rectangle's midpoint minus half the
            // sum of the font's top and bottom offsets.
            int baseline = (int) ((targetRect.bottom + targetRect.top - fontMetrics.bottom - fontMetrics.top) / 2);

            canvas.drawText(count, targetRect.centerX(), baseline, countPaint);

        }
    }

    /**
     * <=0 不显示
     */
    public void setCount(String string) {

        if (TextUtils.isEmpty(string)) {
            setTipOn(false);
        } else {

            int countInt;
            try {
                countInt = StringUtil.StringToInt(string);
                if(countInt <= 0){
                    setTipOn(false);
                    return;
                }
            } catch (NumberFormatException e) {
                setTipOn(false);
                return;
            }

            // Values above 99 show "99+"; otherwise the input string is shown as given rather than
            // the parsed number.
            count = countInt > 99 ? "99+" : string;

            // A new 10dp white, center-aligned text paint is built on every successful call.
            countPaint = new Paint();
            countPaint.setStrokeWidth(1);
            countPaint.setTextSize(ScreenUtil.dip2px(getContext(), 10));
            countPaint.setColor(Color.WHITE);
            countPaint.setTextAlign(Paint.Align.CENTER);

            setTipOn(true);
        }
    }

    public void hideCount() {
        setTipOn(false);
    }

    private void setTipOn(boolean tip) {
        mTipOn = tip;
        // invalidate schedules onDraw so the badge appears or disappears.
        invalidate();
    }
}
