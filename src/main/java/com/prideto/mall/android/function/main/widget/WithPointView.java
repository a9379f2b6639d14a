/*
 * A relative layout that shows one text label with decorative point views on either side; showLine
 * swaps the points for line views.
 */
package com.prideto.mall.android.function.main.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prideto.mall.R;

public class WithPointView extends RelativeLayout {

    @BindView(R.id.linel)
    View linel;
    @BindView(R.id.liner)
    View liner;
    @BindView(R.id.pointl)
    View pointl;
    @BindView(R.id.pointr)
    View pointr;

    TextView contentTv;

    public WithPointView(Context context) {
        this(context, null);
    }

    public WithPointView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.WithPointView, 0, 0);
        // Index 0 is the first attribute in the WithPointView styleable. The value is read before
        // recycle and may be null when the attribute is not set.
        String text = a.getString(0);
        a.recycle();

        LayoutInflater.from(context).inflate(R.layout.view_with_point_view, this);

        // Binding has to come after the inflate, because the four annotated views exist only once
        // view_with_point_view is attached to this layout.
        ButterKnife.bind(this);

        contentTv = (TextView) findViewById(R.id.content_tv);
        contentTv.setText(text);
    }

    public void setText(String string) {
        contentTv.setText(string);
    }

    public void showLine(){
        pointl.setVisibility(GONE);
        pointr.setVisibility(GONE);

        linel.setVisibility(VISIBLE);
        liner.setVisibility(VISIBLE);
    }
}
