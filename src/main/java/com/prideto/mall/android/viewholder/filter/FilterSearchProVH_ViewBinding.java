/*
 * Looks up the TextView with id tv in the row's view and assigns it to the holder's tvContent
 * field, failing if the view is missing or of another type; unbind clears that field and the
 * stored holder.
 */
package com.prideto.mall.android.viewholder.filter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prideto.mall.R;

public class FilterSearchProVH_ViewBinding implements Unbinder {
  private FilterSearchProVH target;

  @UiThread
  public FilterSearchProVH_ViewBinding(FilterSearchProVH target, View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterSearchProVH target = this.target;
    // A second unbind throws, because the first call nulls the holder reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
  }
}
