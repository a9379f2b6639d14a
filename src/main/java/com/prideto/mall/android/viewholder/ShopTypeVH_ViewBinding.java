// Generated code from Butter Knife. Do not modify!
package com.prideto.mall.android.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.prideto.mall.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds a ShopTypeVH's single text view tv and makes a click on it call onClickView. onClickView
 * takes no arguments, so the clicked view is not passed on. unbind nulls the field, removes the
 * listener and clears the stored view.
 */
public class ShopTypeVH_ViewBinding implements Unbinder {
  private ShopTypeVH target;

  /**
   * Kept so unbind can still remove the listener after target.tv has been nulled.
   */
  private View view2131821792;

  @UiThread
  public ShopTypeVH_ViewBinding(final ShopTypeVH target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv, "field 'tv' and method 'onClickView'");
    target.tv = Utils.castView(view, R.id.tv, "field 'tv'", TextView.class);
    view2131821792 = view;
    // Debounced: a tap that arrives before an earlier debounced click has been re-enabled on the
    // main thread is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopTypeVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;

    view2131821792.setOnClickListener(null);
    view2131821792 = null;
  }
}
