/*
 * Binds BaseFragment views. The constructor finds the required error view in the given source
 * view, stores it in the fragment's errorView field and routes debounced clicks to
 * fragmentErrorClick. unbind reverses this and clears the target, so a second call throws
 * IllegalStateException.
 */
package com.prideto.mall.android.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prideto.mall.R;

public class BaseFragment_ViewBinding implements Unbinder {
  private BaseFragment target;

  private View fragmentErrorView;

  @UiThread
  public BaseFragment_ViewBinding(BaseFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, and the message names the field
    // and method that need it.
    view = Utils.findRequiredView(source, R.id.fragment_error_view, "field 'errorView' and method 'fragmentErrorClick'");
    target.errorView = view;
    fragmentErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fragmentErrorClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.errorView = null;

    fragmentErrorView.setOnClickListener(null);
    fragmentErrorView = null;
  }
}
