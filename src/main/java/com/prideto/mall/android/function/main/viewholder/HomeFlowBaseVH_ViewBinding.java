// Generated code from Butter Knife. Do not modify!
package com.prideto.mall.android.function.main.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.prideto.mall.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * All four lookups are optional, so every field may be null. HomeFlowBaseVH can therefore sit on
 * layouts that carry any subset of logo, title, inner list and more view.
 */
public class HomeFlowBaseVH_ViewBinding implements Unbinder {
  private HomeFlowBaseVH target;

  @UiThread
  public HomeFlowBaseVH_ViewBinding(HomeFlowBaseVH target, View source) {
    this.target = target;

    // A missing id yields null here instead of an exception; a view present with the wrong type
    // still throws.
    target.logoImageView = Utils.findOptionalViewAsType(source, R.id.logo_imageview, "field 'logoImageView'", ImageView.class);
    target.titleTv = Utils.findOptionalViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.recyclerView = Utils.findOptionalViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // moreView is bound from R.id.more_tv and must be a TextView when present.
    target.moreView = Utils.findOptionalViewAsType(source, R.id.more_tv, "field 'moreView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFlowBaseVH target = this.target;
    // Repeated unbind calls throw because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logoImageView = null;
    target.titleTv = null;
    target.recyclerView = null;
    target.moreView = null;
  }
}
