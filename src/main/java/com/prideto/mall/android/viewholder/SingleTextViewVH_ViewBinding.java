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
 * Binds a SingleTextViewVH to its tvTitle and tvSubTitle text views and its ivArrow image. unbind
 * nulls them and the target. No clicks are wired here.
 */
public class SingleTextViewVH_ViewBinding implements Unbinder {
  private SingleTextViewVH target;

  @UiThread
  public SingleTextViewVH_ViewBinding(SingleTextViewVH target, View source) {
    this.target = target;

    // All three ids are required, so a layout lacking one, for example ivArrow, fails construction
    // with IllegalStateException.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tvSubTitle, "field 'tvSubTitle'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleTextViewVH target = this.target;
    // Throws if unbind already ran, since that call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSubTitle = null;
    target.ivArrow = null;
  }
}
