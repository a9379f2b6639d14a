// Generated code from Butter Knife. Do not modify!
package com.prideto.mall.android.function.search.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.prideto.mall.R;
import com.prideto.mall.android.function.main.widget.flowdata.RecommendProductView;
import com.prideto.mall.android.function.search.widget.MSearchView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds PerformSearchActivity's seven views: the results list, the hint list, the history
 * container, the search box, the recommendation view, the container and the history scroll view.
 * It also connects three click targets: clearing history, searching and going back.
 */
public class PerformSearchActivity_ViewBinding implements Unbinder {
  private PerformSearchActivity target;

  /**
   * Holds the clear-history view so its listener can be removed on unbind; the two fields below do
   * the same for the search and back views.
   */
  private View view2131821480;

  private View view2131821477;

  private View view2131821475;

  @UiThread
  public PerformSearchActivity_ViewBinding(PerformSearchActivity target) {
    // Uses the decor view as the root, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PerformSearchActivity_ViewBinding(final PerformSearchActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.searchHintRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_searchhint, "field 'searchHintRecyclerView'", RecyclerView.class);
    // The history container is kept as a plain View, so this lookup does no type check.
    target.searchHistoryView = Utils.findRequiredView(source, R.id.search_history_container, "field 'searchHistoryView'");
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", MSearchView.class);
    target.recommendProductView = Utils.findRequiredViewAsType(source, R.id.recommendView, "field 'recommendProductView'", RecommendProductView.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.mContainer, "field 'mContainer'", ViewGroup.class);
    target.nestScrollViewHistroy = Utils.findRequiredViewAsType(source, R.id.nestScrollViewHistroy, "field 'nestScrollViewHistroy'", NestedScrollView.class);
    // clear_tv is bound only for its click and calls clearHistory(); the activity keeps no field
    // for it.
    view = Utils.findRequiredView(source, R.id.clear_tv, "method 'clearHistory'");
    view2131821480 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearHistory();
      }
    });
    // Tapping search_tv calls onSearchClick().
    view = Utils.findRequiredView(source, R.id.search_tv, "method 'onSearchClick'");
    view2131821477 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClick();
      }
    });
    // Tapping back_btn calls onBackClick().
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onBackClick'");
    view2131821475 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PerformSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes any later unbind throw rather than repeat.
    this.target = null;

    target.recyclerView = null;
    target.searchHintRecyclerView = null;
    target.searchHistoryView = null;
    target.searchView = null;
    target.recommendProductView = null;
    target.mContainer = null;
    target.nestScrollViewHistroy = null;

    // All three listeners are removed so the views no longer point back at the activity.
    view2131821480.setOnClickListener(null);
    view2131821480 = null;
    view2131821477.setOnClickListener(null);
    view2131821477 = null;
    view2131821475.setOnClickListener(null);
    view2131821475 = null;
  }
}
