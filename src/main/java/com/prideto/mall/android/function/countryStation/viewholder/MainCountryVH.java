/*
 * Binds one RegionInfo into a ModuleNationPavilionRegion item and picks the inner grid's column
 * count from the region's pavilion count.
 */
package com.prideto.mall.android.function.countryStation.viewholder;

import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.prideto.mall.R;
import com.prideto.mall.android.base.BaseViewHolder;
import com.prideto.mall.android.bean.data.RegionInfo;
import com.prideto.mall.android.function.countryStation.NationPavilionMainActivity;
import com.prideto.mall.android.widget.ModuleNationPavilionRegion;

public class MainCountryVH extends BaseViewHolder<RegionInfo> {
  @BindView(R.id.nation_layout)
  ModuleNationPavilionRegion moduleNationPavilionRegion;

  public MainCountryVH(ViewGroup itemView) {
    super(itemView, R.layout.item_country_station_main);
  }

  @Override public void onBindData(RegionInfo obj,int position) {
    // A null region hides the row. A null or empty pavilion list is cleared by UpdateUi.
    if(obj == null) {
      moduleNationPavilionRegion.setVisibility(View.GONE);
      return;
    }
    moduleNationPavilionRegion.setVisibility(View.VISIBLE);
    // More than ITEM_SPAN_SIZE_1_COUNTRY_MAX pavilions gives 4 inner columns, matching the
    // full-row span. Two or fewer, or a null list, gives 2, matching a half-width cell. For
    // example, 3 pavilions give 4 columns.
    int spanCount;
    if(obj.getPavilionList() != null && obj.getPavilionList().size() > NationPavilionMainActivity.ITEM_SPAN_SIZE_1_COUNTRY_MAX){
      spanCount = 4;
    }else{
      spanCount = 2;
    }
    // A new layout manager is set on each bind because a recycled holder may last have shown a
    // region of the other size.
    moduleNationPavilionRegion.setLayoutManager(new GridLayoutManager(mContext,spanCount));
    moduleNationPavilionRegion.UpdateUi(obj);
  }

}
