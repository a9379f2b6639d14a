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
 * Binds a DiscountInfoVH to an image view and a title text view in source, and unbind nulls both.
 * The view with id image_view is stored in the field iconImg, so the field name and the id differ.
 */
public class DiscountInfoVH_ViewBinding implements Unbinder {
  private DiscountInfoVH target;

  @UiThread
  public DiscountInfoVH_ViewBinding(DiscountInfoVH target, View source) {
    this.target = target;

    // The quoted text names iconImg, so a missing image_view is reported by field name rather than
    // by id.
    target.iconImg = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'iconImg'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscountInfoVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconImg = null;
    target.titleTv = null;
  }
}
