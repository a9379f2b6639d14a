/*
 * Links the view fields of a RechargeHistroyVH to the views in its row: the constructor looks up
 * each view by id and stores it in the holder, and unbind sets those same fields back to null.
 */
package com.prideto.mall.android.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prideto.mall.R;

public class RechargeHistroyVH_ViewBinding implements Unbinder {
  private RechargeHistroyVH target;

  @UiThread
  public RechargeHistroyVH_ViewBinding(RechargeHistroyVH target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the quoted field if the id is
    // absent from source or the view is of another class, so a layout mismatch fails here at
    // construction.
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
    target.tvRechargeType = Utils.findRequiredViewAsType(source, R.id.tvRechargeType, "field 'tvRechargeType'", TextView.class);
    target.tvRechargeNum = Utils.findRequiredViewAsType(source, R.id.tvRechargeNum, "field 'tvRechargeNum'", TextView.class);
    target.tvRechargeMoney = Utils.findRequiredViewAsType(source, R.id.tvRechargeMoney, "field 'tvRechargeMoney'", TextView.class);
    target.tvRechargeTime = Utils.findRequiredViewAsType(source, R.id.tvRechargeTime, "field 'tvRechargeTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeHistroyVH target = this.target;
    // target also acts as the bound flag: the first unbind clears it, so a second call throws
    // instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLogo = null;
    target.tvRechargeType = null;
    target.tvRechargeNum = null;
    target.tvRechargeMoney = null;
    target.tvRechargeTime = null;
  }
}
