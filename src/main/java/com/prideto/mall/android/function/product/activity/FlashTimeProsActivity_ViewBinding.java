/*
 * Binds the toolbar into FlashTimeProsActivity on top of the base tab bindings and clears it on
 * unbind. The one-argument constructor searches the window's decor view.
 */
package com.prideto.mall.android.function.product.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.prideto.mall.R;
import com.prideto.mall.android.base.BaseTabActivity_ViewBinding;
import com.prideto.mall.android.widget.toolbar.MyToolbar;

public class FlashTimeProsActivity_ViewBinding extends BaseTabActivity_ViewBinding {
  private FlashTimeProsActivity target;

  @UiThread
  public FlashTimeProsActivity_ViewBinding(FlashTimeProsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FlashTimeProsActivity_ViewBinding(FlashTimeProsActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the view is missing or is not a MyToolbar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", MyToolbar.class);
  }

  @Override
  public void unbind() {
    FlashTimeProsActivity target = this.target;
    // A second unbind fails fast instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;

    super.unbind();
  }
}
