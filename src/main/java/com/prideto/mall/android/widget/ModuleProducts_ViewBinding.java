/*
 * Binds the six display views and the after-sales and comment buttons of a ModuleProducts to its
 * fields, looking each one up by id in a source view. It wires those two buttons to applyService
 * and SubmitComment. unbind nulls every bound field and detaches both click listeners.
 */
package com.prideto.mall.android.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prideto.mall.R;

public class ModuleProducts_ViewBinding implements Unbinder {
  private ModuleProducts target;

  /**
   * Both button views are kept so that unbind can remove the listeners set here from the exact
   * same views.
   */
  private View view2131821560;

  private View view2131821561;

  @UiThread
  public ModuleProducts_ViewBinding(final ModuleProducts target, View source) {
    this.target = target;

    View view;
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.presenPriceTv = Utils.findRequiredViewAsType(source, R.id.present_price_tv, "field 'presenPriceTv'", TextView.class);
    target.oriPriceTv = Utils.findRequiredViewAsType(source, R.id.ori_price_tv, "field 'oriPriceTv'", TextView.class);
    target.countTv = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'countTv'", TextView.class);
    target.propertyTv = Utils.findRequiredViewAsType(source, R.id.property_tv, "field 'propertyTv'", TextView.class);
    // Each button is first found as a plain View and then cast to TextView for its field, so a
    // missing id and a wrong type fail with separate messages.
    view = Utils.findRequiredView(source, R.id.apply_service_tv, "field 'applyService' and method 'applyService'");
    target.applyService = Utils.castView(view, R.id.apply_service_tv, "field 'applyService'", TextView.class);
    view2131821560 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.applyService();
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_tv, "field 'btnComment' and method 'SubmitComment'");
    target.btnComment = Utils.castView(view, R.id.comment_tv, "field 'btnComment'", TextView.class);
    view2131821561 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SubmitComment();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModuleProducts target = this.target;
    // Fails on a second call, so each binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.titleTv = null;
    target.presenPriceTv = null;
    target.oriPriceTv = null;
    target.countTv = null;
    target.propertyTv = null;
    target.applyService = null;
    target.btnComment = null;

    view2131821560.setOnClickListener(null);
    view2131821560 = null;
    view2131821561.setOnClickListener(null);
    view2131821561 = null;
  }
}
