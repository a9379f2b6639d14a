/*
 * A FrameLayout that acts as a button with a title and an indeterminate spinner, both styled from
 * XML attributes in the constructor. loading toggles a busy state that shows the spinner and
 * disables clicks. Attribute values come from the layout first, then from the style the theme
 * names through ProgressButtonDefaultStyle.
 */
package com.prideto.mall.android.widget.button;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.prideto.mall.R;
import com.prideto.mall.common.utils.sys.SystemUtil;

public class ProgressButton extends FrameLayout {
    private static final int GRAVITY_RIGHT = 0;
    private static final int GRAVITY_CENTER = 1;
    private static final int GRAVITY_LEFT = 2;

    int[] attrArrays = new int[]{android.R.attr.colorAccent};
    TextView textView;
    ProgressBar progressBar;

    public ProgressButton(@NonNull Context context) {
        this(context,null);
    }

    public ProgressButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_math_btn_with_progress,this);
        // The view's own attributes are layered over the theme's default style. The TypedArray
        // must be recycled, as below, once every value has been read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ProgressButton,R.attr.ProgressButtonDefaultStyle,0);
        // Styleable indices: text, text size, text color, progress gravity, progress color, progress margin
        String text = typedArray.getString(0);
        int textSize = typedArray.getDimensionPixelSize(1,0);
        int textColor = typedArray.getColor(2, Color.BLACK);
        int progressColor = typedArray.getColor(4, Color.BLACK);
        // The default Gravity.RIGHT (value 5) matches none of the codes 0, 1 or 2 used below. An
        // unset attribute therefore falls into the default branch and pins the spinner to the end.
        int progressGravity = typedArray.getInt(3, Gravity.RIGHT);
        int progressLrMargin = typedArray.getDimensionPixelOffset(5, 0);
        typedArray.recycle();
        textView = (TextView)findViewById(R.id.title_tv);

        progressBar = (ProgressBar)findViewById(R.id.progress_bar);

        textView.setText(text);
        textView.setTextColor(textColor);
        // A size of 0 means the attribute was not given, so 14sp is used. A given size is already
        // in pixels, which is why COMPLEX_UNIT_PX is used.
        if (textSize == 0){
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
        }  else {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        }

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)progressBar.getLayoutParams();

        switch (progressGravity) {
            case GRAVITY_CENTER:
                layoutParams.gravity = Gravity.CENTER;
                break;
            case GRAVITY_LEFT:
                layoutParams.gravity = Gravity.START|Gravity.CENTER_VERTICAL;
                break;
            case GRAVITY_RIGHT:
            default:
                layoutParams.gravity = Gravity.END|Gravity.CENTER_VERTICAL;
                break;

        }
        // The same margin goes on both sides, which keeps a start- or end-aligned spinner off the
        // edge.
        layoutParams.setMargins(progressLrMargin,0,progressLrMargin,0);

        progressBar.setLayoutParams(layoutParams);
        progressBar.setIndeterminate(true);
        // MULTIPLY tints the spinner's existing drawable with progressColor instead of replacing
        // it.
        progressBar.getIndeterminateDrawable().setColorFilter(progressColor, PorterDuff.Mode.MULTIPLY);
    }

    /**
     * Can be called from any thread. Off the UI thread, the same two steps are posted to this
     * view's message queue and run later, in order with other posted work.
     */
    public void loading(final boolean loading){
        if (progressBar != null) {
            if (SystemUtil.inUIThread()) {
                setClickable(!loading);
                progressBar.setVisibility(loading ? View.VISIBLE :View.GONE);
            } else {
                post(new Runnable() {
                    @Override
                    public void run() {
                        setClickable(!loading);
                        progressBar.setVisibility(loading ? View.VISIBLE :View.GONE);
                    }
                });
            }

        }
    }
}
