/*
 * Draws a fixed label at the left of an EditText and widens the left padding so typing starts
 * after it, plus a bottom line. Attributes give the label (0), the gap after it (1) and the line
 * color (2); the line is drawn only when that color is not white. setFixedText measures the label
 * with the text paint and sets the left padding to original padding plus label width plus gap.
 */
package com.prideto.mall.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatEditText;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.prideto.mall.R;

/**
 * 在editText前面增加说明文字，使得text的光标定位在输入的地方
 */

public class ExtEditText extends AppCompatEditText {
    private String fixedText;
    private Paint linePaint;
    private StaticLayout mStaticLayout;
    private Rect textRect;
    private int drawablepadding = 0;
    /**
     * Left padding captured by the attribute constructor before any label is added; it is the
     * label's x and the base for each setFixedText, so repeated calls don't stack widths.
     */
    private int oriPadingLeft = 0;
    private int lineColor = Color.WHITE;

    public ExtEditText(Context context) {
        super(context);
    }

    public ExtEditText(Context context, AttributeSet
            attrs) {
        super(context, attrs);
        oriPadingLeft = getPaddingLeft();

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ExtEditText);
        fixedText = array.getString(0);
        drawablepadding = array.getDimensionPixelOffset(1, drawablepadding);
        lineColor = array.getColor(2, lineColor);
        if (!TextUtils.isEmpty(fixedText))
            setFixedText(fixedText);
        array.recycle();
        if (lineColor != Color.WHITE) {
            linePaint = new Paint();
            linePaint.setColor(lineColor);
            linePaint.setStrokeWidth(2);
        }
    }


    public void setFixedText(String fixedString) {
        this.fixedText = fixedString;

        textRect = new Rect();
        // A 60 px label with 12 px original padding and an 8 px gap gives 80 px left padding.
        int offsetWidth = (int) getPaint().measureText(fixedText);
        offsetWidth += oriPadingLeft;
        setPadding(offsetWidth + drawablepadding, getPaddingTop(), getPaddingRight(), getPaddingBottom());
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (!TextUtils.isEmpty(fixedText)) {
            Paint.FontMetricsInt fontMetrics = getPaint().getFontMetricsInt();
            // Centers the font's top-to-bottom box vertically: height 100, top -30, bottom 8 gives
            // (100 - 8 - 30) / 2 + 30 = 61.
            int baseline = (getMeasuredHeight() - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top;
            getPaint().getTextBounds(fixedText, 0, fixedText.length(), textRect);// 确定文字的高宽
            int maxStart = oriPadingLeft;
            canvas.drawText(fixedText, maxStart, baseline, getPaint());
        }

        if (lineColor != Color.WHITE)
            canvas.drawLine(0, getHeight() - 2, getWidth(), getHeight(), linePaint);
    }
}
