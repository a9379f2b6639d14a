/*
 * Shows one city name as a tappable row; a tap reports the bound CityInfo and its adapter position
 * through iClick.
 */
package com.prideto.mall.android.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.prideto.mall.R;
import com.prideto.mall.android.base.BaseViewHolder;
import com.prideto.mall.android.bean.data.CityInfo;

public class CityVH extends BaseViewHolder<CityInfo> implements View.OnClickListener {

    @BindView(R.id.content_tv)
    TextView content;

    CityInfo info;

    OnCityClickListener listener;

    public CityVH(ViewGroup parent) {
        super(parent, R.layout.item_single_text_with_arrow_line);

        // The listener is attached once here rather than on every bind; it reads info at click
        // time, so a recycled row reports its latest city.
        itemView.setOnClickListener(this);
    }

    @Override
    public void onBindData(CityInfo obj, int position) {
        info = obj;
        content.setText(obj.getCityName());
    }

    @Override
    public void onClick(View v) {
        if (iClick != null)
            iClick.onClick(getAdapterPosition(), info);

    }

    public interface OnCityClickListener {
        void onClick(CityInfo info);
    }
}
