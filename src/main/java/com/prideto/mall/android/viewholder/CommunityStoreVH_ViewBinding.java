/*
 * Attaches CommunityStoreVH's nine annotated fields to the views in its inflated row and releases
 * them in unbind. Typed lookups check the class of each view. The divider is fetched as a plain
 * View, so any view type with that id satisfies it.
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

public class CommunityStoreVH_ViewBinding implements Unbinder {
  private CommunityStoreVH target;

  @UiThread
  public CommunityStoreVH_ViewBinding(CommunityStoreVH target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws an exception that names the field, so
    // mismatches with the layout show up when the holder is created.
    target.ivStoreLogo = Utils.findRequiredViewAsType(source, R.id.ivStoreLogo, "field 'ivStoreLogo'", ImageView.class);
    target.ivSelfSupport = Utils.findRequiredViewAsType(source, R.id.ivSelfSupport, "field 'ivSelfSupport'", ImageView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tvStoreName, "field 'tvStoreName'", TextView.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tvTel, "field 'tvTel'", TextView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tvAddr, "field 'tvAddr'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
    target.layDiscount = Utils.findRequiredViewAsType(source, R.id.layDiscount, "field 'layDiscount'", LinearLayout.class);
    target.vDivider = Utils.findRequiredView(source, R.id.vDivider, "field 'vDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityStoreVH target = this.target;
    // Nulling the target before clearing fields means a repeated unbind call throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivStoreLogo = null;
    target.ivSelfSupport = null;
    target.tvStoreName = null;
    target.tvTel = null;
    target.tvAddr = null;
    target.tvRemark = null;
    target.tvDistance = null;
    target.layDiscount = null;
    target.vDivider = null;
  }
}
