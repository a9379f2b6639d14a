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
 * Binds a RechargeMobileVH to two text views, tvMoney and tvContent, and has no image view. unbind
 * clears both fields and the target, once.
 */
public class RechargeMobileVH_ViewBinding implements Unbinder {
  private RechargeMobileVH target;

  @UiThread
  public RechargeMobileVH_ViewBinding(RechargeMobileVH target, View source) {
    this.target = target;

    // Each id is required and must be a TextView, or IllegalStateException is thrown naming the
    // quoted field.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeMobileVH target = this.target;
    // A repeat unbind throws here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoney = null;
    target.tvContent = null;
  }
}
