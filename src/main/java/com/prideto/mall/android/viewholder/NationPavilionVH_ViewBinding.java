// Generated code from Butter Knife. Do not modify!
package com.prideto.mall.android.viewholder;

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
 * Binds a NationPavilionVH to two image views, ivLogo and ivNew, and the tvName text view. unbind
 * clears all three and the target.
 */
public class NationPavilionVH_ViewBinding implements Unbinder {
  private NationPavilionVH target;

  @UiThread
  public NationPavilionVH_ViewBinding(NationPavilionVH target, View source) {
    this.target = target;

    // Both image ids must resolve to ImageViews and the name id to a TextView; otherwise
    // construction throws IllegalStateException naming the quoted field.
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
    target.ivNew = Utils.findRequiredViewAsType(source, R.id.ivNew, "field 'ivNew'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NationPavilionVH target = this.target;
    // Guards against a second unbind. target is nulled right after, so this binder can be used
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLogo = null;
    target.ivNew = null;
    target.tvName = null;
  }
}
