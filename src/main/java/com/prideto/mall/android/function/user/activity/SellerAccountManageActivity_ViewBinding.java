// Generated code from Butter Knife. Do not modify!
package com.prideto.mall.android.function.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.prideto.mall.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Finds tvMoney and wires confirmWithdraw to withdrawPoint; unbind reverses both and may run only
 * once.
 */
public class SellerAccountManageActivity_ViewBinding implements Unbinder {
  private SellerAccountManageActivity target;

  /**
   * The clickable view isn't a field on the activity, so it is kept here only for unbind to detach
   * its listener.
   */
  private View view2131821536;

  @UiThread
  public SellerAccountManageActivity_ViewBinding(SellerAccountManageActivity target) {
    // Searches from the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SellerAccountManageActivity_ViewBinding(final SellerAccountManageActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming tvMoney if the id is absent or the view isn't a
    // TextView.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.confirmWithdraw, "method 'withdrawPoint'");
    view2131821536 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.withdrawPoint();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SellerAccountManageActivity target = this.target;
    // A second unbind throws, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoney = null;

    // Removing the listener stops the view from keeping the activity reachable through the
    // captured target.
    view2131821536.setOnClickListener(null);
    view2131821536 = null;
  }
}
