/*
 * Wires AddShopFragmentStep2's company-detail inputs to its layout. Clicks on the business licence
 * address input, the company type input and the next button all go to one onViewClicked method,
 * which receives the clicked view to tell them apart. unbind clears the seven fields and removes
 * the three listeners, then calls the base unbind; a second call throws.
 */
package com.prideto.mall.android.function.user.fragment;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prideto.mall.R;
import com.prideto.mall.android.base.BaseFragment_ViewBinding;
import com.prideto.mall.android.widget.input.MInput;

public class AddShopFragmentStep2_ViewBinding extends BaseFragment_ViewBinding {
    private AddShopFragmentStep2 target;

    private View view2131821175;
    private View view2131821177;
    /**
     * The next button has a listener but no field in the fragment, so this is the only reference
     * unbind can use to detach it.
     */
    private View view2131821170;

    @UiThread
    public AddShopFragmentStep2_ViewBinding(final AddShopFragmentStep2 target, View source) {
        super(target, source);

        this.target = target;

        target.inputCompany = Utils.findRequiredViewAsType(source, R.id.inputCompany, "field 'inputCompany'", MInput.class);
        target.inputBusinessLisenceId = Utils.findRequiredViewAsType(source, R.id.inputBusinessLisenceId, "field 'inputBusinessLisenceId'", MInput.class);
        target.inputCompanyLegalName = Utils.findRequiredViewAsType(source, R.id.inputCompanyLegalName, "field 'inputCompanyLegalName'", MInput.class);
        target.inputIdentityId = Utils.findRequiredViewAsType(source, R.id.inputIdentityId, "field 'inputIdentityId'", MInput.class);
        // This input is both bound to a field and made clickable, with its clicks going to
        // onViewClicked.
        View view = Utils.findRequiredView(source, R.id.inputBusinessLisenceAddress, "field 'inputBusinessLisenceAddress' and method 'onViewClicked'");
        target.inputBusinessLisenceAddress = Utils.castView(view, R.id.inputBusinessLisenceAddress, "field 'inputBusinessLisenceAddress'", MInput.class);
        view2131821175 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.inputBusinessLisenceAddressDetail = Utils.findRequiredViewAsType(source, R.id.inputBusinessLisenceAddressDetail, "field 'inputBusinessLisenceAddressDetail'", MInput.class);
        // Same pattern as the address input: it fills a field and forwards clicks.
        view = Utils.findRequiredView(source, R.id.inputCompanyType, "field 'inputCompanyType' and method 'onViewClicked'");
        target.inputCompanyType = Utils.castView(view, R.id.inputCompanyType, "field 'inputCompanyType'", MInput.class);
        view2131821177 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Only the click is bound here; unlike steps 1 and 3, this fragment keeps no btnNext
        // field.
        view = Utils.findRequiredView(source, R.id.btnNext, "method 'onViewClicked'");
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
        AddShopFragmentStep2 target = this.target;
        // Guards against unbinding twice; target is null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.inputCompany = null;
        target.inputBusinessLisenceId = null;
        target.inputCompanyLegalName = null;
        target.inputIdentityId = null;
        target.inputBusinessLisenceAddress = null;
        target.inputBusinessLisenceAddressDetail = null;
        target.inputCompanyType = null;

        // Listeners are cleared before the references are dropped, so no view still points at the
        // fragment.
        view2131821175.setOnClickListener(null);
        view2131821175 = null;
        view2131821177.setOnClickListener(null);
        view2131821177 = null;
        view2131821170.setOnClickListener(null);
        view2131821170 = null;

        super.unbind();
    }
}
