/*
 * Binds RecommendProductView's title text and endless recycler to views found in its layout, and
 * nulls both on unbind. Binding fails at once when either id is missing or of the wrong type.
 */
package com.prideto.mall.android.function.main.widget.flowdata;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prideto.mall.R;
import com.prideto.mall.android.widget.EndlessRecyclerView;

public class RecommendProductView_ViewBinding implements Unbinder {
  private RecommendProductView target;

  @UiThread
  public RecommendProductView_ViewBinding(RecommendProductView target) {
    // Searches from the view itself, where init added the inflated layout.
    this(target, target);
  }

  @UiThread
  public RecommendProductView_ViewBinding(RecommendProductView target, View source) {
    this.target = target;

    target.tvRecommend = Utils.findRequiredViewAsType(source, R.id.tvRecommend, "field 'tvRecommend'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", EndlessRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendProductView target = this.target;
    // Rejects a second unbind, as target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRecommend = null;
    target.recyclerView = null;
  }
}
