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
 * Binds a ManagerShopMakeOrderVH to six text views in source: shop name, shop type, time, and the
 * recharge user, amount and type. unbind nulls all six and the target. No clicks are bound, so
 * there are no listeners to detach.
 */
public class ManagerShopMakeOrderVH_ViewBinding implements Unbinder {
  private ManagerShopMakeOrderVH target;

  @UiThread
  public ManagerShopMakeOrderVH_ViewBinding(ManagerShopMakeOrderVH target, View source) {
    // target is stored before the lookups so that unbind can later find the holder whose fields it
    // must clear.
    this.target = target;

    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tvShopName, "field 'tvShopName'", TextView.class);
    target.tvShopType = Utils.findRequiredViewAsType(source, R.id.tvShopType, "field 'tvShopType'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvRechargeUser = Utils.findRequiredViewAsType(source, R.id.tvRechargeUser, "field 'tvRechargeUser'", TextView.class);
    target.tvRechargeMoney = Utils.findRequiredViewAsType(source, R.id.tvRechargeMoney, "field 'tvRechargeMoney'", TextView.class);
    target.tvRechargeType = Utils.findRequiredViewAsType(source, R.id.tvRechargeType, "field 'tvRechargeType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerShopMakeOrderVH target = this.target;
    // A null target means the bindings were already cleared, so a double unbind is an error rather
    // than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvShopName = null;
    target.tvShopType = null;
    target.tvTime = null;
    target.tvRechargeUser = null;
    target.tvRechargeMoney = null;
    target.tvRechargeType = null;
  }
}
