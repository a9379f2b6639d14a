/*
 * Wires a CaptureActivity's views: the constructor finds the light toggle checkbox and two
 * clickable views, and attaches debounced listeners that call scanBack and openFromAlbum. unbind
 * later removes those listeners and clears the references, and works only once.
 */
package com.prideto.mall.qrmodule.decode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prideto.mall.R;

public class CaptureActivity_ViewBinding implements Unbinder {
    private CaptureActivity target;

    private View view2131821011;
    private View view2131821012;

    @UiThread
    public CaptureActivity_ViewBinding(CaptureActivity target) {
        // Uses the window's decor view as the root, so every id is searched across the activity's
        // whole view tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CaptureActivity_ViewBinding(final CaptureActivity target, View source) {
        this.target = target;

        // A missing view or wrong type fails here, and the string names the field in that error.
        target.checkBox =  Utils.findRequiredViewAsType(source, R.id.light_toggle_cb, "field 'checkBox'", CheckBox.class);
        View view = Utils.findRequiredView(source, R.id.scan_back_btn, "method 'scanBack'");

        // Kept so unbind can detach this listener.
        view2131821011 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.scanBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.open_from_album_tv, "method 'openFromAlbum'");
        view2131821012 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openFromAlbum();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CaptureActivity target = this.target;
        // A second call fails here, since the first nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.checkBox = null;
        view2131821011.setOnClickListener(null);
        view2131821011 = null;
        view2131821012.setOnClickListener(null);
        view2131821012 = null;
    }
}
