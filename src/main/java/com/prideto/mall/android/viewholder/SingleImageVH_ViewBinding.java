/*
 * Fills SingleImageVH's two fields with ButterKnife's optional lookups, which leave a field null
 * rather than fail when the layout has no view with that id. unbind clears both fields and may run
 * only once; a second call throws IllegalStateException.
 */
package com.prideto.mall.android.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prideto.mall.R;

public class SingleImageVH_ViewBinding implements Unbinder {
  private SingleImageVH target;

  @UiThread
  public SingleImageVH_ViewBinding(SingleImageVH target, View source) {
    this.target = target;

    target.imageView = Utils.findOptionalViewAsType(source, R.id.image_view, "field 'imageView'", ImageView.class);
    target.titleTv = Utils.findOptionalViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleImageVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what makes a repeated unbind throw.
    this.target = null;

    target.imageView = null;
    target.titleTv = null;
  }
}
