// Generated code from Butter Knife. Do not modify!
package com.prideto.mall.android.widget.window;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.prideto.mall.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Connects a PopupWindowDiscount to its views: the notice text and list fields, plus the blank
 * area and close button, which both call onClose. unbind undoes each of these steps.
 */
public class PopupWindowDiscount_ViewBinding implements Unbinder {
  private PopupWindowDiscount target;

  /**
   * Kept so that unbind can remove the click listener from the view it was set on.
   */
  private View view2131821971;

  private View view2131821547;

  /**
   * Each lookup throws if the view is missing or has the wrong type, so a layout without these ids
   * fails at bind time.
   */
  @UiThread
  public PopupWindowDiscount_ViewBinding(final PopupWindowDiscount target, View source) {
    this.target = target;

    View view;
    target.noticeTv = Utils.findRequiredViewAsType(source, R.id.notice_tv, "field 'noticeTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.vSpace, "method 'onClose'");
    view2131821971 = view;
    // Butter Knife's debouncing listener ignores a click that arrives while an earlier one is
    // still pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.close_btn, "method 'onClose'");
    view2131821547 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PopupWindowDiscount target = this.target;
    // A second unbind throws instead of clearing everything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noticeTv = null;
    target.recyclerView = null;

    // Listeners are cleared so the views no longer call back into the target.
    view2131821971.setOnClickListener(null);
    view2131821971 = null;
    view2131821547.setOnClickListener(null);
    view2131821547 = null;
  }
}
