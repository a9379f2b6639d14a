/*
 * Binds the identity input, region text and region row of ModuleUserInfoAdd, and forwards taps on
 * the region row to onViewClicked. The region row is kept as a separate reference so unbind can
 * detach its listener. unbind may run only once, and it nulls the three fields it set.
 */
package com.prideto.mall.android.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prideto.mall.R;
import com.prideto.mall.android.widget.input.MInput;

public class ModuleUserInfoAdd_ViewBinding implements Unbinder {
  private ModuleUserInfoAdd target;

  private View laySelectRegionView;

  @UiThread
  public ModuleUserInfoAdd_ViewBinding(ModuleUserInfoAdd target) {
    this(target, target);
  }

  @UiThread
  public ModuleUserInfoAdd_ViewBinding(final ModuleUserInfoAdd target, View source) {
    this.target = target;

    View view;
    target.identityInput = Utils.findRequiredViewAsType(source, R.id.identity_input, "field 'identityInput'", MInput.class);
    target.tvRegion = Utils.findRequiredViewAsType(source, R.id.tvRegion, "field 'tvRegion'", TextView.class);
    // The region row serves as both a field and a click source, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.laySelectRegion, "field 'laySelectRegion' and method 'onViewClicked'");
    target.laySelectRegion = Utils.castView(view, R.id.laySelectRegion, "field 'laySelectRegion'", RelativeLayout.class);
    laySelectRegionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModuleUserInfoAdd target = this.target;
    // A second call throws here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.identityInput = null;
    target.tvRegion = null;
    target.laySelectRegion = null;

    laySelectRegionView.setOnClickListener(null);
    laySelectRegionView = null;
  }
}
