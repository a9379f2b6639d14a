/*
 * Connects UserAddInfoActivity to its views. The constructor looks up the widget and the two
 * buttons in a root view, sets the widget field and attaches click listeners that call
 * onBtnOkClicked and onBtnCancelClicked. unbind undoes all of this and can run only once.
 */
package com.prideto.mall.android.function.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prideto.mall.R;
import com.prideto.mall.android.widget.ModuleUserInfoAdd;

public class UserAddInfoActivity_ViewBinding implements Unbinder {
    /**
     * unbind nulls this field, which also marks the binding as cleared.
     */
    private UserAddInfoActivity target;

    /**
     * The OK and Cancel button views are kept so unbind can detach their listeners.
     */
    private View view2131820841;
    private View view2131820842;

    @UiThread
    public UserAddInfoActivity_ViewBinding(UserAddInfoActivity target) {
        // Binds against the window's decor view, so the layout has to be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserAddInfoActivity_ViewBinding(final UserAddInfoActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView and findRequiredViewAsType throw if the id is missing or the view has
        // the wrong type, and the message names the field or method.
        target.moduleUserInfoAdd = Utils.findRequiredViewAsType(source, R.id.moduleUserInfoAdd, "field 'moduleUserInfoAdd'", ModuleUserInfoAdd.class);
        view = Utils.findRequiredView(source, R.id.btnOk, "method 'onBtnOkClicked'");
        view2131820841 = view;
        // DebouncingOnClickListener ignores rapid repeat clicks until the next frame, so a double
        // tap on OK does not send two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnOkClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnCancel, "method 'onBtnCancelClicked'");
        view2131820842 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnCancelClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserAddInfoActivity target = this.target;
        // A second unbind throws here instead of touching fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.moduleUserInfoAdd = null;

        // Removing the listeners stops the buttons from keeping the activity alive through the
        // anonymous click classes.
        view2131820841.setOnClickListener(null);
        view2131820841 = null;
        view2131820842.setOnClickListener(null);
        view2131820842 = null;
    }
}
