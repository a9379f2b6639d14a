// Generated code from Butter Knife. Do not modify!
package com.prideto.mall.android.function.user.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.prideto.mall.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds WithdrawActivity's amount, bank card and tip views plus three click handlers; the class is
 * final, so unbind has no subclass to chain to.
 */
public final class WithdrawActivity_ViewBinding implements Unbinder {
  private WithdrawActivity target;

  /**
   * One field per clicked view, held only so unbind can clear its listener.
   */
  private View view2131821619;

  private View view2131821616;

  private View view2131821551;

  @UiThread
  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    // Uses the window's decor view, so the content view must be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
    this.target = target;

    View view;
    // allAmountTv is both a field and a click target, so it is found once as a plain View and then
    // cast; castView throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.withdraw_all_amount_tv, "field 'allAmountTv' and method 'withDrawAll'");
    target.allAmountTv = Utils.castView(view, R.id.withdraw_all_amount_tv, "field 'allAmountTv'", TextView.class);
    view2131821619 = view;
    // Debounced, so a fast double tap on the amount triggers withDrawAll once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.withDrawAll();
      }
    });
    // The view under this id must be an EditText; any other type makes the required lookup throw.
    target.withdrawEt = Utils.findRequiredViewAsType(source, R.id.withdraw_amout_et, "field 'withdrawEt'", EditText.class);
    target.tvBankCardInfo = Utils.findRequiredViewAsType(source, R.id.tvBankCardInfo, "field 'tvBankCardInfo'", TextView.class);
    target.tvWithDrawTip = Utils.findRequiredViewAsType(source, R.id.tvWithDrawTip, "field 'tvWithDrawTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layoutSelectBank, "method 'layoutSelectBank'");
    view2131821616 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutSelectBank();
      }
    });
    view = Utils.findRequiredView(source, R.id.confirmWithdraw, "method 'confirmWithdraw'");
    view2131821551 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other two handlers, confirmWithdraw receives the clicked view.
        target.confirmWithdraw(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields lets the activity drop its view references once unbound.
    target.allAmountTv = null;
    target.withdrawEt = null;
    target.tvBankCardInfo = null;
    target.tvWithDrawTip = null;

    view2131821619.setOnClickListener(null);
    view2131821619 = null;
    view2131821616.setOnClickListener(null);
    view2131821616 = null;
    view2131821551.setOnClickListener(null);
    view2131821551 = null;
  }
}
