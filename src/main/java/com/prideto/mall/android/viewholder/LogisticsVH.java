/*
 * Shows one logistics progress entry: its content text and its date, each passed through
 * StringUtil.QtoB before it is set on its TextView.
 */
package com.prideto.mall.android.viewholder;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.prideto.mall.R;
import com.prideto.mall.android.base.BaseViewHolder;
import com.prideto.mall.android.bean.data.LogisticsInfo;
import com.prideto.mall.android.utils.StringUtil;

public class LogisticsVH extends BaseViewHolder<LogisticsInfo> {

    @BindView(R.id.tvInfo)
    TextView tvInfo;
    @BindView(R.id.tvTime)
    TextView tvTime;

    public LogisticsVH(ViewGroup parent) {
        super(parent, R.layout.item_transit);
    }

    @Override
    public void onBindData(LogisticsInfo obj, int position) {
        // The row holds no state. Each bind overwrites both texts, so a recycled row needs no
        // reset.
        tvInfo.setText(StringUtil.QtoB(obj.getProgressContent()));
        tvTime.setText(StringUtil.QtoB(obj.getProgressDate()));
    }
}
