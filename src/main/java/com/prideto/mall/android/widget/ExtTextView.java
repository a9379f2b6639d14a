/*
 * Adds to a TextView a second string drawn right-aligned and vertically centered near the right
 * edge, and a one-pixel bottom line skipped when lineColor is -1 (opaque white). init reads by
 * index: line color (0), right text color (1, gray by default), size (2), text (3) and right
 * margin (4). The right text is laid out in a StaticLayout half the view width wide, built on
 * first draw and rebuilt while bChangeRightText is set.
 */
package com.prideto.mall.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.ColorInt;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.prideto.mall.R;

/**
 * Bottom and right custom color,left and right margin can be customed
 */

public class ExtTextView extends AppCompatTextView {
    @ColorInt
    private int rightTextColor;
    private int rightTextSize;
    private int lineColor;

    private Rect textRect;
    private Paint mPaint;
    private TextPaint mRightTextPaint;
    private StaticLayout mStaticLayout;

    private String rightText;
    private boolean bChangeRightText;
    private int rightMargin;


    public ExtTextView(Context context) {
        super(context);
        init(context,null);
    }

    public ExtTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }

    public ExtTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray typedArray=context.obtainStyledAttributes(attrs, R.styleable.ExtTextView,0,0);
        // Without attribute 0, lineColor stays 0, which is not -1, so a transparent line is still
        // drawn.
        if(typedArray.hasValue(0))
            lineColor=typedArray.getColor(0,Color.WHITE);
        rightTextColor=typedArray.getColor(1, Color.GRAY);
        // -1 means the paint keeps its default text size.
        rightTextSize=typedArray.getDimensionPixelOffset(2, -1);
        rightText=typedArray.getString(3);
        rightMargin = typedArray.getDimensionPixelOffset(4, 0);
        typedArray.recycle();
        textRect=new Rect();
        mRightTextPaint=new TextPaint();
        mRightTextPaint.setTextAlign(Paint.Align.RIGHT);
        mRightTextPaint.setStyle(Paint.Style.FILL);
        mRightTextPaint.setColor(rightTextColor);
        mRightTextPaint.setAntiAlias(true);
        if(rightTextSize!=-1)
            mRightTextPaint.setTextSize(rightTextSize);
        mPaint=new Paint();
        if(lineColor!=-1)
            mPaint.setColor(lineColor);
        mPaint.setStrokeWidth(1);
    }

    public void setRightText(String rightor){
        // Only a real change of the string sets the flag; passing the same text keeps the cached
        // layout.
        bChangeRightText|=!TextUtils.equals(rightText,rightor);
        this.rightText=rightor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(!TextUtils.isEmpty(rightText)) {
            canvas.save();
            if(mStaticLayout==null || bChangeRightText)
                mStaticLayout = new StaticLayout(rightText, mRightTextPaint, getWidth() / 2, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
            // Because the paint aligns right, each line ends at this x; width 400, right padding
            // 16 and margin 8 put the text's end at 376.
            int offsetX=getWidth()-getPaddingRight()-rightMargin;
            // A 120 px view and a 40 px layout give a top offset of 40.
            int offsetY=(getHeight() - mStaticLayout.getHeight()) / 2;
            canvas.translate(offsetX, offsetY);
            mStaticLayout.draw(canvas);
            canvas.restore();
        }

        if(lineColor!=-1)
            canvas.drawLine(getPaddingLeft(),getHeight()-1,getWidth(),getHeight()-1,mPaint);
    }
}
