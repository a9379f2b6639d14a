/*
 * Wires VipCardBindActivity's three fields and its submit click handler to the layout, and clears
 * them on unbind. Each lookup is required, so a missing id or a wrong view type fails at bind
 * time.
 */
package com.prideto.mall.android.function.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prideto.mall.R;
import com.prideto.mall.android.widget.input.MInput;

public class VipCardBindActivity_ViewBinding implements Unbinder {
  private VipCardBindActivity target;

  private View btnSubmitView;

  @UiThread
  public VipCardBindActivity_ViewBinding(VipCardBindActivity target) {
    // Searches from the decor view, so binding must follow setting the content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipCardBindActivity_ViewBinding(final VipCardBindActivity target, View source) {
    this.target = target;

    View view;
    target.inPutMobile = Utils.findRequiredViewAsType(source, R.id.inPutMobile, "field 'inPutMobile'", MInput.class);
    target.inPutCardNum = Utils.findRequiredViewAsType(source, R.id.inPutCardNum, "field 'inPutCardNum'", MInput.class);
    target.tvBindNoneTip = Utils.findRequiredViewAsType(source, R.id.tvBindNoneTip, "field 'tvBindNoneTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onViewClicked'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is handed to onViewClicked, which casts it to ProgressButton.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VipCardBindActivity target = this.target;
    // target is null after the first unbind, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inPutMobile = null;
    target.inPutCardNum = null;
    target.tvBindNoneTip = null;

    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
