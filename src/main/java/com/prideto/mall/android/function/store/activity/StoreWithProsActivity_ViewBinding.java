/*
 * Connects StoreWithProsActivity's annotated fields and click handlers to views in a given root.
 * The constructor looks up each required view by id, casts it where the field has a specific type,
 * and attaches debouncing click listeners that forward to performSearch, collectStore, openStore,
 * openSort, openService and onBack. Each clicked view is kept in a field so unbind can detach its
 * listener. unbind clears the activity's bound fields and those listeners, and may be called only
 * once.
 */
package com.prideto.mall.android.function.store.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prideto.mall.R;
import com.prideto.mall.android.function.search.widget.StoreRightDrawer;
import com.prideto.mall.android.widget.EndlessRecyclerView;
import com.prideto.mall.android.widget.ModuleStoreProsTag;
import com.prideto.mall.android.widget.search.CornerSearchView;

public class StoreWithProsActivity_ViewBinding implements Unbinder {
    private StoreWithProsActivity target;

    /**
     * These hold the clicked views only so unbind can detach their listeners; four of them have no
     * matching field on the activity.
     */
    private View view2131821780;
    private View view2131821002;
    private View view2131821157;
    private View view2131821158;
    private View view2131821159;
    private View view2131821783;

    /**
     * Uses the window's decor view as the root, so ids are looked up across the whole activity
     * window.
     */
    @UiThread
    public StoreWithProsActivity_ViewBinding(StoreWithProsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StoreWithProsActivity_ViewBinding(final StoreWithProsActivity target, View source) {
        this.target = target;

        View view;
        // ButterKnife's findRequiredView throws when the id is absent, naming the quoted field in
        // the message.
        target.contentView = Utils.findRequiredView(source, R.id.contentview, "field 'contentView'");
        target.bottomView = Utils.findRequiredView(source, R.id.bottom_bar_layout, "field 'bottomView'");
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", EndlessRecyclerView.class);
        // search_view is both a field and a click target, so it is found once, then cast to its
        // field type and given a listener.
        view = Utils.findRequiredView(source, R.id.search_view, "field 'searchView' and method 'performSearch'");
        target.searchView = Utils.castView(view, R.id.search_view, "field 'searchView'", CornerSearchView.class);
        view2131821780 = view;
        // The debouncing listener suppresses rapid repeat clicks before forwarding to the activity
        // method.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.performSearch();
            }
        });
        target.storeLogo = Utils.findRequiredViewAsType(source, R.id.store_logo_image_view, "field 'storeLogo'", ImageView.class);
        target.storeName = Utils.findRequiredViewAsType(source, R.id.store_name_tv, "field 'storeName'", TextView.class);
        target.collectCntTv = Utils.findRequiredViewAsType(source, R.id.collect_cnt_tv, "field 'collectCntTv'", TextView.class);
        target.locationTv = Utils.findRequiredViewAsType(source, R.id.location_tv, "field 'locationTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.collect_tv, "field 'collectTv' and method 'collectStore'");
        target.collectTv = Utils.castView(view, R.id.collect_tv, "field 'collectTv'", TextView.class);
        view2131821002 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.collectStore();
            }
        });
        target.moduleStoreProsTag = Utils.findRequiredViewAsType(source, R.id.module_store_pros_tag, "field 'moduleStoreProsTag'", ModuleStoreProsTag.class);
        target.nodataLayout = Utils.findRequiredView(source, R.id.nodata_layout, "field 'nodataLayout'");
        target.publishNoticeTv = Utils.findRequiredViewAsType(source, R.id.publish_notice_tv, "field 'publishNoticeTv'", TextView.class);
        target.nostoreLayout = Utils.findRequiredView(source, R.id.nostore_layout, "field 'nostoreLayout'");
        target.storeRightDrawer = Utils.findRequiredViewAsType(source, R.id.store_right_drawer, "field 'storeRightDrawer'", StoreRightDrawer.class);
        // The detail, sort, service and close buttons have no field on the activity, only a click
        // handler.
        view = Utils.findRequiredView(source, R.id.store_detail_btn, "method 'openStore'");
        view2131821157 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openStore();
            }
        });
        view = Utils.findRequiredView(source, R.id.store_sort_btn, "method 'openSort'");
        view2131821158 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openSort();
            }
        });
        view = Utils.findRequiredView(source, R.id.store_service_btn, "method 'openService'");
        view2131821159 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openService();
            }
        });
        view = Utils.findRequiredView(source, R.id.close_btn, "method 'onBack'");
        view2131821783 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });
    }

    /**
     * Nulls target first, so a second call finds it null and throws. The activity's bound fields
     * are then cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        StoreWithProsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contentView = null;
        target.bottomView = null;
        target.drawerLayout = null;
        target.recyclerView = null;
        target.searchView = null;
        target.storeLogo = null;
        target.storeName = null;
        target.collectCntTv = null;
        target.locationTv = null;
        target.collectTv = null;
        target.moduleStoreProsTag = null;
        target.nodataLayout = null;
        target.publishNoticeTv = null;
        target.nostoreLayout = null;
        target.storeRightDrawer = null;

        // Detaching each listener drops the view's link to the anonymous listener, which holds the
        // activity through target.
        view2131821780.setOnClickListener(null);
        view2131821780 = null;
        view2131821002.setOnClickListener(null);
        view2131821002 = null;
        view2131821157.setOnClickListener(null);
        view2131821157 = null;
        view2131821158.setOnClickListener(null);
        view2131821158 = null;
        view2131821159.setOnClickListener(null);
        view2131821159 = null;
        view2131821783.setOnClickListener(null);
        view2131821783 = null;
    }
}
