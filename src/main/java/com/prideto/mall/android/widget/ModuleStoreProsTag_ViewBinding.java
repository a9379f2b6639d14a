/*
 * Links a ModuleStoreProsTag to its layout. It finds the four count labels and stores them in the
 * widget's fields. It then finds the four tappable layouts and attaches to each a debouncing
 * listener that calls the matching open method. The layouts are kept only here, not in the widget,
 * so unbind can remove their listeners. unbind also nulls the label fields and can run once per
 * binding.
 */
package com.prideto.mall.android.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prideto.mall.R;

public class ModuleStoreProsTag_ViewBinding implements Unbinder {
  private ModuleStoreProsTag target;

  private View allProsLayoutView;
  private View newProsLayoutView;
  private View bestProsLayoutView;
  private View recomLayoutView;

  @UiThread
  public ModuleStoreProsTag_ViewBinding(ModuleStoreProsTag target) {
    // The widget is both the target and the search root, as in ButterKnife.bind(this).
    this(target, target);
  }

  @UiThread
  public ModuleStoreProsTag_ViewBinding(final ModuleStoreProsTag target, View source) {
    this.target = target;

    View view;
    target.allProsValueTv = Utils.findRequiredViewAsType(source, R.id.store_tv1, "field 'allProsValueTv'", TextView.class);
    target.newProsValueTv = Utils.findRequiredViewAsType(source, R.id.store_tv2, "field 'newProsValueTv'", TextView.class);
    target.bestProsValueTv = Utils.findRequiredViewAsType(source, R.id.store_tv3, "field 'bestProsValueTv'", TextView.class);
    target.recomProsValueTv = Utils.findRequiredViewAsType(source, R.id.store_tv4, "field 'recomProsValueTv'", TextView.class);
    // The layout must exist in the inflated view or the lookup fails, and the quoted text names
    // the method that needed it.
    view = Utils.findRequiredView(source, R.id.store_allpros_layout, "method 'openAllPros'");
    allProsLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openAllPros();
      }
    });
    view = Utils.findRequiredView(source, R.id.store_newpros_layout, "method 'openNewPros'");
    newProsLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openNewPros();
      }
    });
    view = Utils.findRequiredView(source, R.id.store_bestpros_layout, "method 'openBestPros'");
    bestProsLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openBestPros();
      }
    });
    view = Utils.findRequiredView(source, R.id.store_recom_layout, "method 'openHotPros'");
    recomLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Only this handler receives the tapped view, because openHotPros declares a View
        // parameter.
        target.openHotPros(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModuleStoreProsTag target = this.target;
    // Running unbind twice throws here, before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.allProsValueTv = null;
    target.newProsValueTv = null;
    target.bestProsValueTv = null;
    target.recomProsValueTv = null;

    allProsLayoutView.setOnClickListener(null);
    allProsLayoutView = null;
    newProsLayoutView.setOnClickListener(null);
    newProsLayoutView = null;
    bestProsLayoutView.setOnClickListener(null);
    bestProsLayoutView = null;
    recomLayoutView.setOnClickListener(null);
    recomLayoutView = null;
  }
}
