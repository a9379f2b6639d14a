// Generated code from Butter Knife. Do not modify!
package com.prideto.mall.android.function.main.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.prideto.mall.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class HomeBrandVH_ViewBinding implements Unbinder {
  private HomeBrandVH target;

  /**
   * Holds the view that received the click listener, so unbind can detach it without going through
   * target.
   */
  private View view2131821233;

  @UiThread
  public HomeBrandVH_ViewBinding(final HomeBrandVH target, View source) {
    this.target = target;

    View view;
    // One required lookup serves both the imageView field and the onClick binding, and is then
    // cast to ImageView on the next line.
    view = Utils.findRequiredView(source, R.id.image_view, "field 'imageView' and method 'onClick'");
    target.imageView = Utils.castView(view, R.id.image_view, "field 'imageView'", ImageView.class);
    view2131821233 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession and forwards the rest
    // to target.onClick, which takes no arguments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeBrandVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;

    // Removing the listener breaks the link from the view back to target that the anonymous
    // listener holds.
    view2131821233.setOnClickListener(null);
    view2131821233 = null;
  }
}
