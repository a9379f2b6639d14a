/*
 * Connects BusinessManagerShopVH to its inflated row for ButterKnife. The constructor looks up
 * each bound view by id and writes it into the holder's fields. It also routes clicks on the pass,
 * sold-out and user query buttons to onViewClicked. unbind undoes this, and the three clickable
 * views are also kept here so their listeners can be detached after the holder's fields are
 * cleared.
 */
package com.prideto.mall.android.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prideto.mall.R;

public class BusinessManagerShopVH_ViewBinding implements Unbinder {
  private BusinessManagerShopVH target;

  private View btnPassView;
  private View btnSoldOutView;
  private View btnQueryUsersView;

  @UiThread
  public BusinessManagerShopVH_ViewBinding(final BusinessManagerShopVH target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field when the id is missing or the view
    // has the wrong type, so a layout mismatch shows up at bind time rather than later as a null.
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tvShopName, "field 'tvShopName'", TextView.class);
    target.tvCommunityLogo = Utils.findRequiredViewAsType(source, R.id.tvCommunityLogo, "field 'tvCommunityLogo'", TextView.class);
    target.tvCheckStatus = Utils.findRequiredViewAsType(source, R.id.tvCheckStatus, "field 'tvCheckStatus'", TextView.class);
    target.tvEarnGifts = Utils.findRequiredViewAsType(source, R.id.tvEarnGifts, "field 'tvEarnGifts'", TextView.class);
    target.tvMoneyLimit = Utils.findRequiredViewAsType(source, R.id.tvMoneyLimit, "field 'tvMoneyLimit'", TextView.class);
    target.tvMakeOrder = Utils.findRequiredViewAsType(source, R.id.tvMakeOrder, "field 'tvMakeOrder'", TextView.class);
    // The button is fetched as a plain View first, so one reference can serve both the typed field
    // and the click listener.
    view = Utils.findRequiredView(source, R.id.btnPass, "field 'btnPass' and method 'onViewClicked'");
    target.btnPass = Utils.castView(view, R.id.btnPass, "field 'btnPass'", TextView.class);
    btnPassView = view;
    // The debouncing listener ignores clicks that arrive before it is re-enabled on the main
    // thread, so a fast double tap produces a single onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSoldOut, "field 'btnSoldOut' and method 'onViewClicked'");
    target.btnSoldOut = Utils.castView(view, R.id.btnSoldOut, "field 'btnSoldOut'", TextView.class);
    btnSoldOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRefuse = Utils.findRequiredViewAsType(source, R.id.tvRefuse, "field 'tvRefuse'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnQueryUsers, "field 'btnQueryUsers' and method 'onViewClicked'");
    target.btnQueryUsers = Utils.castView(view, R.id.btnQueryUsers, "field 'btnQueryUsers'", TextView.class);
    btnQueryUsersView = view;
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
    BusinessManagerShopVH target = this.target;
    // target is cleared before anything else, so a second unbind fails loudly instead of acting on
    // a holder that is no longer bound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvShopName = null;
    target.tvCommunityLogo = null;
    target.tvCheckStatus = null;
    target.tvEarnGifts = null;
    target.tvMoneyLimit = null;
    target.tvMakeOrder = null;
    target.btnPass = null;
    target.btnSoldOut = null;
    target.tvRefuse = null;
    target.btnQueryUsers = null;

    // Removing the listeners stops these views from keeping the holder reachable after unbind.
    btnPassView.setOnClickListener(null);
    btnPassView = null;
    btnSoldOutView.setOnClickListener(null);
    btnSoldOutView = null;
    btnQueryUsersView.setOnClickListener(null);
    btnQueryUsersView = null;
  }
}
