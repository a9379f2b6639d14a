/*
 * Connects a PopupWindowInMapForStore to its content view for ButterKnife.bind. The constructor
 * finds each required view by id in source and assigns it to the matching field of the target. It
 * also routes clicks on layPathNav to target.pathNav. unbind undoes all of this: it nulls the
 * fields and detaches the click listener, and a second call throws.
 */
package com.prideto.mall.android.widget.window;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prideto.mall.R;

public class PopupWindowInMapForStore_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, and unbind uses that null to detect a repeated call.
   */
  private PopupWindowInMapForStore target;

  /**
   * Kept so that unbind can remove the click listener it attached.
   */
  private View layPathNavView;

  @UiThread
  public PopupWindowInMapForStore_ViewBinding(final PopupWindowInMapForStore target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type, and the
    // quoted text names the field in that error.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ImageView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tvStoreName, "field 'tvStoreName'", TextView.class);
    target.tvStoreDistance = Utils.findRequiredViewAsType(source, R.id.tvStoreDistance, "field 'tvStoreDistance'", TextView.class);
    target.layMarketOwner = Utils.findRequiredViewAsType(source, R.id.layMarketOwner, "field 'layMarketOwner'", LinearLayout.class);
    target.tvInnerShopNum = Utils.findRequiredViewAsType(source, R.id.tvInnerShopNum, "field 'tvInnerShopNum'", TextView.class);
    target.tvMarketDescription = Utils.findRequiredViewAsType(source, R.id.tvMarketDescription, "field 'tvMarketDescription'", TextView.class);
    target.layStoreOwner = Utils.findRequiredViewAsType(source, R.id.layStoreOwner, "field 'layStoreOwner'", LinearLayout.class);
    target.tvForce = Utils.findRequiredViewAsType(source, R.id.tvForce, "field 'tvForce'", TextView.class);
    target.tvStoreAddr = Utils.findRequiredViewAsType(source, R.id.tvStoreAddr, "field 'tvStoreAddr'", TextView.class);
    target.tvStoreLever = Utils.findRequiredViewAsType(source, R.id.tvStoreLever, "field 'tvStoreLever'", TextView.class);
    View view;
    // The quoted description appears in the error if layPathNav is missing from source.
    view = Utils.findRequiredView(source, R.id.layPathNav, "method 'pathNav'");
    layPathNavView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so pathNav runs
    // once per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pathNav();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PopupWindowInMapForStore target = this.target;
    // A second unbind, or one after a failed bind, ends here with an IllegalStateException.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is cleared before its fields, so a repeat call fails fast even while this one is
    // still running.
    this.target = null;

    target.imageView = null;
    target.tvStoreName = null;
    target.tvStoreDistance = null;
    target.layMarketOwner = null;
    target.tvInnerShopNum = null;
    target.tvMarketDescription = null;
    target.layStoreOwner = null;
    target.tvForce = null;
    target.tvStoreAddr = null;
    target.tvStoreLever = null;

    // Detaching the listener stops a later click from calling pathNav on a window that is no
    // longer bound.
    layPathNavView.setOnClickListener(null);
    layPathNavView = null;
  }
}
