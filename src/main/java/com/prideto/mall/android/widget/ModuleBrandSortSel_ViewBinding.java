// Generated code from Butter Knife. Do not modify!
package com.prideto.mall.android.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.prideto.mall.R;
import com.prideto.mall.android.widget.flow.FlowLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the brand flow layout to the target and sends clicks on the root layout and the hide view
 * to target.onViewClicked. Unbind clears the field and detaches both listeners.
 */
public class ModuleBrandSortSel_ViewBinding implements Unbinder {
  private ModuleBrandSortSel target;

  /**
   * Kept only so unbind can remove the root layout's click listener; the next field does the same
   * for the hide view.
   */
  private View view2131821881;

  private View view2131821883;

  @UiThread
  public ModuleBrandSortSel_ViewBinding(ModuleBrandSortSel target) {
    this(target, target);
  }

  @UiThread
  public ModuleBrandSortSel_ViewBinding(final ModuleBrandSortSel target, View source) {
    this.target = target;

    View view;
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.layFlowBrand, "field 'flowLayout'", FlowLayout.class);
    // The root view is looked up only to attach its click handler; it is not stored on the target.
    view = Utils.findRequiredView(source, R.id.layRootBrandSort, "method 'onViewClicked'");
    view2131821881 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layHide, "method 'onViewClicked'");
    view2131821883 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModuleBrandSortSel target = this.target;
    // Throws on a second unbind, since target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flowLayout = null;

    view2131821881.setOnClickListener(null);
    view2131821881 = null;
    view2131821883.setOnClickListener(null);
    view2131821883 = null;
  }
}
