/*
 * Binds VipCardRechargeActivity's mobile, card number, amount and pay-method fields and its submit
 * button to the layout. The btnSubmit view serves twice: it is cast into the progressButton field
 * and also receives a debounced listener that calls onBtnSubmitClicked. unbind nulls every field,
 * removes that listener, and throws if called a second time.
 */
package com.prideto.mall.android.function.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prideto.mall.R;
import com.prideto.mall.android.function.pay.widget.PayMethodLayout;
import com.prideto.mall.android.widget.button.ProgressButton;
import com.prideto.mall.android.widget.input.MInput;

public class VipCardRechargeActivity_ViewBinding implements Unbinder {
  private VipCardRechargeActivity target;

  private View btnSubmitView;

  @UiThread
  public VipCardRechargeActivity_ViewBinding(VipCardRechargeActivity target) {
    // Searches from the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipCardRechargeActivity_ViewBinding(final VipCardRechargeActivity target, View source) {
    this.target = target;

    View view;
    target.inPutMobile = Utils.findRequiredViewAsType(source, R.id.inPutMobile, "field 'inPutMobile'", MInput.class);
    target.inPutCardNum = Utils.findRequiredViewAsType(source, R.id.inPutCardNum, "field 'inPutCardNum'", MInput.class);
    target.inPutRechargeMoney = Utils.findRequiredViewAsType(source, R.id.inPutRechargeMoney, "field 'inPutRechargeMoney'", MInput.class);
    target.payMethodLayout = Utils.findRequiredViewAsType(source, R.id.pay_method_layout, "field 'payMethodLayout'", PayMethodLayout.class);
    // One lookup serves both the field and the click method, which is why the description names
    // both.
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'progressButton' and method 'onBtnSubmitClicked'");
    // castView throws if the btnSubmit view is not a ProgressButton.
    target.progressButton = Utils.castView(view, R.id.btnSubmit, "field 'progressButton'", ProgressButton.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnSubmitClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VipCardRechargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inPutMobile = null;
    target.inPutCardNum = null;
    target.inPutRechargeMoney = null;
    target.payMethodLayout = null;
    target.progressButton = null;

    // Removing the listener drops the anonymous class that holds the final target reference.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
