/*
 * Connects SearchResultActivity's fields and click handlers to views found under a root view, and
 * disconnects them again. The constructor first lets the base binding handle inherited views. It
 * then looks up each required view by ID, casts it where a field exists, and attaches a debouncing
 * click listener that calls the matching activity method. It keeps each clicked view in a field so
 * unbind can later clear the activity fields, detach every listener and finally delegate to the
 * base unbind.
 */
package com.prideto.mall.android.function.search.activity;

import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prideto.mall.R;
import com.prideto.mall.android.base.activity.BaseListActivity_ViewBinding;
import com.prideto.mall.android.function.search.widget.ModuleSearchFilter;
import com.prideto.mall.android.function.search.widget.SearchRightDrawer;
import com.prideto.mall.android.function.search.widget.StoreRightDrawer;
import com.prideto.mall.android.widget.search.CornerSearchView;

public class SearchResultActivity_ViewBinding extends BaseListActivity_ViewBinding {
  private SearchResultActivity target;

  /**
   * These references exist only so unbind can detach the listeners.
   */
  private View view2131821780;

  private View view2131821151;

  private View view2131821784;

  private View view2131821783;

  @UiThread
  public SearchResultActivity_ViewBinding(SearchResultActivity target) {
    // Uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchResultActivity_ViewBinding(final SearchResultActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.moduleSearchFilter = Utils.findRequiredViewAsType(source, R.id.module_filter, "field 'moduleSearchFilter'", ModuleSearchFilter.class);
    target.mRightStoreDrawer = Utils.findRequiredViewAsType(source, R.id.store_right_drawer, "field 'mRightStoreDrawer'", StoreRightDrawer.class);
    target.mRightSearchDrawer = Utils.findRequiredViewAsType(source, R.id.search_right_drawer, "field 'mRightSearchDrawer'", SearchRightDrawer.class);
    // findRequiredView throws if the ID is absent, and its message names the field and the handler
    // method that needed it.
    view = Utils.findRequiredView(source, R.id.searching_search_view, "field 'mSearchView' and method 'performSearch'");
    // castView throws if the found view is not a CornerSearchView.
    target.mSearchView = Utils.castView(view, R.id.searching_search_view, "field 'mSearchView'", CornerSearchView.class);
    view2131821780 = view;
    // DebouncingOnClickListener drops quick repeated clicks, so one tap runs performSearch once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.performSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.searching_fab, "field 'floatingActionButton' and method 'openShopcart'");
    target.floatingActionButton = Utils.castView(view, R.id.searching_fab, "field 'floatingActionButton'", FloatingActionButton.class);
    view2131821151 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openShopcart();
      }
    });
    view = Utils.findRequiredView(source, R.id.search_result_toolbar_action_item, "field 'operatorItem' and method 'onActionClick'");
    target.operatorItem = Utils.castView(view, R.id.search_result_toolbar_action_item, "field 'operatorItem'", ImageView.class);
    view2131821784 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionClick();
      }
    });
    // The back button has no field, only a click handler.
    view = Utils.findRequiredView(source, R.id.searching_toolbar_back, "method 'onBack'");
    view2131821783 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    SearchResultActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawerLayout = null;
    target.moduleSearchFilter = null;
    target.mRightStoreDrawer = null;
    target.mRightSearchDrawer = null;
    target.mSearchView = null;
    target.floatingActionButton = null;
    target.operatorItem = null;

    // Detaching the listeners stops later clicks from calling into the activity.
    view2131821780.setOnClickListener(null);
    view2131821780 = null;
    view2131821151.setOnClickListener(null);
    view2131821151 = null;
    view2131821784.setOnClickListener(null);
    view2131821784 = null;
    view2131821783.setOnClickListener(null);
    view2131821783 = null;

    // Base bindings are released last, after this class's own fields.
    super.unbind();
  }
}
