/*
 * Fills the four annotated line and point fields of a WithPointView from its own view tree, and
 * sets them back to null on unbind.
 */
package com.prideto.mall.android.function.main.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prideto.mall.R;

public class WithPointView_ViewBinding implements Unbinder {
  private WithPointView target;

  @UiThread
  public WithPointView_ViewBinding(WithPointView target) {
    this(target, target);
  }

  @UiThread
  public WithPointView_ViewBinding(WithPointView target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent, so the inflated layout must contain all four views.
    target.linel = Utils.findRequiredView(source, R.id.linel, "field 'linel'");
    target.liner = Utils.findRequiredView(source, R.id.liner, "field 'liner'");
    target.pointl = Utils.findRequiredView(source, R.id.pointl, "field 'pointl'");
    target.pointr = Utils.findRequiredView(source, R.id.pointr, "field 'pointr'");
  }

  @Override
  @CallSuper
  public void unbind() {
    WithPointView target = this.target;
    // A second unbind on the same binding throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linel = null;
    target.liner = null;
    target.pointl = null;
    target.pointr = null;
  }
}
