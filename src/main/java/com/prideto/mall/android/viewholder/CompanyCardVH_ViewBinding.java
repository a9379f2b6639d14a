/*
 * Binds CompanyCardVH's five annotated view fields to its row layout and clears them on unbind;
 * the row's own click handling is set up by the holder, not here.
 */
package com.prideto.mall.android.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prideto.mall.R;

public class CompanyCardVH_ViewBinding implements Unbinder {
  private CompanyCardVH target;

  @UiThread
  public CompanyCardVH_ViewBinding(CompanyCardVH target, View source) {
    this.target = target;

    // Each typed lookup throws, naming the field, when the id is absent or its view is not of the
    // declared class.
    target.balanceTv = Utils.findRequiredViewAsType(source, R.id.balance_tv, "field 'balanceTv'", TextView.class);
    target.totalBalanceTv = Utils.findRequiredViewAsType(source, R.id.total_balance_tv, "field 'totalBalanceTv'", TextView.class);
    target.validDateTv = Utils.findRequiredViewAsType(source, R.id.valid_date_tv, "field 'validDateTv'", TextView.class);
    target.layParent = Utils.findRequiredViewAsType(source, R.id.layParent, "field 'layParent'", RelativeLayout.class);
    target.ivCompanyCardStatus = Utils.findRequiredViewAsType(source, R.id.ivCompanyCardStatus, "field 'ivCompanyCardStatus'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyCardVH target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field lets the row's views be released while the holder object itself may
    // still be referenced.
    target.balanceTv = null;
    target.totalBalanceTv = null;
    target.validDateTv = null;
    target.layParent = null;
    target.ivCompanyCardStatus = null;
  }
}
