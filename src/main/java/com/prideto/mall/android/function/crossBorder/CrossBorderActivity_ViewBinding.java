/*
 * Looks up the content container, banner image and category grid of a CrossBorderActivity by id
 * into its fields, and clears them on unbind. A second unbind throws because the target has
 * already been cleared.
 */
package com.prideto.mall.android.function.crossBorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prideto.mall.R;
import com.prideto.mall.android.function.crossBorder.widget.GridFuncLayout;

public class CrossBorderActivity_ViewBinding implements Unbinder {
  private CrossBorderActivity target;

  @UiThread
  public CrossBorderActivity_ViewBinding(CrossBorderActivity target) {
    // The decor view is the search root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CrossBorderActivity_ViewBinding(CrossBorderActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or the view has a different class.
    target.contentContainer = Utils.findRequiredViewAsType(source, R.id.content_container, "field 'contentContainer'", LinearLayout.class);
    target.bannerImageView = Utils.findRequiredViewAsType(source, R.id.banner_imageview, "field 'bannerImageView'", ImageView.class);
    target.gridFuncLayout = Utils.findRequiredViewAsType(source, R.id.grid_func_layout, "field 'gridFuncLayout'", GridFuncLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CrossBorderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentContainer = null;
    target.bannerImageView = null;
    target.gridFuncLayout = null;
  }
}
