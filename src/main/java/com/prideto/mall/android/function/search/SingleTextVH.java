/*
 * View holder that shows one string and passes taps on it to an optional click listener, together
 * with the adapter position and the holder's bound item.
 */
package com.prideto.mall.android.function.search;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prideto.mall.R;
import com.prideto.mall.android.base.BaseViewHolder;

public class SingleTextVH extends BaseViewHolder<String> {

    @BindView(R.id.title_tv)
    public TextView titleTv;

    public SingleTextVH(ViewGroup parent, int layout) {
        super(parent, layout);
    }

    @Override
    public void onBindData(String obj, int position) {
        titleTv.setText(obj);
    }

    @OnClick(R.id.title_tv)
    public void onClick() {
        // Stays silent until the adapter hands the holder a listener through setiClick.
        if (iClick != null)
            iClick.onClick(getAdapterPosition(), info);
    }
}
