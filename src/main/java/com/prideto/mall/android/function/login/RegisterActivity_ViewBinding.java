/*
 * Connects RegisterActivity's annotated fields and click handlers to views in its layout, and
 * undoes that connection on unbind. The constructor looks up each view by id, casts it to the
 * field's type, and attaches debounced click listeners that forward to getVerifyCode,
 * openUserAgreement and register. The three clicked views are kept so unbind can detach their
 * listeners; unbind then nulls every bound field on the activity and can run only once.
 */
package com.prideto.mall.android.function.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prideto.mall.R;
import com.prideto.mall.android.widget.ModuleUserInfoAdd;
import com.prideto.mall.android.widget.button.ProgressButton;
import com.prideto.mall.android.widget.input.MInput;
import com.prideto.mall.android.widget.timer.CaptchaLayout;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View view2131820779;

  private View view2131821031;

  private View view2131821032;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the search root, so each id only has to exist somewhere in
    // the activity's inflated content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, and names the
    // field in the message, so binding fails at once rather than leaving a null field.
    target.layStore = Utils.findRequiredViewAsType(source, R.id.layStore, "field 'layStore'", RelativeLayout.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tvStoreName, "field 'tvStoreName'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.phoneInput = Utils.findRequiredViewAsType(source, R.id.phone_input, "field 'phoneInput'", MInput.class);
    target.passwordInput = Utils.findRequiredViewAsType(source, R.id.password_input, "field 'passwordInput'", MInput.class);
    target.codeInput = Utils.findRequiredViewAsType(source, R.id.verify_code_input, "field 'codeInput'", MInput.class);
    target.moduleUserInfoAdd = Utils.findRequiredViewAsType(source, R.id.moduleUserInfoAdd, "field 'moduleUserInfoAdd'", ModuleUserInfoAdd.class);
    // A view that is both a field and a click target is found once, cast for the field, and stored
    // so its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.get_verify_code_btn, "field 'captchaLayout' and method 'getVerifyCode'");
    target.captchaLayout = Utils.castView(view, R.id.get_verify_code_btn, "field 'captchaLayout'", CaptchaLayout.class);
    view2131820779 = view;
    // The debouncing listener drops rapid repeat clicks, so a fast double tap on the code button
    // reaches getVerifyCode once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getVerifyCode();
      }
    });
    target.ckUserAgreement = Utils.findRequiredViewAsType(source, R.id.ivCkUserAgreement, "field 'ckUserAgreement'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tvUserAgreement, "field 'tvUserAgreement' and method 'openUserAgreement'");
    target.tvUserAgreement = Utils.castView(view, R.id.tvUserAgreement, "field 'tvUserAgreement'", TextView.class);
    view2131821031 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openUserAgreement();
      }
    });
    view = Utils.findRequiredView(source, R.id.register_btn, "field 'btnRegister' and method 'register'");
    target.btnRegister = Utils.castView(view, R.id.register_btn, "field 'btnRegister'", ProgressButton.class);
    view2131821032 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through, and register() casts it to ProgressButton.
        target.register(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A second call to unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layStore = null;
    target.tvStoreName = null;
    target.progressBar = null;
    target.phoneInput = null;
    target.passwordInput = null;
    target.codeInput = null;
    target.moduleUserInfoAdd = null;
    target.captchaLayout = null;
    target.ckUserAgreement = null;
    target.tvUserAgreement = null;
    target.btnRegister = null;

    // Removing the listeners stops a late click from reaching an activity whose fields are now
    // null.
    view2131820779.setOnClickListener(null);
    view2131820779 = null;
    view2131821031.setOnClickListener(null);
    view2131821031 = null;
    view2131821032.setOnClickListener(null);
    view2131821032 = null;
  }
}
