/*
 * Connects each view field of ConsultSellerVH to the view with the matching id in the row, and
 * clears them again on unbind. Lookup happens once in the constructor. unbind may be called only
 * once, after the holder is done binding.
 */
package com.prideto.mall.android.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prideto.mall.R;
import com.prideto.mall.android.widget.CircleImageView;

public class ConsultSellerVH_ViewBinding implements Unbinder {
  /**
   * The bound holder. It is set to null by unbind so that a repeated call can be detected.
   */
  private ConsultSellerVH target;

  @UiThread
  public ConsultSellerVH_ViewBinding(ConsultSellerVH target, View source) {
    this.target = target;

    // The seller icon is looked up as CircleImageView, so the layout must declare that widget
    // class for this id or construction throws.
    target.ivSellerIcon = Utils.findRequiredViewAsType(source, R.id.ivSellerIcon, "field 'ivSellerIcon'", CircleImageView.class);
    target.tvSellerName = Utils.findRequiredViewAsType(source, R.id.tvSellerName, "field 'tvSellerName'", TextView.class);
    target.tvApplyDate = Utils.findRequiredViewAsType(source, R.id.tvApplyDate, "field 'tvApplyDate'", TextView.class);
    target.tvRefundStatus = Utils.findRequiredViewAsType(source, R.id.tvRefundStatus, "field 'tvRefundStatus'", TextView.class);
    target.tvReciver = Utils.findRequiredViewAsType(source, R.id.tvReciver, "field 'tvReciver'", TextView.class);
    target.tvRefundAddr = Utils.findRequiredViewAsType(source, R.id.tvRefundAddr, "field 'tvRefundAddr'", TextView.class);
    target.tvRefundDesc = Utils.findRequiredViewAsType(source, R.id.tvRefundDesc, "field 'tvRefundDesc'", TextView.class);
    target.tvSellerPhone = Utils.findRequiredViewAsType(source, R.id.tvSellerPhone, "field 'tvSellerPhone'", TextView.class);
    target.layAgree = Utils.findRequiredViewAsType(source, R.id.layAgree, "field 'layAgree'", LinearLayout.class);
    target.tvHasRefundStatus = Utils.findRequiredViewAsType(source, R.id.tvHasRefundStatus, "field 'tvHasRefundStatus'", TextView.class);
    target.tvRefundAmount = Utils.findRequiredViewAsType(source, R.id.tvRefundAmount, "field 'tvRefundAmount'", TextView.class);
    target.layReturnMoney = Utils.findRequiredViewAsType(source, R.id.layReturnMoney, "field 'layReturnMoney'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsultSellerVH target = this.target;
    // Throws on a second unbind rather than ignoring it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the views. The holder must not bind data after this.
    target.ivSellerIcon = null;
    target.tvSellerName = null;
    target.tvApplyDate = null;
    target.tvRefundStatus = null;
    target.tvReciver = null;
    target.tvRefundAddr = null;
    target.tvRefundDesc = null;
    target.tvSellerPhone = null;
    target.layAgree = null;
    target.tvHasRefundStatus = null;
    target.tvRefundAmount = null;
    target.layReturnMoney = null;
  }
}
