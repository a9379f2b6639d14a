/*
 * Attaches the two password inputs of AccountSafeActivity to its fields and routes clicks on the
 * confirm view to confirmModifyPassword, passing the clicked view along. unbind clears those
 * fields and the click listener, and throws if called a second time.
 */
package com.prideto.mall.android.function.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prideto.mall.R;
import com.prideto.mall.android.widget.input.MInput;

public class AccountSafeActivity_ViewBinding implements Unbinder {
  private AccountSafeActivity target;

  /**
   * Kept so unbind can remove the confirm view's click listener.
   */
  private View view2131820719;

  @UiThread
  public AccountSafeActivity_ViewBinding(AccountSafeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountSafeActivity_ViewBinding(final AccountSafeActivity target, View source) {
    this.target = target;

    View view;
    target.passwordInput = Utils.findRequiredViewAsType(source, R.id.password_input, "field 'passwordInput'", MInput.class);
    target.repasswordInput = Utils.findRequiredViewAsType(source, R.id.repassword_input, "field 'repasswordInput'", MInput.class);
    view = Utils.findRequiredView(source, R.id.confirm_tv, "method 'confirmModifyPassword'");
    view2131820719 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The view is passed through because the handler casts it to a ProgressButton.
        target.confirmModifyPassword(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountSafeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.passwordInput = null;
    target.repasswordInput = null;

    view2131820719.setOnClickListener(null);
    view2131820719 = null;
  }
}
