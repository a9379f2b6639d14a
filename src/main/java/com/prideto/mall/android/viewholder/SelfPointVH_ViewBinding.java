/*
 * Links SelfPointVH's tvContent field to the content_tv view when constructed, and sets it back to
 * null on unbind.
 */
package com.prideto.mall.android.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prideto.mall.R;

public class SelfPointVH_ViewBinding implements Unbinder {
  private SelfPointVH target;

  @UiThread
  public SelfPointVH_ViewBinding(SelfPointVH target, View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelfPointVH target = this.target;
    // The target check makes unbind one-shot: the first call clears target, so any later call
    // throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
  }
}
