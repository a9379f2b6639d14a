// Generated code from Butter Knife. Do not modify!
package com.prideto.mall.android.function.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.prideto.mall.R;
import com.prideto.mall.android.function.pay.widget.PayMethodLayout;
import com.prideto.mall.android.widget.button.ProgressButton;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds seven views and two click handlers for the seller order screen; unbind nulls every field
 * and detaches both listeners, and may run only once.
 */
public class SellerMakeOrderActivity_ViewBinding implements Unbinder {
  private SellerMakeOrderActivity target;

  /**
   * Holds the submit button for unbind to detach its listener.
   */
  private View view2131821270;

  /**
   * Holds the query button, which has no field on the activity, for unbind.
   */
  private View view2131821331;

  @UiThread
  public SellerMakeOrderActivity_ViewBinding(SellerMakeOrderActivity target) {
    // Uses the decor view as root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SellerMakeOrderActivity_ViewBinding(final SellerMakeOrderActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field when the id is missing or
    // the type is wrong.
    target.inputMobile = Utils.findRequiredViewAsType(source, R.id.inputMobile, "field 'inputMobile'", EditText.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.tvMoneyLimit = Utils.findRequiredViewAsType(source, R.id.tvMoneyLimit, "field 'tvMoneyLimit'", TextView.class);
    target.inPutRechargeMoney = Utils.findRequiredViewAsType(source, R.id.inPutRechargeMoney, "field 'inPutRechargeMoney'", EditText.class);
    target.payMethodLayout = Utils.findRequiredViewAsType(source, R.id.pay_method_layout, "field 'payMethodLayout'", PayMethodLayout.class);
    // btnSubmit is both a field and a click target, so it is found once and cast to
    // ProgressButton.
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'makeOrder'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", ProgressButton.class);
    view2131821270 = view;
    // Repeat clicks before the debounce resets are dropped, so a fast double tap calls makeOrder
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.makeOrder();
      }
    });
    // btnQuery has only a method binding, so it needs no cast.
    view = Utils.findRequiredView(source, R.id.btnQuery, "method 'getUserInfoByMobile'");
    view2131821331 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getUserInfoByMobile();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SellerMakeOrderActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputMobile = null;
    target.tvUserName = null;
    target.tvMoney = null;
    target.tvMoneyLimit = null;
    target.inPutRechargeMoney = null;
    target.payMethodLayout = null;
    target.btnSubmit = null;

    // Detaching listeners drops their hold on the activity through the captured target.
    view2131821270.setOnClickListener(null);
    view2131821270 = null;
    view2131821331.setOnClickListener(null);
    view2131821331 = null;
  }
}
