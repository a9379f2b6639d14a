/*
 * Connects AddShopFragmentStep1's fields to the views of its layout and routes clicks on the query
 * and next buttons to the fragment's single onViewClicked method. The constructor looks up each
 * view by id, failing if it is missing or of the wrong type. unbind reverses every assignment and
 * detaches both listeners, so it can run only once per binding.
 */
package com.prideto.mall.android.function.user.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prideto.mall.R;
import com.prideto.mall.android.base.BaseFragment_ViewBinding;
import com.prideto.mall.android.widget.button.ProgressButton;
import com.prideto.mall.android.widget.input.MInput;

public class AddShopFragmentStep1_ViewBinding extends BaseFragment_ViewBinding {
    private AddShopFragmentStep1 target;

    /**
     * Query button, kept only so unbind can remove its click listener.
     */
    private View view2131820860;
    /**
     * Next button, kept for the same reason.
     */
    private View view2131821170;

    @UiThread
    public AddShopFragmentStep1_ViewBinding(final AddShopFragmentStep1 target, View source) {
        super(target, source);

        this.target = target;

        // Throws if the id is absent from source or the view is not an MInput; the quoted text
        // names the field in that error.
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", MInput.class);
        View view = Utils.findRequiredView(source, R.id.btnQuery, "field 'btnQuery' and method 'onViewClicked'");
        target.btnQuery = Utils.castView(view, R.id.btnQuery, "field 'btnQuery'", TextView.class);
        view2131820860 = view;
        // The debouncing listener ignores rapid repeat taps, so a double tap on query reaches
        // onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etUserName = Utils.findRequiredViewAsType(source, R.id.etUserName, "field 'etUserName'", MInput.class);
        // The field is called radioGroup, but the layout id it reads is check_group.
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.check_group, "field 'radioGroup'", RadioGroup.class);
        target.inputContactName = Utils.findRequiredViewAsType(source, R.id.inputContactName, "field 'inputContactName'", MInput.class);
        target.inputContactPhone = Utils.findRequiredViewAsType(source, R.id.inputContactPhone, "field 'inputContactPhone'", MInput.class);
        target.inputContactEmail = Utils.findRequiredViewAsType(source, R.id.inputContactEmail, "field 'inputContactEmail'", MInput.class);
        // The local view variable is reused; the query button is already saved in its own field,
        // so it is not lost.
        view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onViewClicked'");
        target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", ProgressButton.class);
        view2131821170 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AddShopFragmentStep1 target = this.target;
        // A second unbind fails here because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPhone = null;
        target.btnQuery = null;
        target.etUserName = null;
        target.radioGroup = null;
        target.inputContactName = null;
        target.inputContactPhone = null;
        target.inputContactEmail = null;
        target.btnNext = null;

        // Removing the listeners stops the views from keeping a reference to the fragment after
        // unbind.
        view2131820860.setOnClickListener(null);
        view2131820860 = null;
        view2131821170.setOnClickListener(null);
        view2131821170 = null;

        // The base binding is released last, after this class has cleared its own fields.
        super.unbind();
    }
}
