// Generated code from Butter Knife. Do not modify!
package com.prideto.mall.android.function.main.widget.flowdata;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.prideto.mall.R;
import com.prideto.mall.android.function.main.widget.WithPointView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * HomeRecyclerModule is passed where a View is expected, so the module is itself a View whose
 * child hierarchy holds both bound ids.
 */
public class HomeRecyclerModule_ViewBinding implements Unbinder {
  private HomeRecyclerModule target;

  /**
   * Uses the module itself as the search root. This only works once its children have been
   * inflated or added, otherwise the required lookups throw.
   */
  @UiThread
  public HomeRecyclerModule_ViewBinding(HomeRecyclerModule target) {
    this(target, target);
  }

  @UiThread
  public HomeRecyclerModule_ViewBinding(HomeRecyclerModule target, View source) {
    this.target = target;

    // Both views are required; a missing id or a wrong widget type throws instead of leaving null.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.withPointView = Utils.findRequiredViewAsType(source, R.id.with_point_view, "field 'withPointView'", WithPointView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeRecyclerModule target = this.target;
    // A second unbind throws here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.withPointView = null;
  }
}
