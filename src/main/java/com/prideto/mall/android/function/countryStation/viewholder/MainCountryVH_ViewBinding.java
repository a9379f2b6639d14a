/*
 * Finds the ModuleNationPavilionRegion inside a MainCountryVH's item view by id, stores it in the
 * holder and clears it on unbind.
 */
package com.prideto.mall.android.function.countryStation.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prideto.mall.R;
import com.prideto.mall.android.widget.ModuleNationPavilionRegion;

public class MainCountryVH_ViewBinding implements Unbinder {
  private MainCountryVH target;

  @UiThread
  public MainCountryVH_ViewBinding(MainCountryVH target, View source) {
    this.target = target;

    // Throws at bind time if the item layout lacks nation_layout or that view is not a
    // ModuleNationPavilionRegion.
    target.moduleNationPavilionRegion = Utils.findRequiredViewAsType(source, R.id.nation_layout, "field 'moduleNationPavilionRegion'", ModuleNationPavilionRegion.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainCountryVH target = this.target;
    // A second unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moduleNationPavilionRegion = null;
  }
}
