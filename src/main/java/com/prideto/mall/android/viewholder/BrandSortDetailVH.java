/*
 * Shows one brand as a list row with its logo and name, and opens that brand's product page when
 * the row is tapped.
 */
package com.prideto.mall.android.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.prideto.mall.R;
import com.prideto.mall.android.base.BaseViewHolder;
import com.prideto.mall.android.bean.data.BrandSortDetailInfo;
import com.prideto.mall.android.function.product.activity.BrandZoneProActivity;
import com.prideto.mall.android.manager.imagemanager.ImageEnginer;

public class BrandSortDetailVH extends BaseViewHolder<BrandSortDetailInfo> {
    @BindView(R.id.ivBrandLogo)
    ImageView ivBrandLogo;
    @BindView(R.id.tvBrandName)
    TextView tvBrandName;

    public BrandSortDetailVH(ViewGroup parent) {
        super(parent, R.layout.item_brand_sort_detail);
    }

    @Override
    public void onBindData(final BrandSortDetailInfo brandSortDetailInfo, int position) {
        ImageEnginer.getEngine().loadNormal(mContext, brandSortDetailInfo.getBrandsImage(), ivBrandLogo);
        tvBrandName.setText(brandSortDetailInfo.getBrandsName());
        // A new listener is set on every bind, so a recycled row opens the brand it shows now; the
        // final parameter is what lets the anonymous listener capture that item.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BrandZoneProActivity.start(mContext, brandSortDetailInfo.getBrandsID());
            }
        });
    }
}
