/*
 * Binds the title layout and timer layout of the horizontal product-row holder from its item view,
 * after the base holder's bindings, and clears them again on unbind.
 */
package com.prideto.mall.android.function.main.viewholder;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.prideto.mall.R;
import com.prideto.mall.android.widget.timer.TimerLayout;

public class HomeFlowHorProsVH_ViewBinding extends HomeFlowBaseVH_ViewBinding {
  private HomeFlowHorProsVH target;

  @UiThread
  public HomeFlowHorProsVH_ViewBinding(HomeFlowHorProsVH target, View source) {
    super(target, source);

    this.target = target;

    // Both lookups throw if the view is missing, so the item layout must contain title_layout and
    // a TimerLayout with the id timer_layout.
    target.titleLayout = Utils.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
    target.timerLayout = Utils.findRequiredViewAsType(source, R.id.timer_layout, "field 'timerLayout'", TimerLayout.class);
  }

  @Override
  public void unbind() {
    HomeFlowHorProsVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.timerLayout = null;

    super.unbind();
  }
}
