/*
 * Connects the order-confirmation screen's views to fields of a GenerateOrderActivity and routes
 * four clickable views to its methods. The constructor looks up each view by resource id under a
 * source view. Utils throws if a required view is missing, and each description string names the
 * field or method for that error. Clicks go through DebouncingOnClickListener instances to
 * goChooseAddress, createOrder, openAddress and openGift. unbind undoes all of this and may be
 * called only once per instance.
 */
package com.prideto.mall.android.function.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prideto.mall.R;

public class GenerateOrderActivity_ViewBinding implements Unbinder {
  private GenerateOrderActivity target;

  /**
   * The four clickable views are held here only so that unbind can detach their listeners later;
   * the target's own fields are cleared separately.
   */
  private View noAddressView;
  private View payBtnView;
  private View contentView;
  private View giftLayoutView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's layout must already be set
   * before this constructor runs, or the required lookups throw.
   */
  @UiThread
  public GenerateOrderActivity_ViewBinding(GenerateOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GenerateOrderActivity_ViewBinding(final GenerateOrderActivity target, View source) {
    // The target is kept so that unbind can null its fields; a non-null target is what marks this
    // binding as still active.
    this.target = target;

    target.payVhContainer = Utils.findRequiredViewAsType(source, R.id.container_layout, "field 'payVhContainer'", LinearLayout.class);
    target.scrollChild = Utils.findRequiredView(source, R.id.scrollview_child, "field 'scrollChild'");
    target.totalPriceTv = Utils.findRequiredViewAsType(source, R.id.total_price_tv, "field 'totalPriceTv'", TextView.class);
    target.receiverTv = Utils.findRequiredViewAsType(source, R.id.receiver_tv, "field 'receiverTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    target.addressLayout = Utils.findRequiredView(source, R.id.address_layout_in_pay, "field 'addressLayout'");
    target.selectAddressTv = Utils.findRequiredViewAsType(source, R.id.select_address_tv, "field 'selectAddressTv'", TextView.class);
    target.mIdentifyInputLayout = Utils.findRequiredView(source, R.id.mIdentifyInputLayout, "field 'mIdentifyInputLayout'");
    target.mIdentifyEet = Utils.findRequiredViewAsType(source, R.id.mIdentifyEet, "field 'mIdentifyEet'", EditText.class);
    target.giftTv = Utils.findRequiredViewAsType(source, R.id.gift_tv, "field 'giftTv'", TextView.class);
    target.redPagerCountTv = Utils.findRequiredViewAsType(source, R.id.redpager_useable_cnt_tv, "field 'redPagerCountTv'", TextView.class);
    target.integralEnableView = Utils.findRequiredView(source, R.id.integral_enable_layout, "field 'integralEnableView'");
    target.integralPriceTv = Utils.findRequiredViewAsType(source, R.id.integral_price_tv, "field 'integralPriceTv'", TextView.class);
    target.integralCb = Utils.findRequiredViewAsType(source, R.id.integral_cb, "field 'integralCb'", CheckBox.class);
    // no_address_tv is both a field and a click target, so it is found once untyped and then cast,
    // and the description names both uses for clearer errors.
    View view = Utils.findRequiredView(source, R.id.no_address_tv, "field 'noAddressTv' and method 'goChooseAddress'");
    target.noAddressTv = Utils.castView(view, R.id.no_address_tv, "field 'noAddressTv'", TextView.class);
    noAddressView = view;
    // The debouncing listener ignores a tap that arrives right after another handled tap, so a
    // quick double tap does not call goChooseAddress twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goChooseAddress();
      }
    });
    target.prosPriceTv = Utils.findRequiredViewAsType(source, R.id.pros_price_tv, "field 'prosPriceTv'", TextView.class);
    target.transportPriceTv = Utils.findRequiredViewAsType(source, R.id.transport_price_tv, "field 'transportPriceTv'", TextView.class);
    target.invoicePriceTv = Utils.findRequiredViewAsType(source, R.id.invoice_price_tv, "field 'invoicePriceTv'", TextView.class);
    target.giftDiscountTv = Utils.findRequiredViewAsType(source, R.id.gift_price_tv, "field 'giftDiscountTv'", TextView.class);
    // The pay button has no field on the target, so only this local reference is kept, and only to
    // clear its listener in unbind.
    view = Utils.findRequiredView(source, R.id.pay_btn, "method 'createOrder'");
    payBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createOrder();
      }
    });
    // The contentview tap opens the address choice through openAddress, separately from the
    // no-address text above.
    view = Utils.findRequiredView(source, R.id.contentview, "method 'openAddress'");
    contentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openAddress();
      }
    });
    view = Utils.findRequiredView(source, R.id.gift_layout, "method 'openGift'");
    giftLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openGift();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field is nulled before any other work, so a second
    // call fails with "Bindings already cleared." instead of touching views again.
    GenerateOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's view fields lets the views be released even if the activity object
    // stays reachable.
    target.payVhContainer = null;
    target.scrollChild = null;
    target.totalPriceTv = null;
    target.receiverTv = null;
    target.addressTv = null;
    target.phoneTv = null;
    target.addressLayout = null;
    target.selectAddressTv = null;
    target.mIdentifyInputLayout = null;
    target.mIdentifyEet = null;
    target.giftTv = null;
    target.redPagerCountTv = null;
    target.integralEnableView = null;
    target.integralPriceTv = null;
    target.integralCb = null;
    target.noAddressTv = null;
    target.prosPriceTv = null;
    target.transportPriceTv = null;
    target.invoicePriceTv = null;
    target.giftDiscountTv = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // captures target and would otherwise keep it reachable from the view.
    noAddressView.setOnClickListener(null);
    noAddressView = null;
    payBtnView.setOnClickListener(null);
    payBtnView = null;
    contentView.setOnClickListener(null);
    contentView = null;
    giftLayoutView.setOnClickListener(null);
    giftLayoutView = null;
  }
}
