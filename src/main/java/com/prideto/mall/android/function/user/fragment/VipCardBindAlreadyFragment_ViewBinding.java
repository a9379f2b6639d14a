/*
 * Binds a VipCardBindAlreadyFragment's views from its root view, wires click handling for four
 * layouts, and undoes all of it on unbind. The constructor looks up each required view and stores
 * five of them in the fragment's fields. It then attaches a debouncing click listener to four
 * layouts, each forwarding to one of the fragment's handler methods. It keeps its own references
 * to those four clickable views so unbind can detach their listeners after the fragment's fields
 * are cleared. The base binding runs first on construction and last on unbind.
 */
package com.prideto.mall.android.function.user.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prideto.mall.R;
import com.prideto.mall.android.base.BaseFragment_ViewBinding;

public class VipCardBindAlreadyFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Used only to detect a repeated unbind; it becomes null once unbind runs.
   */
  private VipCardBindAlreadyFragment target;

  private View layRechargeView;
  private View layConsumeRecordView;
  private View layDiscountView;
  private View layHelpView;

  @UiThread
  public VipCardBindAlreadyFragment_ViewBinding(final VipCardBindAlreadyFragment target,
      View source) {
    super(target, source);

    this.target = target;

    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
    target.tvVipCardBalance = Utils.findRequiredViewAsType(source, R.id.tvVipCardBalance, "field 'tvVipCardBalance'", TextView.class);
    target.tvVipCardNo = Utils.findRequiredViewAsType(source, R.id.tvVipCardNo, "field 'tvVipCardNo'", TextView.class);
    target.tvVipCardScore = Utils.findRequiredViewAsType(source, R.id.tvVipCardScore, "field 'tvVipCardScore'", TextView.class);
    target.layAll = Utils.findRequiredViewAsType(source, R.id.layAll, "field 'layAll'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.layRecharge, "method 'onLayRechargeClicked'");
    layRechargeView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so one rapid double
    // tap runs the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayRechargeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.layConsumeRecord, "method 'onLayConsumeRecordClicked'");
    layConsumeRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayConsumeRecordClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.layDiscount, "method 'onLayDiscountClicked'");
    layDiscountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayDiscountClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.layHelp, "method 'onLayHelpClicked'");
    layHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayHelpClicked();
      }
    });
  }

  @Override
  public void unbind() {
    VipCardBindAlreadyFragment target = this.target;
    // A second unbind throws here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLogo = null;
    target.tvVipCardBalance = null;
    target.tvVipCardNo = null;
    target.tvVipCardScore = null;
    target.layAll = null;

    // The listeners capture target, so removing them stops clicks on these views from reaching the
    // fragment after unbind.
    layRechargeView.setOnClickListener(null);
    layRechargeView = null;
    layConsumeRecordView.setOnClickListener(null);
    layConsumeRecordView = null;
    layDiscountView.setOnClickListener(null);
    layDiscountView = null;
    layHelpView.setOnClickListener(null);
    layHelpView = null;

    super.unbind();
  }
}
