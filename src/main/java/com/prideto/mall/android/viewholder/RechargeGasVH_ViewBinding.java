// Generated code from Butter Knife. Do not modify!
package com.prideto.mall.android.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.prideto.mall.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds a RechargeGasVH to the ivLogo image and the tvMoney and tvContent text views. unbind nulls
 * all three and the target.
 */
public class RechargeGasVH_ViewBinding implements Unbinder {
  private RechargeGasVH target;

  @UiThread
  public RechargeGasVH_ViewBinding(RechargeGasVH target, View source) {
    this.target = target;

    // ivLogo must be an ImageView and the other two must be TextViews; a wrong type or a missing
    // id throws IllegalStateException.
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeGasVH target = this.target;
    // Stops a second unbind. this.target is cleared before the fields, so this check fails on any
    // repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLogo = null;
    target.tvMoney = null;
    target.tvContent = null;
  }
}
