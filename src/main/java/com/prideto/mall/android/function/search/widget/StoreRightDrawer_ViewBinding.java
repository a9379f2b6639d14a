/*
 * Implements ButterKnife's Unbinder for StoreRightDrawer. It binds the category RecyclerView and
 * sends debounced clicks on the all-categories row to SelAllCategory. unbind nulls the field,
 * detaches the row's listener, and throws if called again.
 */
package com.prideto.mall.android.function.search.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prideto.mall.R;

public class StoreRightDrawer_ViewBinding implements Unbinder {
  private StoreRightDrawer target;

  private View view2131821161;

  @UiThread
  public StoreRightDrawer_ViewBinding(StoreRightDrawer target) {
    this(target, target);
  }

  @UiThread
  public StoreRightDrawer_ViewBinding(final StoreRightDrawer target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws at bind time if the id is missing or the view is not a
    // RecyclerView. This happens before init sets the layout manager.
    target.drawerRightRecycler = Utils.findRequiredViewAsType(source, R.id.draw_recycler_view, "field 'drawerRightRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.laySelAllCategory, "method 'SelAllCategory'");
    // The row has no field on the target, so this reference exists only so unbind can clear its
    // listener.
    view2131821161 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SelAllCategory();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreRightDrawer target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawerRightRecycler = null;

    view2131821161.setOnClickListener(null);
    view2131821161 = null;
  }
}
