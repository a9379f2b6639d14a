/*
 * Connects the home fragment's recycler view and pull-to-refresh container to its fields. It also
 * attaches debounced click listeners on the scan and search views that call openScan and
 * performSearch. unbind may run only once: it clears both fields and both listeners before the
 * parent binding releases its own views.
 */
package com.prideto.mall.android.function.main.fragment;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prideto.mall.R;
import com.prideto.mall.android.base.BaseFragment_ViewBinding;
import com.prideto.mall.android.widget.EndlessRecyclerView;
import com.prideto.mall.android.widget.ptr.SfjPtr;

public class HomeFragment_ViewBinding extends BaseFragment_ViewBinding {
    private HomeFragment target;

    private View actionScanView;

    private View performSearchView;

    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Both views are required and type-checked, and the lookup fails with the given
        // description if either is missing.
        target.homeRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'homeRecyclerView'", EndlessRecyclerView.class);
        target.sfjPtr = Utils.findRequiredViewAsType(source, R.id.sfj_ptr, "field 'sfjPtr'", SfjPtr.class);
        view = Utils.findRequiredView(source, R.id.action_scan, "method 'openScan'");
        actionScanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // openScan receives the clicked view; performSearch below takes no argument.
                target.openScan(p0);
            }
        });
        // The view with id take_scana is bound to performSearch.
        view = Utils.findRequiredView(source, R.id.take_scana, "method 'performSearch'");
        performSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.performSearch();
            }
        });
    }

    @Override
    public void unbind() {
        HomeFragment target = this.target;
        // A second unbind fails here, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.homeRecyclerView = null;
        target.sfjPtr = null;

        // Listeners are removed so the views stop calling into an unbound fragment.
        actionScanView.setOnClickListener(null);
        actionScanView = null;
        performSearchView.setOnClickListener(null);
        performSearchView = null;

        // The parent binding is released after this class's own fields.
        super.unbind();
    }
}
