/*
 * Shows one brand logo sized to fit four per row, and opens that brand's zone screen when the
 * image is tapped, using the brand id from info.
 */
package com.prideto.mall.android.function.main.viewholder;

import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prideto.mall.R;
import com.prideto.mall.android.base.BaseViewHolder;
import com.prideto.mall.android.function.main.bean.HomeBrandInfo;
import com.prideto.mall.android.function.product.activity.BrandZoneProActivity;
import com.prideto.mall.android.manager.imagemanager.ImageEnginer;
import com.prideto.mall.common.utils.screen.ScreenUtil;

public class HomeBrandVH extends BaseViewHolder<HomeBrandInfo> {

    @BindView(R.id.image_view)
    ImageView imageView;

    public HomeBrandVH(ViewGroup parent) {
        super(parent, R.layout.item_brand_home);
        ViewGroup.LayoutParams lp = itemView.getLayoutParams();
        // Width is the display width minus both side paddings and three gaps, split four ways with
        // integer division. For example, a 1080px display with 30px padding and a 20px gap gives
        // (1080 - 60 - 60) / 4 = 240px, and the height below becomes 0.45 × 240 = 108px.
        lp.width = (ScreenUtil.getDisplayWidth() - mContext.getResources().getDimensionPixelOffset(R.dimen.home_com_lr_padding) * 2 - mContext.getResources().getDimensionPixelOffset(R.dimen.home_brand_decoration_horgap) * 3) / 4;
        lp.height = (int) (lp.width * 0.45);
        itemView.setLayoutParams(lp);
    }

    @OnClick(R.id.image_view)
    public void onClick() {
        BrandZoneProActivity.start(mContext, info.getBrandID());
    }

    @Override
    public void onBindData(HomeBrandInfo obj, int position) {
        ImageEnginer.getEngine().loadNormal(mContext, obj.getBrandImage(), imageView);
    }
}
