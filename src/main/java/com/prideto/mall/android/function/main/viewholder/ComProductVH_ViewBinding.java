// Generated code from Butter Knife. Do not modify!
package com.prideto.mall.android.function.main.viewholder;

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
 * Only imageView and priceTv are required. The other fields may stay null when the inflated layout
 * lacks them, so ComProductVH has to null-check those before use.
 */
public class ComProductVH_ViewBinding implements Unbinder {
  private ComProductVH target;

  @UiThread
  public ComProductVH_ViewBinding(ComProductVH target, View source) {
    this.target = target;

    // A missing R.id.image_view, or one that is not an ImageView, throws here rather than leaving
    // a null field.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ImageView.class);
    // Plain findViewById does no type check and reports nothing, so a layout without
    // R.id.self_imageview just leaves selfTag null.
    target.selfTag = source.findViewById(R.id.self_imageview);
    // findOptionalViewAsType returns null when the id is absent instead of throwing. This line and
    // the three optional lookups after it let one holder serve layouts that omit these views.
    target.soldOutImageView = Utils.findOptionalViewAsType(source, R.id.soldout_image_view, "field 'soldOutImageView'", ImageView.class);
    target.titleTv = Utils.findOptionalViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    target.oriPriceTv = Utils.findOptionalViewAsType(source, R.id.ori_price_tv, "field 'oriPriceTv'", TextView.class);
    target.monthSellCountTv = Utils.findOptionalViewAsType(source, R.id.sell_count_tv, "field 'monthSellCountTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComProductVH target = this.target;
    // Guards against a repeated unbind, since target is nulled on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.selfTag = null;
    target.soldOutImageView = null;
    target.titleTv = null;
    target.priceTv = null;
    target.oriPriceTv = null;
    target.monthSellCountTv = null;
  }
}
