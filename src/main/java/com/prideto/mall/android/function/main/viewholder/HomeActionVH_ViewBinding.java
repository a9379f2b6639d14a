// Generated code from Butter Knife. Do not modify!
package com.prideto.mall.android.function.main.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.prideto.mall.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Both views are required, so any layout given to HomeActionVH must contain R.id.image_view and
 * R.id.title_tv with those exact widget types.
 */
public class HomeActionVH_ViewBinding implements Unbinder {
  private HomeActionVH target;

  @UiThread
  public HomeActionVH_ViewBinding(HomeActionVH target, View source) {
    this.target = target;

    // Throws if the view is absent or has the wrong type, so imageView is non-null after
    // construction.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActionVH target = this.target;
    // A second unbind call fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.titleTv = null;
  }
}
