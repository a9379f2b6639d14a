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
 * Wires WalletActicity's three balance text views and two tappable layouts to views found under
 * source; unbind releases all of them again.
 */
public class WalletActicity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  private WalletActicity target;

  /**
   * Clicked views are kept only so unbind can remove their listeners.
   */
  private View view2131821597;

  private View view2131821598;

  @UiThread
  public WalletActicity_ViewBinding(WalletActicity target) {
    // Binds against the window's decor view, so the content view must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletActicity_ViewBinding(final WalletActicity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view is not a TextView; the quoted
    // text names the member in that error.
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tvBalance, "field 'tvBalance'", TextView.class);
    target.tvEnableBalance = Utils.findRequiredViewAsType(source, R.id.tvEnableBalance, "field 'tvEnableBalance'", TextView.class);
    target.tvDisableBalance = Utils.findRequiredViewAsType(source, R.id.tvDisableBalance, "field 'tvDisableBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layWithdraw, "method 'openWithdraw'");
    view2131821597 = view;
    // The debouncing listener drops a rapid repeat tap, so openWithdraw runs once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openWithdraw();
      }
    });
    view = Utils.findRequiredView(source, R.id.layBankCard, "method 'openBankCards'");
    view2131821598 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openBankCards();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletActicity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBalance = null;
    target.tvEnableBalance = null;
    target.tvDisableBalance = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // handlers, which capture target.
    view2131821597.setOnClickListener(null);
    view2131821597 = null;
    view2131821598.setOnClickListener(null);
    view2131821598 = null;
  }
}
