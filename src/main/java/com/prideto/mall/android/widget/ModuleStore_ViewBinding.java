/*
 * Binds the store card's child views from a layout into fields of a ModuleStore and routes two
 * clicks to it: taps on the collect label call collectStore, and taps on the whole store layout
 * call openStore. The constructor looks up each required view by id and casts it to its declared
 * type. It also keeps the two clickable views so unbind can detach their listeners. unbind may run
 * only once after construction, and it nulls every field it set so the views no longer hold the
 * target.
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

public class ModuleStore_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind and used as the marker that the bindings are already released.
   */
  private ModuleStore target;

  private View collectTvView;

  private View storeLayoutView;

  @UiThread
  public ModuleStore_ViewBinding(ModuleStore target) {
    // The widget itself serves as the root under which all ids are searched.
    this(target, target);
  }

  @UiThread
  public ModuleStore_ViewBinding(final ModuleStore target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the quoted field when the id is absent or
    // the view has another type, so a layout change surfaces here instead of as a later null.
    target.logoImageView = Utils.findRequiredViewAsType(source, R.id.store_logo_image_view, "field 'logoImageView'", ImageView.class);
    target.storeNameTv = Utils.findRequiredViewAsType(source, R.id.store_name_tv, "field 'storeNameTv'", TextView.class);
    target.collectCntTv = Utils.findRequiredViewAsType(source, R.id.collect_cnt_tv, "field 'collectCntTv'", TextView.class);
    // Fetched untyped first because the same view is needed both as the cast field and as the
    // click source kept for unbind.
    view = Utils.findRequiredView(source, R.id.collect_tv, "field 'collectTv' and method 'collectStore'");
    target.collectTv = Utils.castView(view, R.id.collect_tv, "field 'collectTv'", TextView.class);
    collectTvView = view;
    // The debouncing listener drops rapid repeat taps, so collectStore runs once per burst of
    // taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collectStore();
      }
    });
    target.proScore = Utils.findRequiredViewAsType(source, R.id.pro_score, "field 'proScore'", TextView.class);
    target.shipScore = Utils.findRequiredViewAsType(source, R.id.ship_score, "field 'shipScore'", TextView.class);
    target.serviceScore = Utils.findRequiredViewAsType(source, R.id.service_score, "field 'serviceScore'", TextView.class);
    target.proScoreHint = Utils.findRequiredViewAsType(source, R.id.pro_score_hint, "field 'proScoreHint'", TextView.class);
    target.serviceScoreHint = Utils.findRequiredViewAsType(source, R.id.service_score_hint, "field 'serviceScoreHint'", TextView.class);
    target.shipScoreHint = Utils.findRequiredViewAsType(source, R.id.ship_score_hint, "field 'shipScoreHint'", TextView.class);
    target.selfSupportLogo = Utils.findRequiredViewAsType(source, R.id.self_support_logo, "field 'selfSupportLogo'", ImageView.class);
    // No field is bound for this view; it only carries the openStore click.
    view = Utils.findRequiredView(source, R.id.store_layout, "method 'openStore'");
    storeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openStore();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModuleStore target = this.target;
    // A second unbind, or one after the target was released, fails fast here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logoImageView = null;
    target.storeNameTv = null;
    target.collectCntTv = null;
    target.collectTv = null;
    target.proScore = null;
    target.shipScore = null;
    target.serviceScore = null;
    target.proScoreHint = null;
    target.serviceScoreHint = null;
    target.shipScoreHint = null;
    target.selfSupportLogo = null;

    // Removing the listeners drops the anonymous classes' captured reference to the target.
    collectTvView.setOnClickListener(null);
    collectTvView = null;
    storeLayoutView.setOnClickListener(null);
    storeLayoutView = null;
  }
}
