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
 * Every lookup is required, so a layout missing any of the image, title or content views fails as
 * soon as this binding is constructed.
 */
public class HomeFlowHorImageInnerVH_ViewBinding implements Unbinder {
  private HomeFlowHorImageInnerVH target;

  @UiThread
  public HomeFlowHorImageInnerVH_ViewBinding(HomeFlowHorImageInnerVH target, View source) {
    this.target = target;

    // Throws on a missing or mistyped view, so imageView, titleTv and contentTv are all non-null
    // once the constructor returns.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFlowHorImageInnerVH target = this.target;
    // Rejects a second unbind, since the first already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.titleTv = null;
    target.contentTv = null;
  }
}
