/*
 * Region filter row: it shows the region name, and on a tap it runs the base selection and then
 * posts a FilterOptions carrying the region id and name on RxBus.
 */
package com.prideto.mall.android.viewholder.filter;

import android.view.View;
import android.view.ViewGroup;

import com.prideto.mall.android.bean.data.RegionInfo;
import com.prideto.mall.android.features.RxBus;
import com.prideto.mall.android.function.store.bean.FilterOptions;

public class RegionItemListVH extends FilterBaseListVH<RegionInfo> {

    public RegionItemListVH(ViewGroup itemView) {
        super(itemView);
    }

    @Override
    public void onBindData(RegionInfo obj, int position) {
        updateCheck();
        textView.setText(obj.getRegionName());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // Posted on every tap, including taps on the region that is already selected.
        RxBus.get().post(new FilterOptions.Builder()
                .regionId(info.getRegionID())
                .showText(info.getRegionName())
                .create());
    }
}
