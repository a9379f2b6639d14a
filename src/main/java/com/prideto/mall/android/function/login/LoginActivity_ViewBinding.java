/*
 * Wires a LoginActivity to its layout. The constructor finds the two input fields, the version
 * text and the login button by id and stores them in the activity's fields. It also attaches click
 * listeners that call login, openRegisterActivity, openPaswdfbActivity, wechatLogin, QQLogin and
 * closeLogin. Each clicked view is kept in a field of its own, so unbind can clear the four
 * activity fields, detach every listener and drop the references. All lookups are required, so the
 * activity's layout must already be set when this is built.
 */
package com.prideto.mall.android.function.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prideto.mall.R;
import com.prideto.mall.android.widget.button.ProgressButton;
import com.prideto.mall.android.widget.input.MInput;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Each of these six fields holds one view that was given a click listener here, kept so unbind
   * can remove that listener.
   */
  private View view2131820912;

  private View view2131820914;

  private View view2131820913;

  private View view2131820916;

  private View view2131820915;

  private View view2131820908;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.usernameInput = Utils.findRequiredViewAsType(source, R.id.username_input, "field 'usernameInput'", MInput.class);
    target.passwordInput = Utils.findRequiredViewAsType(source, R.id.password_input, "field 'passwordInput'", MInput.class);
    target.mVersionNameTv = Utils.findRequiredViewAsType(source, R.id.mVersionNameTv, "field 'mVersionNameTv'", TextView.class);
    // The login button is stored in progressButton and also gets a click listener. It is therefore
    // found first as a plain View and then cast, and a view of another type makes the cast throw.
    view = Utils.findRequiredView(source, R.id.login_button, "field 'progressButton' and method 'login'");
    target.progressButton = Utils.castView(view, R.id.login_button, "field 'progressButton'", ProgressButton.class);
    view2131820912 = view;
    // DebouncingOnClickListener ignores a click that comes right after a previous one, so a fast
    // double tap calls login only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    view = Utils.findRequiredView(source, R.id.register_tv, "method 'openRegisterActivity'");
    view2131820914 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openRegisterActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_password_tv, "method 'openPaswdfbActivity'");
    view2131820913 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openPaswdfbActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivWechat, "method 'wechatLogin'");
    view2131820916 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // wechatLogin and QQLogin receive the clicked view, while the other four handlers take no
        // argument.
        target.wechatLogin(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivQQ, "method 'QQLogin'");
    view2131820915 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.QQLogin(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_close_iv, "method 'closeLogin'");
    view2131820908 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeLogin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Calling unbind twice throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.usernameInput = null;
    target.passwordInput = null;
    target.mVersionNameTv = null;
    target.progressButton = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    view2131820912.setOnClickListener(null);
    view2131820912 = null;
    view2131820914.setOnClickListener(null);
    view2131820914 = null;
    view2131820913.setOnClickListener(null);
    view2131820913 = null;
    view2131820916.setOnClickListener(null);
    view2131820916 = null;
    view2131820915.setOnClickListener(null);
    view2131820915 = null;
    view2131820908.setOnClickListener(null);
    view2131820908 = null;
  }
}
