// Generated code from Butter Knife. Do not modify!
package com.prideto.mall.android.widget.search;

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
 * Binds the contentTv field of a CornerSearchView to its view, and unbind clears it again.
 */
public class CornerSearchView_ViewBinding implements Unbinder {
  private CornerSearchView target;

  @UiThread
  public CornerSearchView_ViewBinding(CornerSearchView target) {
    // A CornerSearchView is its own root, so the target is also the view that is searched for
    // content_tv.
    this(target, target);
  }

  @UiThread
  public CornerSearchView_ViewBinding(CornerSearchView target, View source) {
    this.target = target;

    // Throws if the source has no content_tv, or if that view is not a TextView.
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CornerSearchView target = this.target;
    // unbind may run only once for each binding; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentTv = null;
  }
}
