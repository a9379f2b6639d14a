/*
 * Connects OfflinePayActivity's view fields to the views in its layout and wires two clicks:
 * pay_method_tv calls openMethodDialog and barcode_image_view calls barcodeClick. The one-argument
 * constructor searches the window's decor view, so the activity's content must already be set.
 * unbind clears the fields and listeners and may run only once.
 */
package com.prideto.mall.android.function.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prideto.mall.R;

public class OfflinePayActivity_ViewBinding implements Unbinder {
    private OfflinePayActivity target;

    private View payMethodView;
    private View barcodeView;

    @UiThread
    public OfflinePayActivity_ViewBinding(OfflinePayActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OfflinePayActivity_ViewBinding(final OfflinePayActivity target, View source) {
        this.target = target;
        // A missing id makes the lookup throw with a message naming the field and method, so a
        // wrong layout fails at bind time.
        View view = Utils.findRequiredView(source, R.id.pay_method_tv, "field 'payMethodTv' and method 'openMethodDialog'");
        target.payMethodTv = Utils.castView(view, R.id.pay_method_tv, "field 'payMethodTv'", TextView.class);
        payMethodView = view;
        // The debouncing listener drops a second click that arrives before the main thread
        // re-enables clicks, so a fast double tap opens the dialog once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openMethodDialog();
            }
        });

        target.qrCodeImageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'qrCodeImageView'", ImageView.class);

        view = Utils.findRequiredView(source, R.id.barcode_image_view, "field 'barCodeImageView' and method 'barcodeClick'");
        target.barCodeImageView = Utils.castView(view, R.id.barcode_image_view, "field 'barCodeImageView'", ImageView.class);
        barcodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.barcodeClick();
            }
        });
        target.barcodeTv = Utils.findRequiredViewAsType(source, R.id.barcode_tv, "field 'barcodeTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OfflinePayActivity target = this.target;
        // A second unbind throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.payMethodTv = null;
        target.qrCodeImageView = null;
        target.barCodeImageView = null;
        target.barcodeTv = null;

        // The listeners capture the activity, so removing them stops the views from holding a
        // reference to it.
        payMethodView.setOnClickListener(null);
        payMethodView = null;
        barcodeView.setOnClickListener(null);
        barcodeView = null;
    }
}
