/*
 * Binds BrandZoneProActivity's header and sort views on top of the base list bindings, then clears
 * them in reverse order on unbind. Each view is required, so a missing id or a wrong class fails
 * while binding.
 */
package com.prideto.mall.android.function.product.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.prideto.mall.R;
import com.prideto.mall.android.base.activity.BaseListActivity_ViewBinding;
import com.prideto.mall.android.widget.ModuleBrandProSort;

public class BrandZoneProActivity_ViewBinding extends BaseListActivity_ViewBinding {
  private BrandZoneProActivity target;

  @UiThread
  public BrandZoneProActivity_ViewBinding(BrandZoneProActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrandZoneProActivity_ViewBinding(BrandZoneProActivity target, View source) {
    // The base binding runs first, so the inherited list views are bound before this class's
    // fields.
    super(target, source);

    this.target = target;

    target.layAll = Utils.findRequiredViewAsType(source, R.id.layAll, "field 'layAll'", LinearLayout.class);
    target.tvBrandName = Utils.findRequiredViewAsType(source, R.id.tvBrandName, "field 'tvBrandName'", TextView.class);
    target.tvBrandDesc = Utils.findRequiredViewAsType(source, R.id.tvBrandDesc, "field 'tvBrandDesc'", TextView.class);
    target.moduleBrandProSort = Utils.findRequiredViewAsType(source, R.id.moduleBrandSort, "field 'moduleBrandProSort'", ModuleBrandProSort.class);
  }

  @Override
  public void unbind() {
    BrandZoneProActivity target = this.target;
    // Guards against a second unbind; the base unbind is reached only on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layAll = null;
    target.tvBrandName = null;
    target.tvBrandDesc = null;
    target.moduleBrandProSort = null;

    // Called last, so this class's fields are cleared before the base class clears its own.
    super.unbind();
  }
}
