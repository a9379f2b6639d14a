/*
 * Shows one string per row: onBindData puts the given text into content_tv exactly as it is, with
 * no formatting.
 */
package com.prideto.mall.android.viewholder;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.prideto.mall.R;
import com.prideto.mall.android.base.BaseViewHolder;

public class SelfPointVH extends BaseViewHolder<String> {

    @BindView(R.id.content_tv)
    TextView tvContent;

    public SelfPointVH(ViewGroup parent) {
        super(parent, R.layout.item_self_point);
    }

    @Override
    public void onBindData(String pointInfo, int position) {
        tvContent.setText(pointInfo);
    }
}
