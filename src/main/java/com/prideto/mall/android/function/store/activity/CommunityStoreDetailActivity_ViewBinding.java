/*
 * Connects a CommunityStoreDetailActivity to its views. The constructor finds each bound field's
 * view under a root view and assigns it, then installs click listeners that call clickStorePhone,
 * clickStoreService and searchStore. unbind later clears every field and listener, so it must come
 * after construction and may be called only once.
 */
package com.prideto.mall.android.function.store.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prideto.mall.R;
import com.prideto.mall.android.widget.EndlessRecyclerView;

public class CommunityStoreDetailActivity_ViewBinding implements Unbinder {
  private CommunityStoreDetailActivity target;

  private View view2131820832;

  private View view2131820835;

  private View view2131820837;

  @UiThread
  public CommunityStoreDetailActivity_ViewBinding(CommunityStoreDetailActivity target) {
    // With no root given, the activity window's decor view is searched, which covers the whole
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommunityStoreDetailActivity_ViewBinding(final CommunityStoreDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the quoted text names the field in that error.
    target.layAll = Utils.findRequiredViewAsType(source, R.id.layAll, "field 'layAll'", CoordinatorLayout.class);
    target.ivStoreLogo = Utils.findRequiredViewAsType(source, R.id.ivStoreLogo, "field 'ivStoreLogo'", ImageView.class);
    target.ivSelfSupport = Utils.findRequiredViewAsType(source, R.id.ivSelfSupport, "field 'ivSelfSupport'", ImageView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tvStoreName, "field 'tvStoreName'", TextView.class);
    target.tvStoreLocation = Utils.findRequiredViewAsType(source, R.id.tvStoreLocation, "field 'tvStoreLocation'", TextView.class);
    target.topTablayout = Utils.findRequiredViewAsType(source, R.id.top_tablayout, "field 'topTablayout'", TabLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", EndlessRecyclerView.class);
    target.btnCollect = Utils.findRequiredViewAsType(source, R.id.btnCollect, "field 'btnCollect'", TextView.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tvNotice, "field 'tvNotice'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
    // vDivider is only needed as a plain View, so no type check is made.
    target.vDivider = Utils.findRequiredView(source, R.id.vDivider, "field 'vDivider'");
    target.layDiscount = Utils.findRequiredViewAsType(source, R.id.layDiscount, "field 'layDiscount'", LinearLayout.class);
    // The clickable view is kept in a field so that unbind can remove its listener later.
    view = Utils.findRequiredView(source, R.id.ivStorePhone, "method 'clickStorePhone'");
    view2131820832 = view;
    // The debouncing listener ignores a click that arrives before the main thread has finished
    // processing the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickStorePhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.layStoreService, "method 'clickStoreService'");
    view2131820835 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickStoreService();
      }
    });
    view = Utils.findRequiredView(source, R.id.laySearchStore, "method 'searchStore'");
    view2131820837 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchStore();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityStoreDetailActivity target = this.target;
    // A second unbind finds target already null and fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding its views after unbinding.
    target.layAll = null;
    target.ivStoreLogo = null;
    target.ivSelfSupport = null;
    target.tvStoreName = null;
    target.tvStoreLocation = null;
    target.topTablayout = null;
    target.recyclerView = null;
    target.btnCollect = null;
    target.tvNotice = null;
    target.tvRemark = null;
    target.vDivider = null;
    target.layDiscount = null;

    // Removing the listeners breaks each view's link back to the activity before the view
    // references are dropped.
    view2131820832.setOnClickListener(null);
    view2131820832 = null;
    view2131820835.setOnClickListener(null);
    view2131820835 = null;
    view2131820837.setOnClickListener(null);
    view2131820837 = null;
  }
}
