/*
 * Connects OrderDetailActivity's annotated fields and click handlers to the views in its layout.
 * The constructor looks up each view by id and assigns it to the matching field. It also attaches
 * click listeners that forward to openDeliveryInfo, callDeliveryTel, callStore and copyOrderId.
 * unbind reverses this by clearing the fields and those four listeners.
 */
package com.prideto.mall.android.function.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prideto.mall.R;
import com.prideto.mall.android.function.main.widget.flowdata.RecommendProductView;
import com.prideto.mall.android.widget.ptr.SfjPtr;
import com.prideto.mall.android.widget.toolbar.MyToolbar;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  private OrderDetailActivity target;

  /**
   * The four clickable views are kept here, so unbind can remove their listeners even after the
   * activity's own fields have been set to null.
   */
  private View view2131820931;

  private View view2131820944;

  private View view2131820947;

  private View view2131820950;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Uses the window's decor view as the search root, so every id must exist somewhere in the
    // activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type, naming the
    // field in the message.
    target.sfjPtr = Utils.findRequiredViewAsType(source, R.id.sfj_ptr, "field 'sfjPtr'", SfjPtr.class);
    target.orderStatusTv = Utils.findRequiredViewAsType(source, R.id.order_status_tv, "field 'orderStatusTv'", TextView.class);
    target.orderStatusIv = Utils.findRequiredViewAsType(source, R.id.order_status_iv, "field 'orderStatusIv'", ImageView.class);
    // This view both fills the deliveryInfoLayout field and gets the openDeliveryInfo click
    // handler, so it is found once and reused for both.
    view = Utils.findRequiredView(source, R.id.delivery_info_layout, "field 'deliveryInfoLayout' and method 'openDeliveryInfo'");
    target.deliveryInfoLayout = view;
    view2131820931 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so handlers such as copyOrderId run
    // once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openDeliveryInfo();
      }
    });
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'dateTv'", TextView.class);
    target.deliveryProgressTv = Utils.findRequiredViewAsType(source, R.id.delivery_progress_tv, "field 'deliveryProgressTv'", TextView.class);
    target.getMethodTv = Utils.findRequiredViewAsType(source, R.id.get_method_tv, "field 'getMethodTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'phoneTv'", TextView.class);
    target.contractTv = Utils.findRequiredViewAsType(source, R.id.contract_tv, "field 'contractTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'addressTv'", TextView.class);
    target.layDelivery = Utils.findRequiredViewAsType(source, R.id.layDelivery, "field 'layDelivery'", LinearLayout.class);
    target.tvDeliveryMode = Utils.findRequiredViewAsType(source, R.id.tvDeliveryMode, "field 'tvDeliveryMode'", TextView.class);
    target.tvDeliveryAddr = Utils.findRequiredViewAsType(source, R.id.tvDeliveryAddr, "field 'tvDeliveryAddr'", TextView.class);
    target.tvDeliveryTime = Utils.findRequiredViewAsType(source, R.id.tvDeliveryTime, "field 'tvDeliveryTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvDeliveryTel, "field 'tvDeliveryTel' and method 'callDeliveryTel'");
    // The view is found untyped for the click binding and then cast to TextView for the field.
    target.tvDeliveryTel = Utils.castView(view, R.id.tvDeliveryTel, "field 'tvDeliveryTel'", TextView.class);
    view2131820944 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callDeliveryTel();
      }
    });
    target.parent = Utils.findRequiredViewAsType(source, R.id.container_layout, "field 'parent'", LinearLayout.class);
    target.orderIdTv = Utils.findRequiredViewAsType(source, R.id.order_id_tv, "field 'orderIdTv'", TextView.class);
    target.layReceiverInfo = Utils.findRequiredViewAsType(source, R.id.layReceiverInfo, "field 'layReceiverInfo'", RelativeLayout.class);
    target.transactionIdTv = Utils.findRequiredViewAsType(source, R.id.transaction_id_tv, "field 'transactionIdTv'", TextView.class);
    target.createTimeTv = Utils.findRequiredViewAsType(source, R.id.order_create_time_tv, "field 'createTimeTv'", TextView.class);
    target.dealTimeTv = Utils.findRequiredViewAsType(source, R.id.order_deal_time_tv, "field 'dealTimeTv'", TextView.class);
    target.hintTransactionTv = Utils.findRequiredViewAsType(source, R.id.tempid02, "field 'hintTransactionTv'", TextView.class);
    target.hintdealTimeTv = Utils.findRequiredViewAsType(source, R.id.tempid04, "field 'hintdealTimeTv'", TextView.class);
    target.amountContainer = Utils.findRequiredViewAsType(source, R.id.amount_container, "field 'amountContainer'", LinearLayout.class);
    target.myToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'myToolbar'", MyToolbar.class);
    target.recommendProductView = Utils.findRequiredViewAsType(source, R.id.recommendView, "field 'recommendProductView'", RecommendProductView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    // Only a click handler is bound to this id. The activity has no field for it, so the view is
    // kept only in this class.
    view = Utils.findRequiredView(source, R.id.call_store_tv, "method 'callStore'");
    view2131820947 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callStore();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_clipborad, "method 'copyOrderId'");
    view2131820950 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.copyOrderId();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // Calling unbind a second time throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sfjPtr = null;
    target.orderStatusTv = null;
    target.orderStatusIv = null;
    target.deliveryInfoLayout = null;
    target.dateTv = null;
    target.deliveryProgressTv = null;
    target.getMethodTv = null;
    target.phoneTv = null;
    target.contractTv = null;
    target.addressTv = null;
    target.layDelivery = null;
    target.tvDeliveryMode = null;
    target.tvDeliveryAddr = null;
    target.tvDeliveryTime = null;
    target.tvDeliveryTel = null;
    target.parent = null;
    target.orderIdTv = null;
    target.layReceiverInfo = null;
    target.transactionIdTv = null;
    target.createTimeTv = null;
    target.dealTimeTv = null;
    target.hintTransactionTv = null;
    target.hintdealTimeTv = null;
    target.amountContainer = null;
    target.myToolbar = null;
    target.recommendProductView = null;
    target.scrollView = null;

    // Removing listeners stops the views from keeping references to the activity after unbind.
    view2131820931.setOnClickListener(null);
    view2131820931 = null;
    view2131820944.setOnClickListener(null);
    view2131820944 = null;
    view2131820947.setOnClickListener(null);
    view2131820947 = null;
    view2131820950.setOnClickListener(null);
    view2131820950 = null;
  }
}
