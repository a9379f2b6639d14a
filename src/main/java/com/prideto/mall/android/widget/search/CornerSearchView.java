/*
 * Inflates a fixed layout into itself with a rounded background and shows the first
 * CornerSearchView attribute as text in content_tv; getContent and setContent read and write that
 * TextView.
 */
package com.prideto.mall.android.widget.search;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prideto.mall.R;

public class CornerSearchView extends LinearLayout {

    @BindView(R.id.content_tv)
    TextView contentTv;
    String content;

    public CornerSearchView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_corner_searchview, this);
        setBackgroundResource(R.drawable.bg_corner_searchview);
        setGravity(Gravity.CENTER_VERTICAL);
        // In the layout editor the attribute read and ButterKnife binding are skipped, so
        // contentTv is never set there.
        if (!isInEditMode()) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CornerSearchView, 0, 0);
            // Index 0 is the first attribute declared in the CornerSearchView styleable.
            content = array.getString(0);
            array.recycle();
            ButterKnife.bind(this);
            // With no attribute text, the layout's own text is kept.
            if (!TextUtils.isEmpty(content)) {
                contentTv.setText(content);
            }
        }
    }

    /**
     * Returns the text shown now, not the attribute value kept in content.
     */
    public String getContent() {
        return contentTv.getText().toString();
    }

    public void setContent(String content) {
        contentTv.setText(content);
    }
}
