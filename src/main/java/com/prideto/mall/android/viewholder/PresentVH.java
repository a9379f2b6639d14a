/*
 * Shows one gift entry: price, shop name, detail and a validity line built from a format string.
 * Tapping anywhere on the row passes the last bound PresentInfo to an optional listener.
 */
package com.prideto.mall.android.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.prideto.mall.R;
import com.prideto.mall.android.base.BaseViewHolder;
import com.prideto.mall.android.bean.data.PresentInfo;

public class PresentVH extends BaseViewHolder<PresentInfo> implements View.OnClickListener{
    @BindView(R.id.price_tv)
    TextView priceTv;
    @BindView(R.id.store_name_tv)
    TextView storeNameTv;
    @BindView(R.id.content_tv)
    TextView contentTv;
    @BindView(R.id.date_tv)
    TextView dateTv;
    public PresentVH(ViewGroup parent) {
        this(parent, R.layout.item_gift);
    }

    public PresentVH(ViewGroup parent, int layoutRes) {
        super(parent, layoutRes);
        // The row itself is the click target, so the holder registers as its own listener once, at
        // construction.
        itemView.setOnClickListener(this);
    }

    OnGiftClickListener listener;
    public PresentVH setOnclick(OnGiftClickListener l){
        listener = l;
        return this;
    }

    @Override
    public void onBindData(PresentInfo obj, int position) {
        info = obj;
        priceTv.setText(obj.getPrice());
        storeNameTv.setText(obj.getShopName());
        contentTv.setText(obj.getDetail());
        // The validity date is inserted into the localized coupon time-limit format string.
        dateTv.setText(String.format(mContext.getString(R.string.coupon_time_limit), obj.getValidDate()));
    }

    @Override
    public void onClick(View v) {
        // With no listener set, taps are ignored. info is the item from the most recent
        // onBindData, so a recycled row reports its current item.
        if(listener != null){
            listener.onClick(info);
        }
    }

    public static interface OnGiftClickListener{
        void onClick(PresentInfo info);
    }
}
