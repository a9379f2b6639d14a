/*
 * Binds ChargeActivity's account, amount, pay-method, web view and hint views to its fields. It
 * routes clicks on the confirm button to confirmPay and clicks on the charge-card row to onClick,
 * both through ButterKnife's debouncing listener, which ignores a click that follows another too
 * quickly. The two clicked views are kept so unbind can detach their listeners after clearing the
 * fields and the target.
 */
package com.prideto.mall.android.function.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prideto.mall.R;
import com.prideto.mall.android.function.pay.widget.PayMethodLayout;
import com.prideto.mall.android.widget.button.ProgressButton;
import com.prideto.mall.android.widget.webview.ProgressWebView;

public class ChargeActivity_ViewBinding implements Unbinder {
  private ChargeActivity target;

  private View confirmChargeView;
  private View layChargeCardView;

  @UiThread
  public ChargeActivity_ViewBinding(ChargeActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChargeActivity_ViewBinding(final ChargeActivity target, View source) {
    this.target = target;

    target.chargeAccountTv = Utils.findRequiredViewAsType(source, R.id.charge_account_tv, "field 'chargeAccountTv'", TextView.class);
    target.chargeAmountEt = Utils.findRequiredViewAsType(source, R.id.charge_amount_et, "field 'chargeAmountEt'", EditText.class);
    // One lookup serves both the confirmTv field and the confirmPay handler, so its error text
    // names both. castView then checks that the view is a ProgressButton.
    View view = Utils.findRequiredView(source, R.id.confirm_charge_tv, "field 'confirmTv' and method 'confirmPay'");
    target.confirmTv = Utils.castView(view, R.id.confirm_charge_tv, "field 'confirmTv'", ProgressButton.class);
    confirmChargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmPay(p0);
      }
    });
    target.payMethodLayout = Utils.findRequiredViewAsType(source, R.id.pay_method_layout, "field 'payMethodLayout'", PayMethodLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", ProgressWebView.class);
    target.tvPayTypeHint = Utils.findRequiredViewAsType(source, R.id.tvPayTypeHint, "field 'tvPayTypeHint'", TextView.class);
    // The charge-card row is bound only for its click and has no field on the activity, so the
    // view is kept only here.
    view = Utils.findRequiredView(source, R.id.layChargeCard, "method 'onClick'");
    layChargeCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargeActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chargeAccountTv = null;
    target.chargeAmountEt = null;
    target.confirmTv = null;
    target.payMethodLayout = null;
    target.webView = null;
    target.tvPayTypeHint = null;

    // Listeners are removed so the two views no longer call back into the unbound activity.
    confirmChargeView.setOnClickListener(null);
    confirmChargeView = null;
    layChargeCardView.setOnClickListener(null);
    layChargeCardView = null;
  }
}
