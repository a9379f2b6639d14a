/*
 * Binds DialogListVH's single text field to the content_tv view in the row, and clears it on
 * unbind.
 */
package com.prideto.mall.android.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prideto.mall.R;

public class DialogListVH_ViewBinding implements Unbinder {
  private DialogListVH target;

  @UiThread
  public DialogListVH_ViewBinding(DialogListVH target, View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogListVH target = this.target;
    // A second unbind throws, because the stored holder is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
  }
}
