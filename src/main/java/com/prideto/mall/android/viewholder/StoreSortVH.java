/*
 * Displays a StoreSortInfo's sort name as a single text row. Taps anywhere on the row go to iClick
 * with the adapter position and the bound info.
 */
package com.prideto.mall.android.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.prideto.mall.R;
import com.prideto.mall.android.base.BaseViewHolder;
import com.prideto.mall.android.bean.data.StoreSortInfo;

public class StoreSortVH extends BaseViewHolder<StoreSortInfo> implements View.OnClickListener{
    @BindView(R.id.content_tv)
    TextView content;
    public StoreSortVH(ViewGroup parent) {
        super(parent, R.layout.item_single_text_with_arrow_line);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onBindData(StoreSortInfo obj, int position) {
        content.setText(obj.getSortName());
    }

    @Override
    public void onClick(View v) {
        // With no iClick set, the tap is ignored.
        if(iClick != null)
            iClick.onClick(getAdapterPosition(), info);
    }
}
