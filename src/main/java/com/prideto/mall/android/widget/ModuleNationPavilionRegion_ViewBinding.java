/*
 * Binds the three views of a ModuleNationPavilionRegion (two TextViews and a RecyclerView) to the
 * target's fields by looking each one up by id in a source view, and unbind clears those fields
 * again.
 */
package com.prideto.mall.android.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prideto.mall.R;

public class ModuleNationPavilionRegion_ViewBinding implements Unbinder {
  private ModuleNationPavilionRegion target;

  @UiThread
  public ModuleNationPavilionRegion_ViewBinding(ModuleNationPavilionRegion target) {
    // The one-argument form searches the target itself, so the target must already contain the
    // inflated child views.
    this(target, target);
  }

  @UiThread
  public ModuleNationPavilionRegion_ViewBinding(ModuleNationPavilionRegion target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another type,
    // and the quoted field name goes into that error message.
    target.tvRegionName = Utils.findRequiredViewAsType(source, R.id.tvRegionName, "field 'tvRegionName'", TextView.class);
    target.tvRegionEnglishName = Utils.findRequiredViewAsType(source, R.id.tvRegionEnglishName, "field 'tvRegionEnglishName'", TextView.class);
    target.recyclerViewRegion = Utils.findRequiredViewAsType(source, R.id.recyclerViewRegion, "field 'recyclerViewRegion'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModuleNationPavilionRegion target = this.target;
    // Clearing this.target first makes a second unbind fail here instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRegionName = null;
    target.tvRegionEnglishName = null;
    target.recyclerViewRegion = null;
  }
}
