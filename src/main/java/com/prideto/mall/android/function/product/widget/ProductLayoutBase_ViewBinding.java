// Generated code from Butter Knife. Do not modify!
package com.prideto.mall.android.function.product.widget;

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
 * Fills five display fields of a ProductLayoutBase: image, title, property, count and price. It
 * attaches no click handlers.
 */
public class ProductLayoutBase_ViewBinding implements Unbinder {
  private ProductLayoutBase target;

  @UiThread
  public ProductLayoutBase_ViewBinding(ProductLayoutBase target) {
    // The target is itself a View, so it serves as its own lookup root.
    this(target, target);
  }

  @UiThread
  public ProductLayoutBase_ViewBinding(ProductLayoutBase target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.propertyTv = Utils.findRequiredViewAsType(source, R.id.property_tv, "field 'propertyTv'", TextView.class);
    target.countTv = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'countTv'", TextView.class);
    // The view with id price_tv is stored in the field presenPriceTv.
    target.presenPriceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'presenPriceTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductLayoutBase target = this.target;
    // A second unbind throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released even while the target object lives on.
    target.imageView = null;
    target.titleTv = null;
    target.propertyTv = null;
    target.countTv = null;
    target.presenPriceTv = null;
  }
}
