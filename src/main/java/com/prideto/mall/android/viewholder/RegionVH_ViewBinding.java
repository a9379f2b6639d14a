/*
 * Attaches RegionVH's content field to the row's content_tv view and detaches it on unbind; a
 * second unbind throws because target is already null.
 */
package com.prideto.mall.android.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prideto.mall.R;

public class RegionVH_ViewBinding implements Unbinder {
  private RegionVH target;

  @UiThread
  public RegionVH_ViewBinding(RegionVH target, View source) {
    this.target = target;

    // Throws IllegalStateException if content_tv is missing from source or is not a TextView.
    target.content = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegionVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
  }
}
