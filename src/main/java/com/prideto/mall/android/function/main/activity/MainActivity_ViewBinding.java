// Generated code from Butter Knife. Do not modify!
package com.prideto.mall.android.function.main.activity;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.prideto.mall.R;
import com.prideto.mall.android.function.main.widget.bottom.BottomItemContainer;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Sets the main activity's viewPager, mContainerLayout and bottomItemContainer from the ids
 * view_pager, container_layout and bottom_item_container, and nulls them on unbind. The class is
 * final, so it cannot be extended.
 */
public final class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Lookups run in order and throw IllegalStateException on a missing or mistyped view, leaving
    // any fields set by earlier lookups in place.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.mContainerLayout = Utils.findRequiredViewAsType(source, R.id.container_layout, "field 'mContainerLayout'", ViewGroup.class);
    target.bottomItemContainer = Utils.findRequiredViewAsType(source, R.id.bottom_item_container, "field 'bottomItemContainer'", BottomItemContainer.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any second unbind fails at the check above.
    this.target = null;

    target.viewPager = null;
    target.mContainerLayout = null;
    target.bottomItemContainer = null;
  }
}
