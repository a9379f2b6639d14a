/*
 * Connects the community store fragment's location and guide buttons. The constructor looks up
 * each required view, stores the location TextView in the fragment, and attaches debounced click
 * listeners that call the fragment's handlers. unbind may run only once: it clears the fragment
 * field and both listeners, then lets the parent binding release its own views.
 */
package com.prideto.mall.android.function.main.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prideto.mall.R;
import com.prideto.mall.android.base.BaseLazyListFragment_ViewBinding;

public class CommunityStoreFragment_ViewBinding extends BaseLazyListFragment_ViewBinding {
    private CommunityStoreFragment target;

    private View btnLocationView;

    private View btnGuideView;

    @UiThread
    public CommunityStoreFragment_ViewBinding(final CommunityStoreFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // The description string names the field and method, and it appears in the error raised
        // when the view is absent from the layout.
        view = Utils.findRequiredView(source, R.id.btnLocation, "field 'btnLocation' and method 'onBtnLocationClicked'");
        target.btnLocation = Utils.castView(view, R.id.btnLocation, "field 'btnLocation'", TextView.class);
        // Kept so unbind can remove this listener later.
        btnLocationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnLocationClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnGuide, "method 'onBtnGuideClicked'");
        btnGuideView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnGuideClicked();
            }
        });
    }

    @Override
    public void unbind() {
        CommunityStoreFragment target = this.target;
        // A second unbind fails here, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnLocation = null;

        btnLocationView.setOnClickListener(null);
        btnLocationView = null;
        btnGuideView.setOnClickListener(null);
        btnGuideView = null;

        // The parent binding is released after this class's own fields.
        super.unbind();
    }
}
