/*
 * ButterKnife binding for BankCardVH: the constructor looks up the four required views and assigns
 * them to the holder's fields, and unbind() sets them back to null. No click listeners are wired
 * here; BankCardVH sets its own in onBindData.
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

/**
* Provide view bindings and/or callbacks for class BankCardVH.
*
* Public API for generated view binders. Do not call these methods directly.
*/
public class BankCardVH_ViewBinding implements Unbinder {
  private BankCardVH target;

  @UiThread
  public BankCardVH_ViewBinding(BankCardVH target, View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or the view has another type.
    target.ivBankLogo = Utils.findRequiredViewAsType(source, R.id.ivBankLogo, "field 'ivBankLogo'", ImageView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tvBankName, "field 'tvBankName'", TextView.class);
    target.tvBankCardType = Utils.findRequiredViewAsType(source, R.id.tvBankCardType, "field 'tvBankCardType'", TextView.class);
    target.tvBankCardNum = Utils.findRequiredViewAsType(source, R.id.tvBankCardNum, "field 'tvBankCardNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankCardVH target = this.target;
    // A second unbind throws, because target is nulled on the first call before the fields are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBankLogo = null;
    target.tvBankName = null;
    target.tvBankCardType = null;
    target.tvBankCardNum = null;
  }
}
