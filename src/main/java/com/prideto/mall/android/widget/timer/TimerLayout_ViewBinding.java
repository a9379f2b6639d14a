/*
 * Binds TimerLayout's three TextView fields by id from a source view and clears them again in
 * unbind.
 */
package com.prideto.mall.android.widget.timer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prideto.mall.R;

public class TimerLayout_ViewBinding implements Unbinder {
  private TimerLayout target;

  @UiThread
  public TimerLayout_ViewBinding(TimerLayout target) {
    // Uses the layout itself as the root the views are searched in.
    this(target, target);
  }

  @UiThread
  public TimerLayout_ViewBinding(TimerLayout target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or not a TextView, naming the field in the
    // message.
    target.hourTv = Utils.findRequiredViewAsType(source, R.id.timer_hour, "field 'hourTv'", TextView.class);
    target.minuteTv = Utils.findRequiredViewAsType(source, R.id.timer_minite, "field 'minuteTv'", TextView.class);
    target.secondTv = Utils.findRequiredViewAsType(source, R.id.timer_second, "field 'secondTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimerLayout target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hourTv = null;
    target.minuteTv = null;
    target.secondTv = null;
  }
}
