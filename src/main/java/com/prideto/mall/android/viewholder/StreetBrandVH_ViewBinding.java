/*
 * Binds StreetBrandVH's title text and its nested RecyclerView from the item layout. Both lookups
 * are required. unbind clears the two fields and may run only once, since the target is nulled
 * before the fields.
 */
package com.prideto.mall.android.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prideto.mall.R;

public class StreetBrandVH_ViewBinding implements Unbinder {
  private StreetBrandVH target;

  @UiThread
  public StreetBrandVH_ViewBinding(StreetBrandVH target, View source) {
    this.target = target;

    target.tvSortName = Utils.findRequiredViewAsType(source, R.id.tvSortName, "field 'tvSortName'", TextView.class);
    // A missing view or one that is not a RecyclerView throws here, at construction, rather than
    // later during binding.
    target.horRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'horRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StreetBrandVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSortName = null;
    target.horRecyclerView = null;
  }
}
