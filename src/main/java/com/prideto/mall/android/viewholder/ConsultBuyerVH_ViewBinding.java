/*
 * Connects each view field of ConsultBuyerVH to the view with the matching id under the row's root
 * view, and later drops those references. The constructor does every lookup at once and remembers
 * the holder. unbind nulls the same fields and the stored holder, so it can run only once per
 * binding object.
 */
package com.prideto.mall.android.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prideto.mall.R;

public class ConsultBuyerVH_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are set. It is null after unbind, which is how a second unbind is
   * detected.
   */
  private ConsultBuyerVH target;

  @UiThread
  public ConsultBuyerVH_ViewBinding(ConsultBuyerVH target, View source) {
    this.target = target;

    // findRequiredViewAsType looks up the id under source and casts the view to the given class.
    // The quoted field name is used only in the exception raised when the view is missing or of
    // another type. A layout without one of these ids therefore fails here, at construction,
    // rather than later when data is bound.
    target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.ivUserIcon, "field 'ivUserIcon'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvApplyDate = Utils.findRequiredViewAsType(source, R.id.tvApplyDate, "field 'tvApplyDate'", TextView.class);
    target.tvRefundStatus = Utils.findRequiredViewAsType(source, R.id.tvRefundStatus, "field 'tvRefundStatus'", TextView.class);
    target.tvRefundType = Utils.findRequiredViewAsType(source, R.id.tvRefundType, "field 'tvRefundType'", TextView.class);
    target.tvRefundMoney = Utils.findRequiredViewAsType(source, R.id.tvRefundMoney, "field 'tvRefundMoney'", TextView.class);
    target.tvRefundReason = Utils.findRequiredViewAsType(source, R.id.tvRefundReason, "field 'tvRefundReason'", TextView.class);
    target.tvRefundDesc = Utils.findRequiredViewAsType(source, R.id.tvRefundDesc, "field 'tvRefundDesc'", TextView.class);
    target.layCreateRefund = Utils.findRequiredViewAsType(source, R.id.layCreateRefund, "field 'layCreateRefund'", LinearLayout.class);
    target.tvHasRefundStatus = Utils.findRequiredViewAsType(source, R.id.tvHasRefundStatus, "field 'tvHasRefundStatus'", TextView.class);
    target.tvTransitCompany = Utils.findRequiredViewAsType(source, R.id.tvTransitCompany, "field 'tvTransitCompany'", TextView.class);
    target.tvRefundId = Utils.findRequiredViewAsType(source, R.id.tvRefundId, "field 'tvRefundId'", TextView.class);
    target.tvRefundGoodDesc = Utils.findRequiredViewAsType(source, R.id.tvRefundGoodDesc, "field 'tvRefundGoodDesc'", TextView.class);
    target.layHasRefund = Utils.findRequiredViewAsType(source, R.id.layHasRefund, "field 'layHasRefund'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsultBuyerVH target = this.target;
    // A second call throws instead of quietly doing nothing, which makes double unbinding visible.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments any onBindData on this holder would hit null views, so unbind must
    // come after the holder's last use.
    target.ivUserIcon = null;
    target.tvUserName = null;
    target.tvApplyDate = null;
    target.tvRefundStatus = null;
    target.tvRefundType = null;
    target.tvRefundMoney = null;
    target.tvRefundReason = null;
    target.tvRefundDesc = null;
    target.layCreateRefund = null;
    target.tvHasRefundStatus = null;
    target.tvTransitCompany = null;
    target.tvRefundId = null;
    target.tvRefundGoodDesc = null;
    target.layHasRefund = null;
  }
}
