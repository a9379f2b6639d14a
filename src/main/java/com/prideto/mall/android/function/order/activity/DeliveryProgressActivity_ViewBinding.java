/*
 * Binds the six views of DeliveryProgressActivity to its fields by id and clears them again. The
 * constructor resolves each id under the source view, checks its type, and assigns the field.
 * unbind nulls the same fields and the stored target, and throws if called twice. No click
 * listeners are attached, so nothing else needs releasing.
 */
package com.prideto.mall.android.function.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prideto.mall.R;
import com.prideto.mall.android.widget.ModuleDeliveryProgress;

public class DeliveryProgressActivity_ViewBinding implements Unbinder {
  private DeliveryProgressActivity target;

  @UiThread
  public DeliveryProgressActivity_ViewBinding(DeliveryProgressActivity target) {
    // Searching from the decor view covers the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeliveryProgressActivity_ViewBinding(DeliveryProgressActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view is not of the given class, so
    // a layout mismatch fails at bind time.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ImageView.class);
    target.deliveryStatusTv = Utils.findRequiredViewAsType(source, R.id.delivery_status_tv, "field 'deliveryStatusTv'", TextView.class);
    target.deliveryCompanyTv = Utils.findRequiredViewAsType(source, R.id.delivery_company_tv, "field 'deliveryCompanyTv'", TextView.class);
    target.deliveryIdTv = Utils.findRequiredViewAsType(source, R.id.delivery_id_tv, "field 'deliveryIdTv'", TextView.class);
    target.moduleDeliveryProgress = Utils.findRequiredViewAsType(source, R.id.module_delivery_progress, "field 'moduleDeliveryProgress'", ModuleDeliveryProgress.class);
    target.nodataTv = Utils.findRequiredViewAsType(source, R.id.nodata_tv, "field 'nodataTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliveryProgressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated call sees null above and throws.
    this.target = null;

    target.imageView = null;
    target.deliveryStatusTv = null;
    target.deliveryCompanyTv = null;
    target.deliveryIdTv = null;
    target.moduleDeliveryProgress = null;
    target.nodataTv = null;
  }
}
