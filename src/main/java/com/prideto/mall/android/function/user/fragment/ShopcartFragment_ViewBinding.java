/*
 * Connects ShopcartFragment's annotated view fields and click handlers to views found under the
 * given root, and undoes that in unbind. The constructor finds each ID as a required view, casts
 * it to the field's declared type, and for the four clickable views keeps a private reference so
 * unbind can remove their listeners later. Clicks go through DebouncingOnClickListener, which
 * forwards to onActionClick, onBackPress, goPay and nodataClick.
 */
package com.prideto.mall.android.function.user.fragment;

import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prideto.mall.R;
import com.prideto.mall.android.base.BaseFragment_ViewBinding;

public class ShopcartFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Set to null by unbind; a second unbind then throws.
   */
  private ShopcartFragment target;

  /**
   * These references exist only so unbind can clear the listeners it set.
   */
  private View editTvView;
  private View backBtnView;
  private View goPayBtnView;
  private View nodataLayoutView;

  @UiThread
  public ShopcartFragment_ViewBinding(final ShopcartFragment target, View source) {
    // The base binding sets up the inherited fields first.
    super(target, source);

    this.target = target;

    View view;
    // If the view is missing, findRequiredView throws, and its message names the field and method
    // from this description.
    view = Utils.findRequiredView(source, R.id.edit_tv, "field 'editTv' and method 'onActionClick'");
    target.editTv = Utils.castView(view, R.id.edit_tv, "field 'editTv'", TextView.class);
    editTvView = view;
    // ButterKnife's debouncing listener drops further clicks until the current one has been
    // processed on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backView' and method 'onBackPress'");
    // back_btn is stored as a plain View, so no cast is needed.
    target.backView = view;
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPress();
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.vh_container, "field 'container'", LinearLayout.class);
    target.allCheckBox = Utils.findRequiredViewAsType(source, R.id.all_check_box, "field 'allCheckBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.go_pay_btn, "field 'goPayBtn' and method 'goPay'");
    target.goPayBtn = Utils.castView(view, R.id.go_pay_btn, "field 'goPayBtn'", TextView.class);
    goPayBtnView = view;
    // The fragment's performClick on this view also comes through here to goPay.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goPay();
      }
    });
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    target.bottomView = Utils.findRequiredView(source, R.id.shopcart_bottom_layout, "field 'bottomView'");
    view = Utils.findRequiredView(source, R.id.nodata_layout, "field 'nodataLayout' and method 'nodataClick'");
    target.nodataLayout = Utils.castView(view, R.id.nodata_layout, "field 'nodataLayout'", TextView.class);
    nodataLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nodataClick();
      }
    });
  }

  @Override
  public void unbind() {
    ShopcartFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared before the listeners, and the base class unbinds last.
    target.editTv = null;
    target.backView = null;
    target.scrollView = null;
    target.container = null;
    target.allCheckBox = null;
    target.goPayBtn = null;
    target.priceTv = null;
    target.bottomView = null;
    target.nodataLayout = null;

    editTvView.setOnClickListener(null);
    editTvView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    goPayBtnView.setOnClickListener(null);
    goPayBtnView = null;
    nodataLayoutView.setOnClickListener(null);
    nodataLayoutView = null;

    super.unbind();
  }
}
