// Generated code from Butter Knife. Do not modify!
package com.prideto.mall.android.function.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.prideto.mall.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds a single title text view in a SingleTextVH and routes its clicks to onClick.
 */
public class SingleTextVH_ViewBinding implements Unbinder {
  private SingleTextVH target;

  /**
   * Holds the title view so unbind can detach its listener.
   */
  private View view2131821444;

  /**
   * There is no one-argument form, so the caller must always supply the root view to search.
   */
  @UiThread
  public SingleTextVH_ViewBinding(final SingleTextVH target, View source) {
    this.target = target;

    View view;
    // The title view is stored as the field titleTv and also acts as the click target, so tapping
    // the text calls onClick().
    view = Utils.findRequiredView(source, R.id.title_tv, "field 'titleTv' and method 'onClick'");
    target.titleTv = Utils.castView(view, R.id.title_tv, "field 'titleTv'", TextView.class);
    view2131821444 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleTextVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a repeated unbind throw.
    this.target = null;

    target.titleTv = null;

    view2131821444.setOnClickListener(null);
    view2131821444 = null;
  }
}
