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
 * Binds a ProductVerVH to the ivProImage, ivSelfSupport and ivSoldOut image views and the tvTitle
 * and tvPrice text views inside source. unbind nulls all five fields and the target.
 */
public class ProductVerVH_ViewBinding implements Unbinder {
  private ProductVerVH target;

  @UiThread
  public ProductVerVH_ViewBinding(ProductVerVH target, View source) {
    this.target = target;

    // The lookups only read source and assign fields, so their order has no effect. A missing id
    // stops construction with IllegalStateException, leaving the later fields unset.
    target.ivProImage = Utils.findRequiredViewAsType(source, R.id.ivProImage, "field 'ivProImage'", ImageView.class);
    target.ivSelfSupport = Utils.findRequiredViewAsType(source, R.id.ivSelfSupport, "field 'ivSelfSupport'", ImageView.class);
    target.ivSoldOut = Utils.findRequiredViewAsType(source, R.id.ivSoldOut, "field 'ivSoldOut'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductVerVH target = this.target;
    // Throws on a second call; the check runs before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivProImage = null;
    target.ivSelfSupport = null;
    target.ivSoldOut = null;
    target.tvTitle = null;
    target.tvPrice = null;
  }
}
