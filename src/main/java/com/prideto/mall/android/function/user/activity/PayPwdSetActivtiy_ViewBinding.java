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
import com.prideto.mall.android.widget.input.MInput;
import com.prideto.mall.android.widget.timer.CaptchaLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the payment-password screen's five views and two click handlers, and unbind undoes both;
 * target is non-null only between binding and unbinding.
 */
public class PayPwdSetActivtiy_ViewBinding implements Unbinder {
  private PayPwdSetActivtiy target;

  /**
   * Kept only so unbind can detach the captcha button's listener.
   */
  private View view2131821269;

  /**
   * Kept only so unbind can detach the confirm view's listener.
   */
  private View view2131821230;

  @UiThread
  public PayPwdSetActivtiy_ViewBinding(PayPwdSetActivtiy target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayPwdSetActivtiy_ViewBinding(final PayPwdSetActivtiy target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field if the id is missing or
    // the view has the wrong type.
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tvMobile, "field 'tvMobile'", TextView.class);
    target.inputVerifyCode = Utils.findRequiredViewAsType(source, R.id.inputVerifyCode, "field 'inputVerifyCode'", MInput.class);
    // One lookup serves both the captchaLayout field and the sendCaptcha click, so castView turns
    // that same view into the field's type.
    view = Utils.findRequiredView(source, R.id.get_verify_code_btn, "field 'captchaLayout' and method 'sendCaptcha'");
    target.captchaLayout = Utils.castView(view, R.id.get_verify_code_btn, "field 'captchaLayout'", CaptchaLayout.class);
    view2131821269 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before it resets, so a fast double
    // tap calls sendCaptcha once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendCaptcha();
      }
    });
    target.passwordInput = Utils.findRequiredViewAsType(source, R.id.password_input, "field 'passwordInput'", MInput.class);
    target.repasswordInput = Utils.findRequiredViewAsType(source, R.id.repassword_input, "field 'repasswordInput'", MInput.class);
    view = Utils.findRequiredView(source, R.id.confirm_tv, "method 'confirm'");
    view2131821230 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // confirm is handed the clicked view itself.
        target.confirm(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayPwdSetActivtiy target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMobile = null;
    target.inputVerifyCode = null;
    target.captchaLayout = null;
    target.passwordInput = null;
    target.repasswordInput = null;

    // Removing the listeners drops their hold on the activity through the captured target.
    view2131821269.setOnClickListener(null);
    view2131821269 = null;
    view2131821230.setOnClickListener(null);
    view2131821230 = null;
  }
}
