/*
 * Binds the title layout of HomeFlowHorImageVH in addition to the base section's views, and nulls
 * it on unbind before the base bindings are cleared.
 */
package com.prideto.mall.android.function.main.viewholder;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.prideto.mall.R;

public class HomeFlowHorImageVH_ViewBinding extends HomeFlowBaseVH_ViewBinding {
  private HomeFlowHorImageVH target;

  @UiThread
  public HomeFlowHorImageVH_ViewBinding(HomeFlowHorImageVH target, View source) {
    super(target, source);

    this.target = target;

    target.titleLayout = Utils.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
  }

  @Override
  public void unbind() {
    HomeFlowHorImageVH target = this.target;
    // A second unbind throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;

    super.unbind();
  }
}
