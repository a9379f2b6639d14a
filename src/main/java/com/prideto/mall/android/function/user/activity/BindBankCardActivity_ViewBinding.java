/*
 * Puts BindBankCardActivity's layout into its fields and wires two click targets. Four MInput
 * fields are looked up, plus the submit ProgressButton and the CaptchaLayout. The last two also
 * get debounced click handlers that call onBtnSubmitClicked and onGetVefiryClicked. unbind clears
 * every field and listener and may run only once; both constructors run on the UI thread.
 */
package com.prideto.mall.android.function.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prideto.mall.R;
import com.prideto.mall.android.widget.button.ProgressButton;
import com.prideto.mall.android.widget.input.MInput;
import com.prideto.mall.android.widget.timer.CaptchaLayout;

public class BindBankCardActivity_ViewBinding implements Unbinder {
  private BindBankCardActivity target;

  private View btnSubmitView;
  private View getVerifyCodeBtnView;

  @UiThread
  public BindBankCardActivity_ViewBinding(BindBankCardActivity target) {
    // Views are looked up under the window's decor view, so the content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindBankCardActivity_ViewBinding(final BindBankCardActivity target, View source) {
    this.target = target;

    target.inputName = Utils.findRequiredViewAsType(source, R.id.inputName, "field 'inputName'", MInput.class);
    target.inputNum = Utils.findRequiredViewAsType(source, R.id.inputNum, "field 'inputNum'", MInput.class);
    target.inputOpeningBank = Utils.findRequiredViewAsType(source, R.id.inputOpeningBank, "field 'inputOpeningBank'", MInput.class);
    target.inputVerifyCode = Utils.findRequiredViewAsType(source, R.id.inputVerifyCode, "field 'inputVerifyCode'", MInput.class);
    View view;
    // A single lookup serves both the field and the click handler, and the description names both
    // uses in any failure message.
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'progressButton' and method 'onBtnSubmitClicked'");
    // castView fails if the view with this id is not a ProgressButton.
    target.progressButton = Utils.castView(view, R.id.btnSubmit, "field 'progressButton'", ProgressButton.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on, while the captcha handler takes no argument.
        target.onBtnSubmitClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.get_verify_code_btn, "field 'captchaLayout' and method 'onGetVefiryClicked'");
    target.captchaLayout = Utils.castView(view, R.id.get_verify_code_btn, "field 'captchaLayout'", CaptchaLayout.class);
    getVerifyCodeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGetVefiryClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindBankCardActivity target = this.target;
    // Stops a second unbind after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputName = null;
    target.inputNum = null;
    target.inputOpeningBank = null;
    target.inputVerifyCode = null;
    target.progressButton = null;
    target.captchaLayout = null;

    // Listeners are removed before the references are dropped, because the handlers still point at
    // the activity.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    getVerifyCodeBtnView.setOnClickListener(null);
    getVerifyCodeBtnView = null;
  }
}
