// Generated code from Butter Knife. Do not modify!
package com.prideto.mall.android.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.prideto.mall.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds a ManagerUserVH to the four text views tvMobile, tvTime, tvRechargeUser and
 * tvRecomandPhone inside source. unbind nulls them again, after which this binder cannot be used
 * again.
 */
public class ManagerUserVH_ViewBinding implements Unbinder {
  private ManagerUserVH target;

  @UiThread
  public ManagerUserVH_ViewBinding(ManagerUserVH target, View source) {
    this.target = target;

    // A missing id, or a view that is not a TextView, throws IllegalStateException; the quoted
    // string names the field in that message.
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tvMobile, "field 'tvMobile'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvRechargeUser = Utils.findRequiredViewAsType(source, R.id.tvRechargeUser, "field 'tvRechargeUser'", TextView.class);
    target.tvRecomandPhone = Utils.findRequiredViewAsType(source, R.id.tvRecomandPhone, "field 'tvRecomandPhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets this.target be cleared before the holder fields, so any repeat call
    // fails at the null check.
    ManagerUserVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMobile = null;
    target.tvTime = null;
    target.tvRechargeUser = null;
    target.tvRecomandPhone = null;
  }
}
