/*
 * Binds PayActivity's views by id: three text views, the pay method layout, the price and points
 * fields, and the confirm button, whose click calls confirmPay. A lookup fails at bind time if an
 * id is missing or the view has another type. unbind nulls every bound field and the listener, and
 * it throws if called twice.
 */
package com.prideto.mall.android.function.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prideto.mall.R;
import com.prideto.mall.android.function.pay.widget.PayMethodLayout;
import com.prideto.mall.android.widget.ExtTextView;
import com.prideto.mall.android.widget.button.ProgressButton;

public class PayActivity_ViewBinding implements Unbinder {
    private PayActivity target;

    private View confirmPayView;

    @UiThread
    public PayActivity_ViewBinding(PayActivity target) {
        // Uses the decor view as the search root, so this must run after the activity's content
        // view is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PayActivity_ViewBinding(final PayActivity target, View source) {
        this.target = target;
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", TextView.class);
        target.payMethodLayout = Utils.findRequiredViewAsType(source, R.id.pay_method_layout, "field 'payMethodLayout'", PayMethodLayout.class);
        View view = Utils.findRequiredView(source, R.id.confirm_pay_btn, "field 'progressButton' and method 'confirmPay'");
        target.progressButton = Utils.castView(view, R.id.confirm_pay_btn, "field 'progressButton'", ProgressButton.class);
        // The button view is kept only so unbind can remove its listener.
        confirmPayView = view;
        // The clicked view is passed on to confirmPay. Debouncing drops a repeat click that
        // arrives before the main thread re-enables clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.confirmPay(v);
            }
        });
        target.returnIntegrationTv = Utils.findRequiredViewAsType(source, R.id.returnIntegrationTv, "field 'returnIntegrationTv'", TextView.class);
        target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
        target.mPayPriceEtv = Utils.findRequiredViewAsType(source, R.id.mPayPriceEtv, "field 'mPayPriceEtv'", ExtTextView.class);
        target.mPointsUsedEtv = Utils.findRequiredViewAsType(source, R.id.mPointsUsedEtv, "field 'mPointsUsedEtv'", ExtTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PayActivity target = this.target;
        // Cleared target marks a finished unbind, so a repeat call fails here instead of touching
        // nulled fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.timeTv = null;
        target.payMethodLayout = null;
        target.progressButton = null;
        target.returnIntegrationTv = null;
        target.title_tv = null;
        target.mPayPriceEtv = null;
        target.mPointsUsedEtv = null;

        // The listener captures the activity, so removing it lets the activity be released with
        // its views.
        confirmPayView.setOnClickListener(null);
        confirmPayView = null;
    }
}
