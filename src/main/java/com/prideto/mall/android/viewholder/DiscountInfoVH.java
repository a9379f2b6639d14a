/*
 * Fills one row of a discount list. It loads the DiscountInfo's image into the left icon and sets
 * its content as the title.
 */
package com.prideto.mall.android.viewholder;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.prideto.mall.R;
import com.prideto.mall.android.base.BaseViewHolder;
import com.prideto.mall.android.bean.data.DiscountInfo;
import com.prideto.mall.android.manager.imagemanager.ImageEnginer;

public class DiscountInfoVH extends BaseViewHolder<DiscountInfo> {
    @BindView(R.id.image_view)
    ImageView iconImg;
    @BindView(R.id.title_tv)
    TextView titleTv;

    public DiscountInfoVH(ViewGroup parent) {
        super(parent, R.layout.item_single_lefticon_text);
    }

    @Override
    public void onBindData(DiscountInfo obj, int position) {
        // The image string is passed straight to the shared image engine, which loads it into
        // iconImg.
        ImageEnginer.getEngine().loadNormal(mContext, obj.getImage(),iconImg);
        titleTv.setText(obj.getContent());
    }
}
