/*
 * Binds PostRefundLogisticsActivity's annotated fields and click handler to views found under a
 * root view, and undoes the binding in unbind. laySelectCompany and btnSubmit both forward clicks
 * to target.onClick through DebouncingOnClickListener. The one-argument constructor uses the
 * window's decor view as the root, so the activity's layout must be set first. unbind works once;
 * a second call throws IllegalStateException.
 */
package com.prideto.mall.android.function.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prideto.mall.R;
import com.prideto.mall.android.widget.input.MInput;

public class PostRefundLogisticsActivity_ViewBinding implements Unbinder {
  private PostRefundLogisticsActivity target;

  private View laySelectCompanyView;

  private View btnSubmitView;

  @UiThread
  public PostRefundLogisticsActivity_ViewBinding(PostRefundLogisticsActivity target) {
    // The decor view is the root of the whole window, so every id in the layout can be found under
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostRefundLogisticsActivity_ViewBinding(final PostRefundLogisticsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted description if the id is missing or the view
    // has another type.
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tvCompany, "field 'tvCompany'", TextView.class);
    view = Utils.findRequiredView(source, R.id.laySelectCompany, "field 'laySelectCompany' and method 'onClick'");
    target.laySelectCompany = Utils.castView(view, R.id.laySelectCompany, "field 'laySelectCompany'", RelativeLayout.class);
    // Kept so unbind can remove this listener later.
    laySelectCompanyView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, such as a quick double tap on submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.inputOrderId = Utils.findRequiredViewAsType(source, R.id.inputOrderId, "field 'inputOrderId'", MInput.class);
    target.inputPhone = Utils.findRequiredViewAsType(source, R.id.inputPhone, "field 'inputPhone'", MInput.class);
    target.inputReason = Utils.findRequiredViewAsType(source, R.id.inputReason, "field 'inputReason'", MInput.class);
    target.layVerifyImages = Utils.findRequiredViewAsType(source, R.id.layVerifyImages, "field 'layVerifyImages'", LinearLayout.class);
    target.layAll = Utils.findRequiredViewAsType(source, R.id.layAll, "field 'layAll'", LinearLayout.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
    // btnSubmit has no field in the activity; only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onClick'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PostRefundLogisticsActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a repeated call fails the check above.
    this.target = null;

    target.tvCompany = null;
    target.laySelectCompany = null;
    target.inputOrderId = null;
    target.inputPhone = null;
    target.inputReason = null;
    target.layVerifyImages = null;
    target.layAll = null;
    target.spinner = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    laySelectCompanyView.setOnClickListener(null);
    laySelectCompanyView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
