/*
 * Implements ButterKnife's Unbinder for ModuleSearchFilter. The constructor looks up the tab
 * layout and the switch button in the source view, and Utils throws if either is missing or of the
 * wrong type. Debounced clicks on the button are routed to switchLayout. unbind clears those
 * fields and the click listener, and it may run only once.
 */
package com.prideto.mall.android.function.search.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prideto.mall.R;

public class ModuleSearchFilter_ViewBinding implements Unbinder {
  private ModuleSearchFilter target;

  private View view2131821551;

  @UiThread
  public ModuleSearchFilter_ViewBinding(ModuleSearchFilter target) {
    // Uses the target itself as the view tree to search, which fits a custom view that inflates
    // its own children.
    this(target, target);
  }

  @UiThread
  public ModuleSearchFilter_ViewBinding(final ModuleSearchFilter target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.switch_btn, "field 'switchBtn' and method 'switchLayout'");
    target.switchBtn = Utils.castView(view, R.id.switch_btn, "field 'switchBtn'", ImageView.class);
    view2131821551 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchLayout();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModuleSearchFilter target = this.target;
    // A second unbind throws, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.switchBtn = null;

    // Detaching the listener stops a late click from calling switchLayout on an unbound view whose
    // fields are now null.
    view2131821551.setOnClickListener(null);
    view2131821551 = null;
  }
}
