/*
 * Connects a PopupwindowPickCount to its content view for ButterKnife.bind. The constructor
 * requires the count_select view and four clickable views, and it routes each click through a
 * debouncing listener to the matching method on the target. Each clickable view is kept in a field
 * so that unbind can detach its listener. unbind then nulls the bound field and all four views,
 * and a second call throws.
 */
package com.prideto.mall.android.widget.window;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prideto.mall.R;
import com.prideto.mall.android.function.product.widget.CountSelect;

public class PopupwindowPickCount_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, and unbind uses that null to detect a repeated call.
   */
  private PopupwindowPickCount target;

  /**
   * Together with the three fields below, these views are kept only so that unbind can detach
   * their click listeners.
   */
  private View btnCancelView;

  private View btnOkView;

  private View vSpaceView;

  private View vContentView;

  @UiThread
  public PopupwindowPickCount_ViewBinding(final PopupwindowPickCount target, View source) {
    this.target = target;

    // The view variable is reused for each clickable view in turn.
    View view;
    target.countSelect = Utils.findRequiredViewAsType(source, R.id.count_select, "field 'countSelect'", CountSelect.class);
    // Each findRequiredView call throws when its id is absent, and the quoted text names the
    // method in that error.
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'doCancle'");
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doCancle();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOk, "method 'PickCount'");
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.PickCount();
      }
    });
    view = Utils.findRequiredView(source, R.id.vSpace, "method 'clickSpace'");
    vSpaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSpace();
      }
    });
    // The vContent view needs a listener of its own, because clickContent is what consumes taps on
    // the content.
    view = Utils.findRequiredView(source, R.id.vContent, "method 'clickContent'");
    vContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickContent();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PopupwindowPickCount target = this.target;
    // A second unbind ends here with an IllegalStateException.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.countSelect = null;

    // Removing the listeners stops later clicks from reaching a window that is no longer bound.
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
    vSpaceView.setOnClickListener(null);
    vSpaceView = null;
    vContentView.setOnClickListener(null);
    vContentView = null;
  }
}
