/*
 * Connects a CrossBorderActivitiesLayout to its child views. The constructor looks up the
 * container and the title view by id and stores them in the layout's fields, and unbind sets those
 * fields back to null.
 */
package com.prideto.mall.android.function.crossBorder.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prideto.mall.R;
import com.prideto.mall.android.function.main.widget.WithPointView;

public class CrossBorderActivitiesLayout_ViewBinding implements Unbinder {
  private CrossBorderActivitiesLayout target;

  @UiThread
  public CrossBorderActivitiesLayout_ViewBinding(CrossBorderActivitiesLayout target) {
    // The layout is its own source here, so both ids are searched only among its own children.
    this(target, target);
  }

  @UiThread
  public CrossBorderActivitiesLayout_ViewBinding(CrossBorderActivitiesLayout target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes this lookup throw, so the inflated layout
    // must contain both views.
    target.contentContainer = Utils.findRequiredViewAsType(source, R.id.content_container, "field 'contentContainer'", LinearLayout.class);
    target.withPointView = Utils.findRequiredViewAsType(source, R.id.with_point_view, "field 'withPointView'", WithPointView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CrossBorderActivitiesLayout target = this.target;
    // A second call to unbind throws, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentContainer = null;
    target.withPointView = null;
  }
}
