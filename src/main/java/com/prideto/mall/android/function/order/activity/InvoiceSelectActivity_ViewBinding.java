/*
 * Connects InvoiceSelectActivity's seven view fields to views found under a source view. It also
 * routes taps on the confirm view to onClick through a debouncing listener. unbind nulls those
 * fields, detaches the listener and throws if called a second time.
 */
package com.prideto.mall.android.function.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prideto.mall.R;
import com.prideto.mall.android.widget.flow.FlowPicker;
import com.prideto.mall.android.widget.input.MInput;

public class InvoiceSelectActivity_ViewBinding implements Unbinder {
  private InvoiceSelectActivity target;

  /**
   * Held only so that unbind can remove the confirm view's click listener.
   */
  private View confirmView;

  @UiThread
  public InvoiceSelectActivity_ViewBinding(InvoiceSelectActivity target) {
    // The lookup root is the window's decor view, so the activity's layout must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceSelectActivity_ViewBinding(final InvoiceSelectActivity target, View source) {
    this.target = target;

    target.flowPickerInvoiceType = Utils.findRequiredViewAsType(source, R.id.module_single_pick_invoice_type, "field 'flowPickerInvoiceType'", FlowPicker.class);
    target.flowPickerInvoiceContent = Utils.findRequiredViewAsType(source, R.id.module_single_pick_invoice_content, "field 'flowPickerInvoiceContent'", FlowPicker.class);
    target.companyCb = Utils.findRequiredViewAsType(source, R.id.company_cb, "field 'companyCb'", RadioButton.class);
    target.personalCb = Utils.findRequiredViewAsType(source, R.id.personal_cb, "field 'personalCb'", RadioButton.class);
    target.scrollChild = Utils.findRequiredView(source, R.id.scrollview_child, "field 'scrollChild'");
    target.invoiceStartTv = Utils.findRequiredViewAsType(source, R.id.invoice_start_tv, "field 'invoiceStartTv'", MInput.class);
    target.phoneInput = Utils.findRequiredViewAsType(source, R.id.phone_mi, "field 'phoneInput'", MInput.class);
    // confirm_tv has no field on the target; it is looked up only to attach the click handler, and
    // a missing view throws with this description.
    View view = Utils.findRequiredView(source, R.id.confirm_tv, "method 'onClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling the target first makes any repeat call throw instead of clearing views twice.
    InvoiceSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flowPickerInvoiceType = null;
    target.flowPickerInvoiceContent = null;
    target.companyCb = null;
    target.personalCb = null;
    target.scrollChild = null;
    target.invoiceStartTv = null;
    target.phoneInput = null;

    // The listener captures target, so it is detached before the view reference is dropped.
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
