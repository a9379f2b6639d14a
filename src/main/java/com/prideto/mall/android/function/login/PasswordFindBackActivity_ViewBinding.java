/*
 * Wires a PasswordFindBackActivity to its layout. The constructor stores the phone input, the code
 * input and the code button in the activity's fields. It makes the code button call getVerifyCode
 * and the next button call enterNext. unbind clears those fields, detaches both listeners and
 * drops the two kept views.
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
import com.prideto.mall.android.widget.timer.CaptchaLayout;

public class PasswordFindBackActivity_ViewBinding implements Unbinder {
  private PasswordFindBackActivity target;

  private View view2131820779;

  private View view2131820960;

  @UiThread
  public PasswordFindBackActivity_ViewBinding(PasswordFindBackActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PasswordFindBackActivity_ViewBinding(final PasswordFindBackActivity target, View source) {
    this.target = target;

    View view;
    target.usernameInput = Utils.findRequiredViewAsType(source, R.id.username_input, "field 'usernameInput'", MInput.class);
    target.verifyCodeInput = Utils.findRequiredViewAsType(source, R.id.verify_code_input, "field 'verifyCodeInput'", MInput.class);
    // The code button is both a field and a click target, so it is found as a View and then cast
    // to CaptchaLayout; a view of another type makes the cast throw.
    view = Utils.findRequiredView(source, R.id.get_verify_code_btn, "field 'captchaLayout' and method 'getVerifyCode'");
    target.captchaLayout = Utils.castView(view, R.id.get_verify_code_btn, "field 'captchaLayout'", CaptchaLayout.class);
    view2131820779 = view;
    // Clicks that come right after a previous one are ignored, so a quick double tap sends only
    // one code request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getVerifyCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.next_btn, "method 'enterNext'");
    view2131820960 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enterNext();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PasswordFindBackActivity target = this.target;
    // Calling unbind twice throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.usernameInput = null;
    target.verifyCodeInput = null;
    target.captchaLayout = null;

    // Each kept view has its listener removed before the reference is dropped, so no click can
    // reach the activity after unbind.
    view2131820779.setOnClickListener(null);
    view2131820779 = null;
    view2131820960.setOnClickListener(null);
    view2131820960 = null;
  }
}
