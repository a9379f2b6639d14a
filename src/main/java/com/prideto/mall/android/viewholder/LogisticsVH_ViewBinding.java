// Generated code from Butter Knife. Do not modify!
package com.prideto.mall.android.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.prideto.mall.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds a LogisticsVH to its info and time text views and clears both on unbind, which may run
 * only once.
 */
public class LogisticsVH_ViewBinding implements Unbinder {
  private LogisticsVH target;

  @UiThread
  public LogisticsVH_ViewBinding(LogisticsVH target, View source) {
    this.target = target;

    // Both ids must exist in source as TextViews, or the constructor throws IllegalStateException
    // naming the quoted field.
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogisticsVH target = this.target;
    // A second unbind call finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInfo = null;
    target.tvTime = null;
  }
}
