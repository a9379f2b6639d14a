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
import com.prideto.mall.android.widget.ModuleUserInfoAdd;
import com.prideto.mall.android.widget.input.MInput;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Implements Unbinder directly, with no base binding. It fills tvTip, inputPwd and
 * moduleUserInfoAdd, and routes the forget-password, OK and cancel clicks to one onClick method
 * that tells them apart by id.
 */
public class CompleteUserInfoActivity_ViewBinding implements Unbinder {
  private CompleteUserInfoActivity target;

  /**
   * The three click views have no matching field in the activity, so these references are the only
   * way unbind can reach them.
   */
  private View view2131821323;

  private View view2131821325;

  private View view2131821324;

  @UiThread
  public CompleteUserInfoActivity_ViewBinding(CompleteUserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompleteUserInfoActivity_ViewBinding(final CompleteUserInfoActivity target, View source) {
    this.target = target;

    View view;
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
    target.inputPwd = Utils.findRequiredViewAsType(source, R.id.inputPwd, "field 'inputPwd'", MInput.class);
    target.moduleUserInfoAdd = Utils.findRequiredViewAsType(source, R.id.moduleUserInfoAdd, "field 'moduleUserInfoAdd'", ModuleUserInfoAdd.class);
    // Only the click is bound here; the view is looked up but never assigned to the activity.
    view = Utils.findRequiredView(source, R.id.tvForgetPwd, "method 'onClick'");
    view2131821323 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btnOk and btnCancel use the same onClick as tvForgetPwd, so adding a button means adding a
    // case for its id in that method.
    view = Utils.findRequiredView(source, R.id.btnOk, "method 'onClick'");
    view2131821325 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'onClick'");
    view2131821324 = view;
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
    CompleteUserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTip = null;
    target.inputPwd = null;
    target.moduleUserInfoAdd = null;

    // Each listener is removed before its view reference is dropped, because the anonymous
    // listener holds the activity.
    view2131821323.setOnClickListener(null);
    view2131821323 = null;
    view2131821325.setOnClickListener(null);
    view2131821325 = null;
    view2131821324.setOnClickListener(null);
    view2131821324 = null;
  }
}
