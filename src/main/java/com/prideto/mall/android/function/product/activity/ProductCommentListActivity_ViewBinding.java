/*
 * Binds the comment type button group into ProductCommentListActivity and clears it on unbind. The
 * one-argument constructor searches the window's decor view, and the other constructor searches
 * any given root view.
 */
package com.prideto.mall.android.function.product.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prideto.mall.R;
import com.prideto.mall.android.widget.ModuleButtonGroupFlow;

public class ProductCommentListActivity_ViewBinding implements Unbinder {
  private ProductCommentListActivity target;

  @UiThread
  public ProductCommentListActivity_ViewBinding(ProductCommentListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductCommentListActivity_ViewBinding(ProductCommentListActivity target, View source) {
    this.target = target;

    // Throws at bind time if the view is missing or is not a ModuleButtonGroupFlow.
    target.layoutFlowComment = Utils.findRequiredViewAsType(source, R.id.layoutFlowComment, "field 'layoutFlowComment'", ModuleButtonGroupFlow.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductCommentListActivity target = this.target;
    // Unbinding twice fails fast. target is cleared first, so the field is nulled only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutFlowComment = null;
  }
}
