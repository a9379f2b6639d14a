// Generated code from Butter Knife. Do not modify!
package com.prideto.mall.android.widget.window;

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
 * Binds txtContent, sends clicks on layCloseWindow and btnIntentBalance to onViewClicked, and
 * undoes all of it in unbind.
 */
public class PopupWindowPayShare_ViewBinding implements Unbinder {
  private PopupWindowPayShare target;

  private View view2131821976;

  private View view2131821975;

  /**
   * Throws at bind time if any of the three ids is missing, or if txtContent is not a TextView.
   */
  @UiThread
  public PopupWindowPayShare_ViewBinding(final PopupWindowPayShare target, View source) {
    this.target = target;

    View view;
    target.txtContent = Utils.findRequiredViewAsType(source, R.id.txtContent, "field 'txtContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layCloseWindow, "method 'onViewClicked'");
    view2131821976 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so onViewClicked can tell which of the two was clicked.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnIntentBalance, "method 'onViewClicked'");
    view2131821975 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PopupWindowPayShare target = this.target;
    // Only one unbind is allowed for each binding; a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtContent = null;

    // Each listener is removed before its stored view is released.
    view2131821976.setOnClickListener(null);
    view2131821976 = null;
    view2131821975.setOnClickListener(null);
    view2131821975 = null;
  }
}
