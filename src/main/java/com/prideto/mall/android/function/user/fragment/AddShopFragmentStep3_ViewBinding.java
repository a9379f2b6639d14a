/*
 * Binds AddShopFragmentStep3's bank and shop-type views and sends three clicks to three different
 * fragment methods: next goes to onViewClicked(View), the shop-type row to onClickShopType() and
 * the bank-address row to pickBankAddress(). The last two take no argument. unbind reverses this
 * once, nulling eight fields and dropping the listeners before the base class unbinds.
 */
package com.prideto.mall.android.function.user.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prideto.mall.R;
import com.prideto.mall.android.base.BaseFragment_ViewBinding;
import com.prideto.mall.android.widget.EndlessRecyclerView;
import com.prideto.mall.android.widget.button.ProgressButton;
import com.prideto.mall.android.widget.input.MInput;

public class AddShopFragmentStep3_ViewBinding extends BaseFragment_ViewBinding {
    private AddShopFragmentStep3 target;

    /**
     * The three views below are held only so their listeners can be removed in unbind.
     */
    private View view2131821170;
    private View view2131821182;
    private View view2131821180;

    @UiThread
    public AddShopFragmentStep3_ViewBinding(final AddShopFragmentStep3 target, View source) {
        super(target, source);

        this.target = target;

        target.inputCompany = Utils.findRequiredViewAsType(source, R.id.inputCompany, "field 'inputCompany'", MInput.class);
        target.inputCompanyBankName = Utils.findRequiredViewAsType(source, R.id.inputCompanyBankName, "field 'inputCompanyBankName'", MInput.class);
        target.inputOpeningBankName = Utils.findRequiredViewAsType(source, R.id.inputOpeningBankName, "field 'inputOpeningBankName'", MInput.class);
        // The layout view must be an EndlessRecyclerView; any other type makes this lookup throw.
        target.recyclerViewCompanyType = Utils.findRequiredViewAsType(source, R.id.recycler_view_company_type, "field 'recyclerViewCompanyType'", EndlessRecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onViewClicked'");
        target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", ProgressButton.class);
        view2131821170 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvBankAddr = Utils.findRequiredViewAsType(source, R.id.tvBankAddr, "field 'tvBankAddr'", TextView.class);
        target.tvShopType = Utils.findRequiredViewAsType(source, R.id.tvShopType, "field 'tvShopType'", TextView.class);
        target.ivShopTypeArrow = Utils.findRequiredViewAsType(source, R.id.ivShopTypeArrow, "field 'ivShopTypeArrow'", ImageView.class);
        // This row is bound only for its click; the fragment keeps no field for the row itself.
        view = Utils.findRequiredView(source, R.id.layShopType, "method 'onClickShopType'");
        view2131821182 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is dropped because onClickShopType takes no parameter.
                target.onClickShopType();
            }
        });
        // The bank address row also gets no field, only a listener that calls pickBankAddress.
        view = Utils.findRequiredView(source, R.id.layOpenBankAddress, "method 'pickBankAddress'");
        view2131821180 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.pickBankAddress();
            }
        });
    }

    @Override
    public void unbind() {
        AddShopFragmentStep3 target = this.target;
        // Fails on a second call, since the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.inputCompany = null;
        target.inputCompanyBankName = null;
        target.inputOpeningBankName = null;
        target.recyclerViewCompanyType = null;
        target.btnNext = null;
        target.tvBankAddr = null;
        target.tvShopType = null;
        target.ivShopTypeArrow = null;

        // Each listener is removed before its view reference is cleared.
        view2131821170.setOnClickListener(null);
        view2131821170 = null;
        view2131821182.setOnClickListener(null);
        view2131821182 = null;
        view2131821180.setOnClickListener(null);
        view2131821180 = null;

        super.unbind();
    }
}
