/*
 * Binds a PayVH's views and wires its clicks for one store section of the order confirmation
 * screen. The constructor requires each view in the layout, assigns the field-backed ones to the
 * holder and attaches debounced listeners that call the holder's click methods. unbind nulls the
 * holder's fields, detaches every listener it added and drops the holder, and throws if called a
 * second time.
 */
package com.prideto.mall.android.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prideto.mall.R;
import com.prideto.mall.android.widget.input.MInput;

public class PayVH_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also makes that second call fail.
   */
  private PayVH target;

  /**
   * Kept only so unbind can detach the listeners. The three delivery rows have no field on the
   * holder, so this binding holds the only reference to them.
   */
  private View invoiceLayoutView;

  private View deliveryClickView;

  private View selectDeliveryTimeView;

  private View selectDeliveryAddrView;

  @UiThread
  public PayVH_ViewBinding(final PayVH target, View source) {
    this.target = target;

    View view;
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.store_name_tv, "field 'nameTv'", TextView.class);
    target.transprotPriceTv = Utils.findRequiredViewAsType(source, R.id.transport_price_tv, "field 'transprotPriceTv'", TextView.class);
    target.markMedit = Utils.findRequiredViewAsType(source, R.id.mark_medit, "field 'markMedit'", MInput.class);
    target.productsLayout = Utils.findRequiredViewAsType(source, R.id.products_layout, "field 'productsLayout'", LinearLayout.class);
    target.purchaseCountTv = Utils.findRequiredViewAsType(source, R.id.purchase_count_tv, "field 'purchaseCountTv'", TextView.class);
    target.totalCostTv = Utils.findRequiredViewAsType(source, R.id.total_cost_tv, "field 'totalCostTv'", TextView.class);
    // The invoice row is both a field, which notifyInvoice shows or hides, and a click target, so
    // it is found once and used for both.
    view = Utils.findRequiredView(source, R.id.invoice_layout, "field 'invoiceLayout' and method 'invoiceClick'");
    target.invoiceLayout = view;
    invoiceLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.invoiceClick();
      }
    });
    target.invoiceTv = Utils.findRequiredViewAsType(source, R.id.invoice_tv, "field 'invoiceTv'", TextView.class);
    target.layMoreDelivery = Utils.findRequiredViewAsType(source, R.id.layMoreDelivery, "field 'layMoreDelivery'", LinearLayout.class);
    target.tvSelectTime = Utils.findRequiredViewAsType(source, R.id.tvSelectTime, "field 'tvSelectTime'", TextView.class);
    target.tvSelectDeliveryAddr = Utils.findRequiredViewAsType(source, R.id.tvSelectDeliveryAddr, "field 'tvSelectDeliveryAddr'", TextView.class);
    // Required even though no field holds it: a layout without this row throws here instead of
    // losing delivery selection without a sign.
    view = Utils.findRequiredView(source, R.id.delivery_select_layout, "method 'deliveryClick'");
    deliveryClickView = view;
    // The debouncing listener drops rapid repeat taps, so one tap opens one delivery dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deliveryClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.laySelectDeliveryTime, "method 'selectDeliveryTime'");
    selectDeliveryTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectDeliveryTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.layDeliveryAddr, "method 'selectDeliveryAddr'");
    selectDeliveryAddrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectDeliveryAddr();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayVH target = this.target;
    // A second call fails here instead of hitting the views that are already null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
    target.transprotPriceTv = null;
    target.markMedit = null;
    target.productsLayout = null;
    target.purchaseCountTv = null;
    target.totalCostTv = null;
    target.invoiceLayout = null;
    target.invoiceTv = null;
    target.layMoreDelivery = null;
    target.tvSelectTime = null;
    target.tvSelectDeliveryAddr = null;

    // Detaching the anonymous listeners removes their captured reference to the holder, so views
    // that live on do not keep it alive.
    invoiceLayoutView.setOnClickListener(null);
    invoiceLayoutView = null;
    deliveryClickView.setOnClickListener(null);
    deliveryClickView = null;
    selectDeliveryTimeView.setOnClickListener(null);
    selectDeliveryTimeView = null;
    selectDeliveryAddrView.setOnClickListener(null);
    selectDeliveryAddrView = null;
  }
}
