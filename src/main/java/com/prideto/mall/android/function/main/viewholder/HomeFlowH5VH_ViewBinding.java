/*
 * Binds the web view of HomeFlowH5VH on top of the base section's bindings, and clears it again on
 * unbind.
 */
package com.prideto.mall.android.function.main.viewholder;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.prideto.mall.R;
import com.prideto.mall.android.widget.webview.ProgressWebView;

public class HomeFlowH5VH_ViewBinding extends HomeFlowBaseVH_ViewBinding {
  private HomeFlowH5VH target;

  @UiThread
  public HomeFlowH5VH_ViewBinding(HomeFlowH5VH target, View source) {
    super(target, source);

    this.target = target;

    // The lookup throws if no view with this id exists, so the holder's layout must contain it.
    target.mProgressWebView = Utils.findRequiredViewAsType(source, R.id.mProgressWebview, "field 'mProgressWebView'", ProgressWebView.class);
  }

  @Override
  public void unbind() {
    HomeFlowH5VH target = this.target;
    // Calling unbind a second time throws, since target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressWebView = null;

    super.unbind();
  }
}
