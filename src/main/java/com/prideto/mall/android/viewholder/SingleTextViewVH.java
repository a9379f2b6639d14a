/*
 * Shows an IFuncAction's title and subtitle in a row with an arrow icon, and reports taps on the
 * row to iClick along with the adapter position and info. showIndicator makes the arrow visible.
 * Nothing in this holder hides the arrow again, so once shown it stays visible across rebinds of
 * the same holder.
 */
package com.prideto.mall.android.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.prideto.mall.R;
import com.prideto.mall.android.base.BaseViewHolder;
import com.prideto.mall.android.function.main.itfc.IFuncAction;

public class SingleTextViewVH extends BaseViewHolder<IFuncAction> {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvSubTitle)
    TextView tvSubTitle;
    @BindView(R.id.ivArrow)
    ImageView ivArrow;
    public SingleTextViewVH(ViewGroup parent) {
        super(parent, R.layout.item_mine_fund);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If iClick has not been set, the tap does nothing.
                if(iClick != null) {
                    iClick.onClick(getAdapterPosition(), info);
                }
            }
        });
    }

    public void showIndicator() {
        ivArrow.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBindData(IFuncAction obj, int position) {
        tvTitle.setText(obj.title());
        tvSubTitle.setText(obj.subTitle());
    }
}
