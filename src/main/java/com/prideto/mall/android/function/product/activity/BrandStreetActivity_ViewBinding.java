/*
 * Connects BrandStreetActivity's annotated fields and its more-button click to views found in a
 * source view, and undoes this in unbind. Each lookup is required, so a missing id or a wrong view
 * class fails while binding.
 */
package com.prideto.mall.android.function.product.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prideto.mall.R;

public class BrandStreetActivity_ViewBinding implements Unbinder {
  private BrandStreetActivity target;

  private View ivMoreView;

  /**
   * Uses the window's decor view as the root, so every id is looked up in the whole activity
   * layout.
   */
  @UiThread
  public BrandStreetActivity_ViewBinding(BrandStreetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrandStreetActivity_ViewBinding(final BrandStreetActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tabBrand, "field 'tablayout'", TabLayout.class);
    // ivMore is found once and used both for the field and for the click handler.
    view = Utils.findRequiredView(source, R.id.ivMore, "field 'ivMore' and method 'showMoreBrands'");
    target.ivMore = Utils.castView(view, R.id.ivMore, "field 'ivMore'", ImageView.class);
    // Kept so that unbind can remove the click listener after the target's fields are cleared.
    ivMoreView = view;
    // The debouncing listener drops rapid repeat clicks before they reach showMoreBrands.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMoreBrands();
      }
    });
    target.recyclerViewBrand = Utils.findRequiredViewAsType(source, R.id.recyclerViewBrand, "field 'recyclerViewBrand'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandStreetActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tablayout = null;
    target.ivMore = null;
    target.recyclerViewBrand = null;

    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
  }
}
