/*
 * Shows one string per row of a dialog list. It switches the row padding depending on whether the
 * text contains a line break.
 */
package com.prideto.mall.android.viewholder;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.prideto.mall.R;
import com.prideto.mall.android.base.BaseViewHolder;
import com.prideto.mall.common.utils.screen.ScreenUtil;

public class DialogListVH extends BaseViewHolder<String> {
    @BindView(R.id.content_tv)
    TextView tvContent;

    /**
     * Holds the padding of the inflated layout. It is captured in the constructor before any bind
     * overwrites it, so that rows with a line break can get it back.
     */
    private final int[] mLayoutPadding;

    public DialogListVH(ViewGroup parent) {
        super(parent, R.layout.item_textview_arrow);
        mLayoutPadding = new int[]{itemView.getPaddingLeft(), itemView.getPaddingTop(),
                itemView.getPaddingRight(), itemView.getPaddingBottom()};
    }

    @Override
    public void onBindData(String info, int position) {
        tvContent.setText(info);
        // Non-null text with no newline gets 12dp on all four sides. Null text, or text containing
        // a newline, restores the layout's own padding.
        if (null!=info&&!info.contains("\n")) {
            itemView.setPadding(ScreenUtil.dip2px(mContext, 12.0F), ScreenUtil.dip2px(mContext, 12.0F), ScreenUtil.dip2px(mContext, 12.0F),
                    ScreenUtil.dip2px(mContext, 12.0F));
        } else {
            itemView.setPadding(mLayoutPadding[0], mLayoutPadding[1], mLayoutPadding[2], mLayoutPadding[3]);
        }
    }
}
