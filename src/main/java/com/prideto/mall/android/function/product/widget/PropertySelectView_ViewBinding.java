/*
 * Binds PropertySelectView's annotated fields to views inside its inflated layout and routes
 * clicks on the confirm view to confirmSelect. The constructor runs when PropertySelectView calls
 * ButterKnife.bind with its root view. unbind reverses every field assignment and detaches the
 * click listener.
 */
package com.prideto.mall.android.function.product.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prideto.mall.R;

public class PropertySelectView_ViewBinding implements Unbinder {
  private PropertySelectView target;

  /**
   * Kept so unbind can remove the click listener after the matching field on target is cleared.
   */
  private View confirmView;

  @UiThread
  public PropertySelectView_ViewBinding(final PropertySelectView target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, when the id is absent from source or the view has
    // another type, so the layout must contain all these ids.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ImageView.class);
    target.flowerContainer = Utils.findRequiredViewAsType(source, R.id.linear_layout, "field 'flowerContainer'", LinearLayout.class);
    target.selectPropertyTv = Utils.findRequiredViewAsType(source, R.id.select_property_tv, "field 'selectPropertyTv'", TextView.class);
    target.lastCntTv = Utils.findRequiredViewAsType(source, R.id.last_cnt_tv, "field 'lastCntTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.present_price_tv, "field 'priceTv'", TextView.class);
    // The confirm view is looked up once and used for both the field and the click handler.
    view = Utils.findRequiredView(source, R.id.confirm_tv, "field 'confirmTv' and method 'confirmSelect'");
    target.confirmTv = Utils.castView(view, R.id.confirm_tv, "field 'confirmTv'", TextView.class);
    confirmView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a rapid double
    // tap calls confirmSelect once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmSelect();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    target.mSceneExtend = Utils.findRequiredViewAsType(source, R.id.mSceneExtend, "field 'mSceneExtend'", LinearLayout.class);
    target.mTextContainer = Utils.findRequiredViewAsType(source, R.id.mTextContainer, "field 'mTextContainer'", LinearLayout.class);
    target.mAllContainer = Utils.findRequiredViewAsType(source, R.id.mAllContainer, "field 'mAllContainer'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PropertySelectView target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.flowerContainer = null;
    target.selectPropertyTv = null;
    target.lastCntTv = null;
    target.priceTv = null;
    target.confirmTv = null;
    target.progressBar = null;
    target.mSceneExtend = null;
    target.mTextContainer = null;
    target.mAllContainer = null;

    // Removing the listener stops clicks from reaching the now unbound view object.
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
