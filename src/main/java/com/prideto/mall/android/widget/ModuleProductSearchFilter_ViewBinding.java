/*
 * Binds the title, arrow and RecyclerView of a ModuleProductSearchFilter by id and routes clicks
 * on the layTop view to its ShowOrHideList method. unbind clears those fields and removes that
 * click listener.
 */
package com.prideto.mall.android.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prideto.mall.R;

public class ModuleProductSearchFilter_ViewBinding implements Unbinder {
  private ModuleProductSearchFilter target;

  /**
   * Kept so that unbind can detach the listener from the same view it was set on.
   */
  private View view2131821557;

  @UiThread
  public ModuleProductSearchFilter_ViewBinding(ModuleProductSearchFilter target) {
    this(target, target);
  }

  @UiThread
  public ModuleProductSearchFilter_ViewBinding(final ModuleProductSearchFilter target,
                                               View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view2131821557 = Utils.findRequiredView(source, R.id.layTop, "method 'ShowOrHideList'");
    // The debouncing listener lets through only one of several rapid clicks, so a quick double tap
    // toggles the list once.
    view2131821557.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ShowOrHideList();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModuleProductSearchFilter target = this.target;
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivArrow = null;
    target.recyclerView = null;

    view2131821557.setOnClickListener(null);
    view2131821557 = null;
  }
}
