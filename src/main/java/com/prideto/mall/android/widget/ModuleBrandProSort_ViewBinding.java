// Generated code from Butter Knife. Do not modify!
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
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the sort bar's default button, three text labels and six up/down arrow images to the
 * target. Clicks on the default button and on the price, sales and time rows all go to
 * target.onViewClicked, which must tell them apart by the clicked view. The four view fields keep
 * the clickable views so unbind can detach their listeners.
 */
public class ModuleBrandProSort_ViewBinding implements Unbinder {
  private ModuleBrandProSort target;

  /**
   * Holds the default-sort button so unbind can remove its click listener; the next three fields
   * do the same for the price, sales and time rows.
   */
  private View view2131821854;

  private View view2131821855;

  private View view2131821858;

  private View view2131821862;

  @UiThread
  public ModuleBrandProSort_ViewBinding(ModuleBrandProSort target) {
    this(target, target);
  }

  @UiThread
  public ModuleBrandProSort_ViewBinding(final ModuleBrandProSort target, View source) {
    this.target = target;

    View view;
    // This view is both stored in a field and given a click handler, so it is found once and then
    // cast to TextView.
    view = Utils.findRequiredView(source, R.id.btnSortDefault, "field 'btnSortDefault' and method 'onViewClicked'");
    target.btnSortDefault = Utils.castView(view, R.id.btnSortDefault, "field 'btnSortDefault'", TextView.class);
    view2131821854 = view;
    // Each handler passes the clicked view to onViewClicked; the same method serves all four
    // views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.ivRankPriceUp = Utils.findRequiredViewAsType(source, R.id.ivRankPriceUp, "field 'ivRankPriceUp'", ImageView.class);
    target.ivRankPriceDown = Utils.findRequiredViewAsType(source, R.id.ivRankPriceDown, "field 'ivRankPriceDown'", ImageView.class);
    target.tvSale = Utils.findRequiredViewAsType(source, R.id.tvSale, "field 'tvSale'", TextView.class);
    target.ivRankSaleUp = Utils.findRequiredViewAsType(source, R.id.ivRankSaleUp, "field 'ivRankSaleUp'", ImageView.class);
    target.ivRankSaleDown = Utils.findRequiredViewAsType(source, R.id.ivRankSaleDown, "field 'ivRankSaleDown'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.ivRankTimeUp = Utils.findRequiredViewAsType(source, R.id.ivRankTimeUp, "field 'ivRankTimeUp'", ImageView.class);
    target.ivRankTimeDown = Utils.findRequiredViewAsType(source, R.id.ivRankTimeDown, "field 'ivRankTimeDown'", ImageView.class);
    // The sort rows only receive click handlers and are not stored on the target.
    view = Utils.findRequiredView(source, R.id.laySortPrice, "method 'onViewClicked'");
    view2131821855 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.laySortSale, "method 'onViewClicked'");
    view2131821858 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.laySortTime, "method 'onViewClicked'");
    view2131821862 = view;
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
    ModuleBrandProSort target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSortDefault = null;
    target.tvPrice = null;
    target.ivRankPriceUp = null;
    target.ivRankPriceDown = null;
    target.tvSale = null;
    target.ivRankSaleUp = null;
    target.ivRankSaleDown = null;
    target.tvTime = null;
    target.ivRankTimeUp = null;
    target.ivRankTimeDown = null;

    // Removing the listeners means the views no longer reference the target after unbinding.
    view2131821854.setOnClickListener(null);
    view2131821854 = null;
    view2131821855.setOnClickListener(null);
    view2131821855 = null;
    view2131821858.setOnClickListener(null);
    view2131821858 = null;
    view2131821862.setOnClickListener(null);
    view2131821862 = null;
  }
}
