package com.alien.captchainputview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Stand-in for CaptchaInputView (com.alien.captchainputview), which no registry here serves:
 * a numeric password field of 6 boxes in a row, each filled digit drawn as a dot. The listener
 * hears every change and, when the sixth digit is typed, onComplete with the whole content.
 */
public class CaptchaInputView extends EditText {
    private static final int BOX_COUNT = 6;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ICaptchaViewListener listener;

    public CaptchaInputView(Context context) {
        this(context, null);
    }

    public CaptchaInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(density);
        linePaint.setColor(Color.LTGRAY);
        dotPaint.setColor(Color.BLACK);
        setBackgroundColor(Color.TRANSPARENT);
        setCursorVisible(false);
        setLongClickable(false);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(BOX_COUNT)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener == null) return;
                String content = s.toString();
                listener.onContentChanged(content);
                if (content.length() == BOX_COUNT) {
                    listener.onComplete(content);
                }
            }
        });
    }

    public void setICaptchaViewListener(ICaptchaViewListener listener) {
        this.listener = listener;
    }

    /**
     * Typing always goes to the end, as the boxes show no cursor.
     */
    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Also runs from the super constructor, before any text is set.
        if (getText() != null && (selStart != length() || selEnd != length())) {
            setSelection(length());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = linePaint.getStrokeWidth() / 2;
        float boxWidth = (getWidth() - 2 * half) / BOX_COUNT;
        float bottom = getHeight() - half;
        canvas.drawRect(half, half, getWidth() - half, bottom, linePaint);
        for (int i = 1; i < BOX_COUNT; i++) {
            canvas.drawLine(half + boxWidth * i, half, half + boxWidth * i, bottom, linePaint);
        }
        float radius = Math.min(boxWidth, getHeight()) / 8;
        for (int i = 0; i < length(); i++) {
            canvas.drawCircle(half + boxWidth * (i + 0.5f), getHeight() / 2f, radius, dotPaint);
        }
    }
}
