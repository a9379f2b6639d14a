/*
 * Wires GiftPackProVH's view fields to the views in its inflated layout and sends taps on the buy
 * button to ClickBuyGiftPackPro. unbind undoes all of this, and it may run only once.
 */
package com.prideto.mall.android.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prideto.mall.R;

public class GiftPackProVH_ViewBinding implements Unbinder {
  private GiftPackProVH target;

  /**
   * Kept so unbind can detach the listener from the buy button.
   */
  private View btnBuyView;

  @UiThread
  public GiftPackProVH_ViewBinding(final GiftPackProVH target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the layout lacks the id or the view has
    // a different type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvActivityTime = Utils.findRequiredViewAsType(source, R.id.tvActivityTime, "field 'tvActivityTime'", TextView.class);
    target.tvPriceOri = Utils.findRequiredViewAsType(source, R.id.tvPriceOri, "field 'tvPriceOri'", TextView.class);
    target.tvPriceGiftPack = Utils.findRequiredViewAsType(source, R.id.tvPriceGiftPack, "field 'tvPriceGiftPack'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnBuy, "method 'ClickBuyGiftPackPro'");
    btnBuyView = view;
    // The debouncing listener drops taps that come in quick succession, so a burst of taps
    // triggers only one buy callback.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickBuyGiftPackPro();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftPackProVH target = this.target;
    // A second unbind call fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvTitle = null;
    target.tvActivityTime = null;
    target.tvPriceOri = null;
    target.tvPriceGiftPack = null;

    btnBuyView.setOnClickListener(null);
    btnBuyView = null;
  }
}
