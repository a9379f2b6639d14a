// Generated code from Butter Knife. Do not modify!
package com.prideto.mall.android.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.prideto.mall.R;
import com.prideto.mall.android.widget.flow.FlowLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the flow layout and the title text of the target from a source view, and nulls both on
 * unbind.
 */
public class ModulePropertyFlow_ViewBinding implements Unbinder {
  private ModulePropertyFlow target;

  /**
   * The caller passes the view tree to search; no one-argument constructor is provided.
   */
  @UiThread
  public ModulePropertyFlow_ViewBinding(ModulePropertyFlow target, View source) {
    this.target = target;

    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'flowLayout'", FlowLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModulePropertyFlow target = this.target;
    // A second unbind throws because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flowLayout = null;
    target.titleTv = null;
  }
}
