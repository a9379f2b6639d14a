// Generated code from Butter Knife. Do not modify!
package com.prideto.mall.android.function.store.activity;

import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.prideto.mall.R;
import com.prideto.mall.android.base.activity.BaseListActivity_ViewBinding;
import com.prideto.mall.android.widget.filter.FilterBar;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Adds StoreStreetActivity's own views to the base list bindings: the filter bar, the dim overlay
 * text, the coordinator and app bar layouts, the banner and the search icon. The search icon's
 * clicks call search().
 */
public class StoreStreetActivity_ViewBinding extends BaseListActivity_ViewBinding {
  private StoreStreetActivity target;

  /**
   * Holds the search icon so unbind can detach its listener.
   */
  private View view2131821292;

  @UiThread
  public StoreStreetActivity_ViewBinding(StoreStreetActivity target) {
    // Uses the decor view as the root, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreStreetActivity_ViewBinding(final StoreStreetActivity target, View source) {
    // The superclass binds the shared list views before the store-specific ones are added.
    super(target, source);

    this.target = target;

    View view;
    target.filterBar = Utils.findRequiredViewAsType(source, R.id.module_filter_sort, "field 'filterBar'", FilterBar.class);
    target.dim_tv = Utils.findRequiredViewAsType(source, R.id.dim_tv, "field 'dim_tv'", TextView.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
    // The ivSearch view is both stored in the field ivSearch and wired so that a click calls
    // search().
    view = Utils.findRequiredView(source, R.id.ivSearch, "field 'ivSearch' and method 'search'");
    target.ivSearch = Utils.castView(view, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
    view2131821292 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
  }

  @Override
  public void unbind() {
    StoreStreetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a repeated unbind throw.
    this.target = null;

    target.filterBar = null;
    target.dim_tv = null;
    target.coordinatorLayout = null;
    target.appBarLayout = null;
    target.convenientBanner = null;
    target.ivSearch = null;

    view2131821292.setOnClickListener(null);
    view2131821292 = null;

    // The superclass is unbound last, after this class has released its own fields and listener.
    super.unbind();
  }
}
