/*
 * Connects CompleteUserRegisterActivity to its layout using ButterKnife's Unbinder contract. The
 * constructor fills five view fields and attaches debouncing click listeners to three buttons,
 * each calling the activity's onClick. The btnVerify view does double duty as the captchaLayout
 * field and as a click target. unbind nulls the fields, then detaches and drops the listener
 * views.
 */
package com.prideto.mall.android.function.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prideto.mall.R;
import com.prideto.mall.android.widget.ModuleUserInfoAdd;
import com.prideto.mall.android.widget.input.MInput;
import com.prideto.mall.android.widget.timer.CaptchaLayout;

public class CompleteUserRegisterActivity_ViewBinding implements Unbinder {
  private CompleteUserRegisterActivity target;

  /**
   * These three views are kept only so that unbind can remove their click listeners.
   */
  private View btnVerifyView;

  private View btnOkView;

  private View btnCancelView;

  @UiThread
  public CompleteUserRegisterActivity_ViewBinding(CompleteUserRegisterActivity target) {
    // Searches the whole window from its decor view when no root view is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompleteUserRegisterActivity_ViewBinding(final CompleteUserRegisterActivity target,
      View source) {
    this.target = target;

    View view;
    // A single lookup serves both the field and the click binding. castView fails if the view
    // under btnVerify is not a CaptchaLayout.
    view = Utils.findRequiredView(source, R.id.btnVerify, "field 'captchaLayout' and method 'onClick'");
    target.captchaLayout = Utils.castView(view, R.id.btnVerify, "field 'captchaLayout'", CaptchaLayout.class);
    btnVerifyView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, which keeps a
    // double tap from sending two captcha requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each required lookup fails with an exception naming the field if the id is missing or has
    // the wrong type.
    target.inputPwd = Utils.findRequiredViewAsType(source, R.id.inputPwd, "field 'inputPwd'", MInput.class);
    target.inputCode = Utils.findRequiredViewAsType(source, R.id.inputCode, "field 'inputCode'", MInput.class);
    target.moduleUserInfoAdd = Utils.findRequiredViewAsType(source, R.id.moduleUserInfoAdd, "field 'moduleUserInfoAdd'", ModuleUserInfoAdd.class);
    target.laySelectRegion = Utils.findRequiredViewAsType(source, R.id.laySelectRegion, "field 'laySelectRegion'", RelativeLayout.class);
    // Confirm and cancel both route to the same onClick, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.btnOk, "method 'onClick'");
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'onClick'");
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CompleteUserRegisterActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.captchaLayout = null;
    target.inputPwd = null;
    target.inputCode = null;
    target.moduleUserInfoAdd = null;
    target.laySelectRegion = null;

    // Removing the listeners stops these views from holding a reference to the activity once the
    // binding is cleared.
    btnVerifyView.setOnClickListener(null);
    btnVerifyView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
