/*
 * Connects ShopcartVH's annotated fields to views found by id in the item layout and sends taps on
 * the shop header view to intentToStore. Each lookup is required, so a missing view or a wrong
 * type fails in the constructor. unbind clears the fields and the click listener and may run only
 * once.
 */
package com.prideto.mall.android.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prideto.mall.R;

public class ShopcartVH_ViewBinding implements Unbinder {
  private ShopcartVH target;

  /**
   * Keeps the header view so unbind can detach its click listener.
   */
  private View view2131821462;

  @UiThread
  public ShopcartVH_ViewBinding(final ShopcartVH target, View source) {
    this.target = target;

    View view;
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.shopcart_check_box, "field 'checkBox'", CheckBox.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tvShopName, "field 'tvShopName'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.shopcart_pros_layout, "field 'linearLayout'", LinearLayout.class);
    target.mGetPresentTv = Utils.findRequiredViewAsType(source, R.id.mGetPresentTv, "field 'mGetPresentTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layShop, "method 'intentToStore'");
    view2131821462 = view;
    // ButterKnife's debouncing listener drops extra clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.intentToStore();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopcartVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind finds null and throws.
    this.target = null;

    target.checkBox = null;
    target.tvShopName = null;
    target.linearLayout = null;
    target.mGetPresentTv = null;

    view2131821462.setOnClickListener(null);
    view2131821462 = null;
  }
}
