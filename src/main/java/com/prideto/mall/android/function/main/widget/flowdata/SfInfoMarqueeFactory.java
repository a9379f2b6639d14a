/*
 * Gives the marquee one TextView per information entry, each showing the entry's title on a single
 * 12sp line, cut with an ellipsis at the end.
 */
package com.prideto.mall.android.function.main.widget.flowdata;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.gongwen.marqueen.MarqueeFactory;
import com.prideto.mall.android.function.main.bean.SfInfomation;

public class SfInfoMarqueeFactory extends MarqueeFactory<TextView, SfInfomation.SfInfomationInner> {
    /**
     * Kept because item views are created later, in generateMarqueeItemView, and need a context.
     */
    Context mContext;
    public SfInfoMarqueeFactory(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected TextView generateMarqueeItemView(SfInfomation.SfInfomationInner sfInfomationInner) {
        TextView textView = new TextView(mContext);
        textView.setText(sfInfomationInner.getSfTitle());
        textView.setMaxLines(1);
        textView.setTextSize(12);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        return textView;
    }
}
