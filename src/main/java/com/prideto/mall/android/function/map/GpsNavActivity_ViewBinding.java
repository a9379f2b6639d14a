// Generated code from Butter Knife. Do not modify!
package com.prideto.mall.android.function.map;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.prideto.mall.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class GpsNavActivity_ViewBinding implements Unbinder {
  private GpsNavActivity target;

  /**
   * Searches the window's decor view, so it must run after the layout has been set on the
   * activity, or the required lookups throw.
   */
  @UiThread
  public GpsNavActivity_ViewBinding(GpsNavActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GpsNavActivity_ViewBinding(GpsNavActivity target, View source) {
    this.target = target;

    // Both text views are required and must be TextView instances.
    target.startTv = Utils.findRequiredViewAsType(source, R.id.start_tv, "field 'startTv'", TextView.class);
    target.endTv = Utils.findRequiredViewAsType(source, R.id.end_tv, "field 'endTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GpsNavActivity target = this.target;
    // A second unbind fails here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.startTv = null;
    target.endTv = null;
  }
}
