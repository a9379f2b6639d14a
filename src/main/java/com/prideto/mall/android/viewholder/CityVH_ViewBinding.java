/*
 * Binds CityVH's content field to the row's text view by id. unbind clears the field, and because
 * target is nulled first, a second unbind throws IllegalStateException.
 */
package com.prideto.mall.android.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prideto.mall.R;

public class CityVH_ViewBinding implements Unbinder {
  private CityVH target;

  @UiThread
  public CityVH_ViewBinding(CityVH target, View source) {
    this.target = target;

    target.content = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
  }
}
