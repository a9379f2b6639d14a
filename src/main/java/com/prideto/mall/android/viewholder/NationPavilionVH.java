/*
 * Shows one national pavilion tile: its logo loaded through ImageEnginer, its name, and a "new"
 * badge when showNew is "1". Tapping the tile opens CountryStationActivity with that pavilion's id
 * and name.
 */
package com.prideto.mall.android.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.prideto.mall.R;
import com.prideto.mall.android.base.BaseViewHolder;
import com.prideto.mall.android.bean.data.NationalPavilionInfo;
import com.prideto.mall.android.function.countryStation.CountryStationActivity;
import com.prideto.mall.android.manager.imagemanager.ImageEnginer;

public class NationPavilionVH extends BaseViewHolder<NationalPavilionInfo> {

    @BindView(R.id.ivLogo)
    ImageView ivLogo;

    @BindView(R.id.ivNew)
    ImageView ivNew;
    @BindView(R.id.tvName)
    TextView tvName;
    public NationPavilionVH(ViewGroup parent) {
        super(parent, R.layout.item_nation_pavilion);
    }

    @Override
    public void onBindData(NationalPavilionInfo nationalPavilionInfo, int position) {
        ImageEnginer.getEngine().loadProduct(mContext,nationalPavilionInfo.getPavilionImage(),ivLogo);
        // Any value other than "1", null included, hides the badge.
        ivNew.setVisibility("1".equals(nationalPavilionInfo.getShowNew())?View.VISIBLE:View.GONE);
        tvName.setText(nationalPavilionInfo.getPavilionName());
        // A new listener is set on every bind so that it captures the item now shown. A recycled
        // tile therefore opens its current pavilion, not the one it showed before.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CountryStationActivity.start(mContext,nationalPavilionInfo.getPavilionID(),nationalPavilionInfo.getPavilionName());
            }
        });
    }
}
