/*
 * Binds BusinessManagerAddShopActivity's step_view to its stepView field, using the window's decor
 * view as root when none is given, and clears that field on unbind.
 */
package com.prideto.mall.android.function.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baoyachi.stepview.HorizontalStepView;
import com.prideto.mall.R;

public class BusinessManagerAddShopActivity_ViewBinding implements Unbinder {
  private BusinessManagerAddShopActivity target;

  @UiThread
  public BusinessManagerAddShopActivity_ViewBinding(BusinessManagerAddShopActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessManagerAddShopActivity_ViewBinding(BusinessManagerAddShopActivity target,
      View source) {
    this.target = target;

    target.stepView = Utils.findRequiredViewAsType(source, R.id.step_view, "field 'stepView'", HorizontalStepView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessManagerAddShopActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stepView = null;
  }
}
