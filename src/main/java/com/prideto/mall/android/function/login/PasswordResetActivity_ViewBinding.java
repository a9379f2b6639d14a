/*
 * Wires a PasswordResetActivity to its layout. The constructor stores the new-password input in
 * the activity and makes the confirm view call confirmModifyPassword. unbind clears that field and
 * detaches the listener.
 */
package com.prideto.mall.android.function.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prideto.mall.R;
import com.prideto.mall.android.widget.input.MInput;

public class PasswordResetActivity_ViewBinding implements Unbinder {
  private PasswordResetActivity target;

  private View view2131820719;

  @UiThread
  public PasswordResetActivity_ViewBinding(PasswordResetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PasswordResetActivity_ViewBinding(final PasswordResetActivity target, View source) {
    this.target = target;

    View view;
    target.newPswdInput = Utils.findRequiredViewAsType(source, R.id.newpassword_input, "field 'newPswdInput'", MInput.class);
    view = Utils.findRequiredView(source, R.id.confirm_tv, "method 'confirmModifyPassword'");
    view2131820719 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view itself is passed on, and confirmModifyPassword casts it to
        // ProgressButton, so the confirm view must be one.
        target.confirmModifyPassword(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PasswordResetActivity target = this.target;
    // Calling unbind twice throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newPswdInput = null;

    view2131820719.setOnClickListener(null);
    view2131820719 = null;
  }
}
