/*
 * Extends the base product binding with the cart row's own views and two click targets: the delete
 * button and the property row. The superclass constructor runs first and binds the shared product
 * views from the same source, and then this class adds its own. unbind reverses that order,
 * clearing this class's fields and listeners before delegating to the base unbind, and it may be
 * called only once.
 */
package com.prideto.mall.android.widget;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prideto.mall.R;
import com.prideto.mall.android.function.product.widget.CountSelect;
import com.prideto.mall.android.function.product.widget.ProductLayoutBase_ViewBinding;

public class ProductLayoutInCart_ViewBinding extends ProductLayoutBase_ViewBinding {
  /**
   * Kept separately from the base binding's reference so each level checks and clears its own.
   */
  private ProductLayoutInCart target;

  private View shopcartDeleteBtnView;

  private View layChangePropertyView;

  @UiThread
  public ProductLayoutInCart_ViewBinding(ProductLayoutInCart target) {
    this(target, target);
  }

  @UiThread
  public ProductLayoutInCart_ViewBinding(final ProductLayoutInCart target, View source) {
    // Base fields are bound before this class's, from the same root view.
    super(target, source);

    this.target = target;

    View view;
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
    // Bound as plain views with no cast, so any view type in the layout is accepted.
    target.editLayout = Utils.findRequiredView(source, R.id.shopcart_edit_layout, "field 'editLayout'");
    target.normalLayout = Utils.findRequiredView(source, R.id.shopcart_normal_layout, "field 'normalLayout'");
    target.countSelect = Utils.findRequiredViewAsType(source, R.id.count_select, "field 'countSelect'", CountSelect.class);
    target.changeAblePropertyTv = Utils.findRequiredViewAsType(source, R.id.changeable_property_tv, "field 'changeAblePropertyTv'", TextView.class);
    target.ivArrowChangeProperty = Utils.findRequiredViewAsType(source, R.id.ivArrowChangeProperty, "field 'ivArrowChangeProperty'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.shopcart_delete_btn, "field 'shopcartDeleteBtn' and method 'shopcartDelete'");
    target.shopcartDeleteBtn = Utils.castView(view, R.id.shopcart_delete_btn, "field 'shopcartDeleteBtn'", TextView.class);
    shopcartDeleteBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shopcartDelete();
      }
    });
    target.mCartDiscountTv = Utils.findRequiredViewAsType(source, R.id.mCartDiscountTv, "field 'mCartDiscountTv'", TextView.class);
    target.tvEnoughTip = Utils.findRequiredViewAsType(source, R.id.tvEnoughTip, "field 'tvEnoughTip'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    // This row has no field; its tap passes the clicked view on to showProductAttrSelectDialog.
    view = Utils.findRequiredView(source, R.id.layChangeProperty, "method 'showProductAttrSelectDialog'");
    layChangePropertyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showProductAttrSelectDialog(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProductLayoutInCart target = this.target;
    // A second unbind fails here, before the base binding is reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBox = null;
    target.editLayout = null;
    target.normalLayout = null;
    target.countSelect = null;
    target.changeAblePropertyTv = null;
    target.ivArrowChangeProperty = null;
    target.shopcartDeleteBtn = null;
    target.mCartDiscountTv = null;
    target.tvEnoughTip = null;
    target.progressBar = null;

    shopcartDeleteBtnView.setOnClickListener(null);
    shopcartDeleteBtnView = null;
    layChangePropertyView.setOnClickListener(null);
    layChangePropertyView = null;

    // Called last, so the base fields and listeners are released after this class's own.
    super.unbind();
  }
}
