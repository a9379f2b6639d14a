// Generated code from Butter Knife. Do not modify!
package com.prideto.mall.android.widget;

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
 * Binds the up and down arrow images and the content text to the target from a given source view.
 * Unbind nulls the three fields and may run only once.
 */
public class ModulePriceOrder_ViewBinding implements Unbinder {
  private ModulePriceOrder target;

  /**
   * Only the two-argument form exists here, so the caller must supply the view tree that holds
   * these ids.
   */
  @UiThread
  public ModulePriceOrder_ViewBinding(ModulePriceOrder target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing from source or the view is not of the given type.
    target.upImageView = Utils.findRequiredViewAsType(source, R.id.up_arrow_image, "field 'upImageView'", ImageView.class);
    target.downImageView = Utils.findRequiredViewAsType(source, R.id.down_arrow_image, "field 'downImageView'", ImageView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModulePriceOrder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.upImageView = null;
    target.downImageView = null;
    target.contentTv = null;
  }
}
