/*
 * Connects ChargeCardActivity to its layout using ButterKnife's Unbinder contract. The constructor
 * looks up the views by id into the activity's fields and routes clicks on btnCharge to onClick
 * through a DebouncingOnClickListener. unbind clears those fields and removes the listener.
 */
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

public class ChargeCardActivity_ViewBinding implements Unbinder {
  private ChargeCardActivity target;

  private View btnChargeView;

  @UiThread
  public ChargeCardActivity_ViewBinding(ChargeCardActivity target) {
    // With no explicit root, the window's decor view is searched, so any id in the activity layout
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChargeCardActivity_ViewBinding(final ChargeCardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field if the id is missing or has
    // the wrong type.
    target.tvNumberError = Utils.findRequiredViewAsType(source, R.id.tvNumberError, "field 'tvNumberError'", TextView.class);
    target.inputNumber = Utils.findRequiredViewAsType(source, R.id.inputNumber, "field 'inputNumber'", MInput.class);
    target.inputPwd = Utils.findRequiredViewAsType(source, R.id.inputPwd, "field 'inputPwd'", MInput.class);
    view = Utils.findRequiredView(source, R.id.btnCharge, "method 'onClick'");
    // The button is kept in a field only so that unbind can remove its click listener.
    btnChargeView = view;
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
    ChargeCardActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNumberError = null;
    target.inputNumber = null;
    target.inputPwd = null;

    btnChargeView.setOnClickListener(null);
    btnChargeView = null;
  }
}
