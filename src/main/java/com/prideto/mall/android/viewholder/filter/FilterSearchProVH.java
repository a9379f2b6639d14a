/*
 * Binds a price filter option into one TextView: the text is the option's price label and the
 * view's selected state follows the option's local check flag.
 */
package com.prideto.mall.android.viewholder.filter;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.prideto.mall.R;
import com.prideto.mall.android.base.BaseViewHolder;
import com.prideto.mall.android.bean.data.FilterPriceInfo;

public class FilterSearchProVH extends BaseViewHolder<FilterPriceInfo> {

    @BindView(R.id.tv)
    TextView tvContent;

    public FilterSearchProVH(ViewGroup itemView) {
        super(itemView, R.layout.item_filter_search_pro);
    }

    @Override
    public void onBindData(FilterPriceInfo obj, int position) {
        tvContent.setText(obj.getFilterPrice());
        tvContent.setSelected(obj.getbLocalCheck());
    }

}
