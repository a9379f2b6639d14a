/*
 * Connects a ModuleRefundService to the views inside its layout and undoes that link on request.
 * The constructor looks up each required view in source, casts it to TextView and stores it in the
 * target's field. It gives each of the three buttons a debouncing listener that forwards the click
 * to target.onClick, and keeps its own references to those buttons so unbind can detach the
 * listeners. unbind clears every field it set and may run only once.
 */
package com.prideto.mall.android.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prideto.mall.R;

public class ModuleRefundService_ViewBinding implements Unbinder {
  private ModuleRefundService target;

  private View btnTransitDetailView;
  private View btnCustomerView;
  private View btnInputTranitView;

  @UiThread
  public ModuleRefundService_ViewBinding(ModuleRefundService target) {
    // Uses the widget itself as the root to search, matching ButterKnife.bind(this) in the widget.
    this(target, target);
  }

  @UiThread
  public ModuleRefundService_ViewBinding(final ModuleRefundService target, View source) {
    this.target = target;

    View view;
    // A view that is missing or of the wrong type fails here, and the quoted text names the field
    // in the error.
    target.tvServiceStatus = Utils.findRequiredViewAsType(source, R.id.tvServiceStatus, "field 'tvServiceStatus'", TextView.class);
    target.tvDescripiton = Utils.findRequiredViewAsType(source, R.id.tvDescripiton, "field 'tvDescripiton'", TextView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tvAddr, "field 'tvAddr'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnTransitDetail, "field 'btnTransitDetail' and method 'onClick'");
    target.btnTransitDetail = Utils.castView(view, R.id.btnTransitDetail, "field 'btnTransitDetail'", TextView.class);
    btnTransitDetailView = view;
    // The debouncing listener drops taps that arrive in quick succession, so one tap opens one
    // screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCustomer, "field 'btnCustomer' and method 'onClick'");
    target.btnCustomer = Utils.castView(view, R.id.btnCustomer, "field 'btnCustomer'", TextView.class);
    btnCustomerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnInputTranit, "field 'btnInputTranit' and method 'onClick'");
    target.btnInputTranit = Utils.castView(view, R.id.btnInputTranit, "field 'btnInputTranit'", TextView.class);
    btnInputTranitView = view;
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
    ModuleRefundService target = this.target;
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvServiceStatus = null;
    target.tvDescripiton = null;
    target.tvAddr = null;
    target.btnTransitDetail = null;
    target.btnCustomer = null;
    target.btnInputTranit = null;

    btnTransitDetailView.setOnClickListener(null);
    btnTransitDetailView = null;
    btnCustomerView.setOnClickListener(null);
    btnCustomerView = null;
    btnInputTranitView.setOnClickListener(null);
    btnInputTranitView = null;
  }
}
