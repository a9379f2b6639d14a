// Generated code from Butter Knife. Do not modify!
package com.prideto.mall.android.viewholder.filter;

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
 * Binds a FilterBaseListVH to the image_view image and the textView text view inside source.
 * unbind nulls both fields and the target.
 */
public class FilterBaseListVH_ViewBinding implements Unbinder {
  private FilterBaseListVH target;

  @UiThread
  public FilterBaseListVH_ViewBinding(FilterBaseListVH target, View source) {
    this.target = target;

    // These required lookups throw IllegalStateException on a missing id or a wrong view type,
    // naming the quoted field.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterBaseListVH target = this.target;
    // A second unbind fails here because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.textView = null;
  }
}
