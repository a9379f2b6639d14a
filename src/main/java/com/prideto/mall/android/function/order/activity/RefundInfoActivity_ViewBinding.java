/*
 * Wires a RefundInfoActivity to its layout: the constructor finds three views under one root view,
 * stores them in the activity's fields, and sends taps on tvSolve to the activity's solve method.
 * unbind undoes both steps. Build it once, after the activity's content is set, and call unbind at
 * most once.
 */
package com.prideto.mall.android.function.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prideto.mall.R;

public class RefundInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses the null state to reject a second call.
   */
  private RefundInfoActivity target;

  /**
   * Kept only so unbind can detach the click listener, since the activity has no field for this
   * view.
   */
  private View tvSolveView;

  @UiThread
  public RefundInfoActivity_ViewBinding(RefundInfoActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be in place
    // or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundInfoActivity_ViewBinding(final RefundInfoActivity target, View source) {
    this.target = target;

    View view;
    target.accountTv = Utils.findRequiredViewAsType(source, R.id.account_tv, "field 'accountTv'", TextView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTv'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container_layout, "field 'container'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvSolve, "method 'solve'");
    tvSolveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.solve();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accountTv = null;
    target.moneyTv = null;
    target.container = null;

    tvSolveView.setOnClickListener(null);
    tvSolveView = null;
  }
}
