/*
 * Binds StoreSortVH's single text field from the item layout. unbind clears it and may run only
 * once; a second call throws IllegalStateException.
 */
package com.prideto.mall.android.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prideto.mall.R;

public class StoreSortVH_ViewBinding implements Unbinder {
  private StoreSortVH target;

  @UiThread
  public StoreSortVH_ViewBinding(StoreSortVH target, View source) {
    this.target = target;

    // This lookup is required, so a missing view or a wrong type throws in the constructor.
    target.content = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreSortVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
  }
}
