/*
 * Binds the views of the MineFragment layout into the fragment's fields and wires click handlers
 * to the fragment's navigation methods, then undoes all of it in unbind. The constructor looks up
 * each view by resource id under the source view, assigns it to the target field (casting where a
 * typed field needs it), and for each clickable view keeps the view in a private field and
 * attaches a listener that forwards to a method on the target. unbind reverses this: it nulls the
 * target's fields, detaches each stored listener, drops the stored views and finally lets the base
 * binding clean up. The constructor must have run before unbind, and unbind may succeed only once.
 */
package com.prideto.mall.android.function.user.fragment;

import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prideto.mall.R;
import com.prideto.mall.android.base.BaseFragment_ViewBinding;
import com.prideto.mall.android.function.main.widget.flowdata.RecommendProductView;
import com.prideto.mall.android.widget.CountTextView;

public class MineFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Fragment whose fields are filled in; it stays set until unbind, and a null value marks the
   * bindings as already cleared.
   */
  private MineFragment target;

  /**
   * Each of these views is kept only so unbind can remove its click listener; several of them,
   * such as layMessage or login_layout, have no field on the fragment at all, so this is the only
   * reference the binding holds.
   */
  private View usernameView;
  private View userheadView;
  private View orderWaitPayView;
  private View orderWaitShipView;
  private View orderWaitAcceptView;
  private View orderWaitCommentView;
  private View orderWaitServiceView;
  private View makeOrderView;
  private View layMessageView;
  private View integralLayoutView;
  private View rechargeLayoutView;
  private View commissionLayoutView;
  private View showAllOrdersView;
  private View loginLayoutView;
  private View accountManagerView;
  private View couponLayoutView;
  private View companyCardLayoutView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    // The base binding runs first, and its unbind is called last in this class's unbind, so the
    // base's bindings are set up before and torn down after the ones here.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the described field when the
    // id is absent from the layout, so every id used here must exist in the inflated view.
    target.nestScrollView = Utils.findRequiredViewAsType(source, R.id.nestScrollView, "field 'nestScrollView'", NestedScrollView.class);
    target.layTitle = Utils.findRequiredViewAsType(source, R.id.layTitle, "field 'layTitle'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.vDivider = Utils.findRequiredView(source, R.id.vTitleDivider, "field 'vDivider'");
    // One local variable is reused for every clickable lookup; here the same view feeds both the
    // nameTv field and the goLogin handler.
    View view = Utils.findRequiredView(source, R.id.username_tv, "field 'nameTv' and method 'goLogin'");
    target.nameTv = Utils.castView(view, R.id.username_tv, "field 'nameTv'", TextView.class);
    usernameView = view;
    // A DebouncingOnClickListener drops rapid repeat clicks, so a double tap opens the login
    // screen only once; the anonymous class captures the final target parameter, which is why
    // unbind must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goLogin();
      }
    });
    // The head image, the name text and login_layout all route to goLogin, so changing that method
    // changes all three entry points.
    view = Utils.findRequiredView(source, R.id.userhead_iv, "field 'headIv' and method 'goLogin'");
    target.headIv = Utils.castView(view, R.id.userhead_iv, "field 'headIv'", ImageView.class);
    userheadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goLogin();
      }
    });
    target.messageCenterIv = Utils.findRequiredViewAsType(source, R.id.message_center_imgv, "field 'messageCenterIv'", ImageView.class);
    target.balanceTv = Utils.findRequiredViewAsType(source, R.id.balance_tv, "field 'balanceTv'", TextView.class);
    target.comissionTv = Utils.findRequiredViewAsType(source, R.id.commission_tv, "field 'comissionTv'", TextView.class);
    target.couponTv = Utils.findRequiredViewAsType(source, R.id.coupon_tv, "field 'couponTv'", TextView.class);
    target.integralTv = Utils.findRequiredViewAsType(source, R.id.integral_tv, "field 'integralTv'", TextView.class);
    target.companyCardTv = Utils.findRequiredViewAsType(source, R.id.company_card_tv, "field 'companyCardTv'", TextView.class);
    target.recyclerViewTool = Utils.findRequiredViewAsType(source, R.id.tools_recycler_view, "field 'recyclerViewTool'", RecyclerView.class);
    target.recyclerViewFund = Utils.findRequiredViewAsType(source, R.id.recyclerViewFund, "field 'recyclerViewFund'", RecyclerView.class);
    target.layBusinessManager = Utils.findRequiredViewAsType(source, R.id.layBusinessManager, "field 'layBusinessManager'", LinearLayout.class);
    target.recycler_view_business = Utils.findRequiredViewAsType(source, R.id.recycler_view_business, "field 'recycler_view_business'", RecyclerView.class);
    // The clickable layout view itself is cast to CountTextView, so in the layout the view with
    // this id must be a CountTextView or castView throws.
    view = Utils.findRequiredView(source, R.id.order_wait_pay_layout, "field 'waitPayTv' and method 'openOrderActivityWaitPay'");
    target.waitPayTv = Utils.castView(view, R.id.order_wait_pay_layout, "field 'waitPayTv'", CountTextView.class);
    orderWaitPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openOrderActivityWaitPay();
      }
    });
    view = Utils.findRequiredView(source, R.id.order_wait_ship_layout, "field 'waitShipTv' and method 'openOrderActivityWaitShip'");
    target.waitShipTv = Utils.castView(view, R.id.order_wait_ship_layout, "field 'waitShipTv'", CountTextView.class);
    orderWaitShipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openOrderActivityWaitShip();
      }
    });
    view = Utils.findRequiredView(source, R.id.order_wait_accept_layout, "field 'waitAcceptTv' and method 'openOrderActivityWaitAccept'");
    target.waitAcceptTv = Utils.castView(view, R.id.order_wait_accept_layout, "field 'waitAcceptTv'", CountTextView.class);
    orderWaitAcceptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openOrderActivityWaitAccept();
      }
    });
    view = Utils.findRequiredView(source, R.id.order_wait_comment_layout, "field 'waitCommentTv' and method 'openOrderActivityWaitComment'");
    target.waitCommentTv = Utils.castView(view, R.id.order_wait_comment_layout, "field 'waitCommentTv'", CountTextView.class);
    orderWaitCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openOrderActivityWaitComment();
      }
    });
    // The after-service counter opens openAfterService rather than one of the openOrderActivity
    // methods used by the four counters above.
    view = Utils.findRequiredView(source, R.id.order_wait_service_layout, "field 'waitServiceTv' and method 'openAfterService'");
    target.waitServiceTv = Utils.castView(view, R.id.order_wait_service_layout, "field 'waitServiceTv'", CountTextView.class);
    orderWaitServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openAfterService();
      }
    });
    view = Utils.findRequiredView(source, R.id.mMakeOrderTv, "field 'mMakeOrderTv' and method 'sellerMakeOrder'");
    // Stored as a plain View, with no cast, so any view type in the layout is accepted here.
    target.mMakeOrderTv = view;
    makeOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sellerMakeOrder();
      }
    });
    target.recommendProductView = Utils.findRequiredViewAsType(source, R.id.recommendView, "field 'recommendProductView'", RecommendProductView.class);
    // From here on the views are bound only for clicks; the fragment gets no field for them.
    view = Utils.findRequiredView(source, R.id.layMessage, "method 'openMessageCenter'");
    layMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openMessageCenter();
      }
    });
    view = Utils.findRequiredView(source, R.id.integral_layout, "method 'openIntegralMall'");
    integralLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openIntegralMall();
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge_layout, "method 'openRecharge'");
    rechargeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openRecharge();
      }
    });
    view = Utils.findRequiredView(source, R.id.commission_layout, "method 'openComission'");
    commissionLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openComission();
      }
    });
    view = Utils.findRequiredView(source, R.id.show_all_orders_tv, "method 'openOrderActivity'");
    showAllOrdersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openOrderActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_layout, "method 'goLogin'");
    loginLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goLogin();
      }
    });
    // Unlike the views above, this entry calls goLoginOrAccountManager, leaving the choice between
    // logging in and account management to the fragment.
    view = Utils.findRequiredView(source, R.id.account_manager_tv, "method 'goLoginOrAccountManager'");
    accountManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goLoginOrAccountManager();
      }
    });
    view = Utils.findRequiredView(source, R.id.coupon_layout, "method 'openCouponActivity'");
    couponLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openCouponActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.company_card_layout, "method 'openCompanyCardActivity'");
    companyCardLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openCompanyCardActivity();
      }
    });
  }

  @Override
  public void unbind() {
    // Reads the target into a local so the field can be cleared before the fragment's fields are
    // nulled.
    MineFragment target = this.target;
    // A second unbind finds target already null and fails fast instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nestScrollView = null;
    target.layTitle = null;
    target.tvTitle = null;
    target.vDivider = null;
    target.nameTv = null;
    target.headIv = null;
    target.messageCenterIv = null;
    target.balanceTv = null;
    target.comissionTv = null;
    target.couponTv = null;
    target.integralTv = null;
    target.companyCardTv = null;
    target.recyclerViewTool = null;
    target.recyclerViewFund = null;
    target.layBusinessManager = null;
    target.recycler_view_business = null;
    target.waitPayTv = null;
    target.waitShipTv = null;
    target.waitAcceptTv = null;
    target.waitCommentTv = null;
    target.waitServiceTv = null;
    target.mMakeOrderTv = null;
    target.recommendProductView = null;

    // Removing each listener breaks the reference from the view back to the fragment held by the
    // anonymous listener, so the views no longer keep the fragment reachable.
    usernameView.setOnClickListener(null);
    usernameView = null;
    userheadView.setOnClickListener(null);
    userheadView = null;
    orderWaitPayView.setOnClickListener(null);
    orderWaitPayView = null;
    orderWaitShipView.setOnClickListener(null);
    orderWaitShipView = null;
    orderWaitAcceptView.setOnClickListener(null);
    orderWaitAcceptView = null;
    orderWaitCommentView.setOnClickListener(null);
    orderWaitCommentView = null;
    orderWaitServiceView.setOnClickListener(null);
    orderWaitServiceView = null;
    makeOrderView.setOnClickListener(null);
    makeOrderView = null;
    layMessageView.setOnClickListener(null);
    layMessageView = null;
    integralLayoutView.setOnClickListener(null);
    integralLayoutView = null;
    rechargeLayoutView.setOnClickListener(null);
    rechargeLayoutView = null;
    commissionLayoutView.setOnClickListener(null);
    commissionLayoutView = null;
    showAllOrdersView.setOnClickListener(null);
    showAllOrdersView = null;
    loginLayoutView.setOnClickListener(null);
    loginLayoutView = null;
    accountManagerView.setOnClickListener(null);
    accountManagerView = null;
    couponLayoutView.setOnClickListener(null);
    couponLayoutView = null;
    companyCardLayoutView.setOnClickListener(null);
    companyCardLayoutView = null;

    // Called last, matching the constructor where super ran first.
    super.unbind();
  }
}
