/*
 * ButterKnife binding for AfterServiceVH: the constructor finds each required view in the row,
 * assigns the holder's fields, and routes clicks on refund_way_tv to openRefundWay(). unbind()
 * nulls those fields, detaches the click listener and throws if called a second time.
 */
package com.prideto.mall.android.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prideto.mall.R;

/**
* Provide view bindings and/or callbacks for class AfterServiceVH.
*
* Public API for generated view binders. Do not call these methods directly.
*/
public class AfterServiceVH_ViewBinding implements Unbinder {
  private AfterServiceVH target;

  /**
   * Held only so unbind can detach the listener; refund_way_tv has no matching field on the
   * holder.
   */
  private View refundWayView;

  @UiThread
  public AfterServiceVH_ViewBinding(final AfterServiceVH target, View source) {
    this.target = target;

    target.storeNameTv = Utils.findRequiredViewAsType(source, R.id.store_name_tv, "field 'storeNameTv'", TextView.class);
    target.orderStatusTv = Utils.findRequiredViewAsType(source, R.id.order_status_tv, "field 'orderStatusTv'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.applyDateTv = Utils.findRequiredViewAsType(source, R.id.apply_date_tv, "field 'applyDateTv'", TextView.class);
    target.refundPriceTv = Utils.findRequiredViewAsType(source, R.id.refund_price_tv, "field 'refundPriceTv'", TextView.class);
    target.transactionPriceTv = Utils.findRequiredViewAsType(source, R.id.transaction_price_tv, "field 'transactionPriceTv'", TextView.class);
    // Bound as a plain View; the holder only toggles its visibility.
    target.containerLayout = Utils.findRequiredView(source, R.id.refund_way_layout, "field 'containerLayout'");
    View view;
    view = Utils.findRequiredView(source, R.id.refund_way_tv, "method 'openRefundWay'");
    refundWayView = view;
    // The debouncing listener drops a repeat click that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openRefundWay();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AfterServiceVH target = this.target;
    // Checked before anything is cleared, so a second unbind fails fast instead of reaching null
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as spent for the check above.
    this.target = null;

    target.storeNameTv = null;
    target.orderStatusTv = null;
    target.imageView = null;
    target.titleTv = null;
    target.applyDateTv = null;
    target.refundPriceTv = null;
    target.transactionPriceTv = null;
    target.containerLayout = null;

    refundWayView.setOnClickListener(null);
    refundWayView = null;
  }
}
