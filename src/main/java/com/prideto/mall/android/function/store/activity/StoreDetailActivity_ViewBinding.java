/*
 * Connects a StoreDetailActivity to its layout. The constructor looks up each required view by id,
 * assigns it into the activity's fields, and attaches debounced click listeners. The location
 * layout is routed to openStoreLocation, and the service, QR-code and phone layouts are routed to
 * onClick. The clickable views are kept in fields so unbind can detach their listeners, and unbind
 * also nulls the activity's view fields. unbind may run once; a second call throws.
 */
package com.prideto.mall.android.function.store.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prideto.mall.R;
import com.prideto.mall.android.widget.ModuleStore;
import com.prideto.mall.android.widget.ModuleStoreProsTag;

public class StoreDetailActivity_ViewBinding implements Unbinder {
  private StoreDetailActivity target;

  private View storeLocationLayoutView;
  private View onlineServiceLayoutView;
  private View storeQrcodeLayoutView;
  private View storePhoneLayoutView;

  @UiThread
  public StoreDetailActivity_ViewBinding(StoreDetailActivity target) {
    // Uses the activity window's whole decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreDetailActivity_ViewBinding(final StoreDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type. The quoted text names
    // the field or method in that error.
    target.moduleStore = Utils.findRequiredViewAsType(source, R.id.module_store, "field 'moduleStore'", ModuleStore.class);
    target.parentView = Utils.findRequiredViewAsType(source, R.id.contentview, "field 'parentView'", ViewGroup.class);
    target.moduleStoreProsTag = Utils.findRequiredViewAsType(source, R.id.module_store_pros_tag, "field 'moduleStoreProsTag'", ModuleStoreProsTag.class);
    target.noticetv = Utils.findRequiredViewAsType(source, R.id.notice_tv, "field 'noticetv'", TextView.class);
    target.storeAddressTv = Utils.findRequiredViewAsType(source, R.id.store_address_tv, "field 'storeAddressTv'", TextView.class);
    target.companyNameTv = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'companyNameTv'", TextView.class);
    target.storeOpenDateTv = Utils.findRequiredViewAsType(source, R.id.store_open_date_tv, "field 'storeOpenDateTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.store_location_layout, "method 'openStoreLocation'");
    storeLocationLayoutView = view;
    // The debounced listener ignores a click that lands right after another one, so a quick double
    // tap triggers the action once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openStoreLocation();
      }
    });
    view = Utils.findRequiredView(source, R.id.online_service_layout, "method 'onClick'");
    onlineServiceLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so onClick can tell the three layouts apart by id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.store_qrcode_layout, "method 'onClick'");
    storeQrcodeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.store_phone_layout, "method 'onClick'");
    storePhoneLayoutView = view;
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
    StoreDetailActivity target = this.target;
    // A null target means unbind already ran, so a repeat call fails instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moduleStore = null;
    target.parentView = null;
    target.moduleStoreProsTag = null;
    target.noticetv = null;
    target.storeAddressTv = null;
    target.companyNameTv = null;
    target.storeOpenDateTv = null;

    // Clearing each listener drops its reference to the activity, so these views no longer call
    // into it.
    storeLocationLayoutView.setOnClickListener(null);
    storeLocationLayoutView = null;
    onlineServiceLayoutView.setOnClickListener(null);
    onlineServiceLayoutView = null;
    storeQrcodeLayoutView.setOnClickListener(null);
    storeQrcodeLayoutView = null;
    storePhoneLayoutView.setOnClickListener(null);
    storePhoneLayoutView = null;
  }
}
