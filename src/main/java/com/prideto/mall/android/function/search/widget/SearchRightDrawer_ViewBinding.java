/*
 * Implements ButterKnife's Unbinder for SearchRightDrawer. It binds the save button and filter
 * container fields, and wires debounced clicks on save and clear to save and clearFilter. The
 * clear button gets a listener but no field, so only its view reference is kept for unbind.
 */
package com.prideto.mall.android.function.search.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prideto.mall.R;

public class SearchRightDrawer_ViewBinding implements Unbinder {
  private SearchRightDrawer target;

  private View view2131821152;

  private View view2131821154;

  @UiThread
  public SearchRightDrawer_ViewBinding(SearchRightDrawer target) {
    // Searches the drawer's own inflated children, since the drawer is both the target and the
    // root of its layout.
    this(target, target);
  }

  @UiThread
  public SearchRightDrawer_ViewBinding(final SearchRightDrawer target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'save'");
    target.btnSave = Utils.castView(view, R.id.btnSave, "field 'btnSave'", TextView.class);
    // Kept only so unbind can later detach the listener from this view; the clear button's
    // reference below serves the same purpose.
    view2131821152 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
    target.layFilterContainer = Utils.findRequiredViewAsType(source, R.id.layFilterContainer, "field 'layFilterContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnClear, "method 'clearFilter'");
    view2131821154 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearFilter();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchRightDrawer target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSave = null;
    target.layFilterContainer = null;

    // Removing both click listeners stops the buttons from calling back into a drawer whose bound
    // fields are now null.
    view2131821152.setOnClickListener(null);
    view2131821152 = null;
    view2131821154.setOnClickListener(null);
    view2131821154 = null;
  }
}
