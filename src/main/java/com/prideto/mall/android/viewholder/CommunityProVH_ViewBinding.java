/*
 * Wires CommunityProVH's five annotated fields to its row layout and routes taps on the buy icon
 * to clickBuy. The buy view is kept in its own field so that unbind can remove the listener it
 * installed.
 */
package com.prideto.mall.android.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prideto.mall.R;

public class CommunityProVH_ViewBinding implements Unbinder {
  private CommunityProVH target;

  private View ivBuyView;

  @UiThread
  public CommunityProVH_ViewBinding(final CommunityProVH target, View source) {
    this.target = target;

    target.ivPro = Utils.findRequiredViewAsType(source, R.id.ivPro, "field 'ivPro'", ImageView.class);
    target.tvProTitle = Utils.findRequiredViewAsType(source, R.id.tvProTitle, "field 'tvProTitle'", TextView.class);
    target.tvSaleNum = Utils.findRequiredViewAsType(source, R.id.tvSaleNum, "field 'tvSaleNum'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvPriceOld = Utils.findRequiredViewAsType(source, R.id.tvPriceOld, "field 'tvPriceOld'", TextView.class);
    ivBuyView = Utils.findRequiredView(source, R.id.ivBuy, "method 'clickBuy'");
    // The debouncing listener drops clicks that arrive before the main thread has run the
    // re-enable posted by the previous click, so a fast double tap calls clickBuy once.
    ivBuyView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBuy();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityProVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPro = null;
    target.tvProTitle = null;
    target.tvSaleNum = null;
    target.tvPrice = null;
    target.tvPriceOld = null;

    // Removing the listener releases the anonymous class's reference to the holder before the view
    // field is cleared.
    ivBuyView.setOnClickListener(null);
    ivBuyView = null;
  }
}
