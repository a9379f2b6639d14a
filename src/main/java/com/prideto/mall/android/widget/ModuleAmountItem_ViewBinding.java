// Generated code from Butter Knife. Do not modify!
package com.prideto.mall.android.widget;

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
 * Looks up the item's two text views from a source view and clears them on unbind. Each lookup
 * fails if the id is missing or the view has another type.
 */
public class ModuleAmountItem_ViewBinding implements Unbinder {
  private ModuleAmountItem target;

  @UiThread
  public ModuleAmountItem_ViewBinding(ModuleAmountItem target) {
    // The target is itself the view tree that is searched.
    this(target, target);
  }

  @UiThread
  public ModuleAmountItem_ViewBinding(ModuleAmountItem target, View source) {
    this.target = target;

    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModuleAmountItem target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
    target.contentTv = null;
  }
}
