/*
 * Shows one region name and, on tap, posts that region's id and name together with the holder's
 * level as a RegionEvent on RxBus, so a subscriber elsewhere learns which region was picked.
 */
package com.prideto.mall.android.viewholder;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding.view.RxView;
import com.prideto.mall.R;
import com.prideto.mall.android.base.BaseViewHolder;
import com.prideto.mall.android.bean.data.RegionInfo;
import com.prideto.mall.android.bean.event.RegionEvent;
import com.prideto.mall.android.features.RxBus;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class RegionVH extends BaseViewHolder<RegionInfo> {

  @BindView(R.id.content_tv) TextView content;
  /**
   * Returns this so the level can be set in the same expression that creates the holder; if it is
   * never called, level stays 0.
   */
  public RegionVH setLevel(int level) {
    this.level = level;
    return this;
  }

  int level;
  public RegionVH(ViewGroup parent) {
    super(parent, R.layout.item_single_text_with_arrow_line);
  }

  @Override public void onBindData(final RegionInfo regionInfo, int position) {
    content.setText(regionInfo.getRegionName());
    // throttleFirst passes the first tap and drops any further taps in the next second, so a quick
    // double tap posts only one event.
    RxView.clicks(itemView)
        .throttleFirst(1, TimeUnit.SECONDS)
        .subscribe(new Action1<Void>() {
          @Override public void call(Void aVoid) {
            RxBus.get().post(new RegionEvent(level,new RegionInfo(regionInfo.getRegionID(), regionInfo.getRegionName())));

          }
        });


  }
}
