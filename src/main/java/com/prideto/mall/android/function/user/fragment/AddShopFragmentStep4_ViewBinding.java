/*
 * Binds AddShopFragmentStep4's ten view fields to its layout. Clicks on the logo, the logo operate
 * icon and the done button go to onViewPicklogo, onOperateLogo and onViewClickedDone respectively.
 * The ids and method names match the fragment's @BindView and @OnClick declarations, so renaming a
 * field or method there has to be matched here. unbind works only once: it nulls every field,
 * detaches the three listeners and then lets the base binding finish.
 */
package com.prideto.mall.android.function.user.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prideto.mall.R;
import com.prideto.mall.android.base.BaseFragment_ViewBinding;
import com.prideto.mall.android.widget.button.ProgressButton;
import com.prideto.mall.android.widget.input.MInput;

public class AddShopFragmentStep4_ViewBinding extends BaseFragment_ViewBinding {
    private AddShopFragmentStep4 target;

    /**
     * Logo image view, kept so unbind can remove its listener.
     */
    private View view2131821191;
    /**
     * Operate icon, kept for the same reason.
     */
    private View view2131821192;
    /**
     * Done button, kept for the same reason.
     */
    private View view2131821194;

    @UiThread
    public AddShopFragmentStep4_ViewBinding(final AddShopFragmentStep4 target, View source) {
        super(target, source);
        this.target = target;

        target.inputShopName = Utils.findRequiredViewAsType(source, R.id.inputShopName, "field 'inputShopName'", MInput.class);
        target.inputEnableCredit = Utils.findRequiredViewAsType(source, R.id.inputEnableCredit, "field 'inputEnableCredit'", MInput.class);
        target.inputLoginAccount = Utils.findRequiredViewAsType(source, R.id.inputLoginAccount, "field 'inputLoginAccount'", MInput.class);
        target.inputLoginPwd = Utils.findRequiredViewAsType(source, R.id.inputLoginPwd, "field 'inputLoginPwd'", MInput.class);
        // Looked up once, then used both as the ivLogo field and as the click source for
        // onViewPicklogo.
        View view = Utils.findRequiredView(source, R.id.ivLogo, "field 'ivLogo' and method 'onViewPicklogo'");
        target.ivLogo = Utils.castView(view, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
        view2131821191 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewPicklogo();
            }
        });
        // The fragment switches this icon between add and delete; here it only needs its click
        // forwarded.
        view = Utils.findRequiredView(source, R.id.ivPicOperate, "field 'ivPicOperate' and method 'onOperateLogo'");
        target.ivPicOperate = Utils.castView(view, R.id.ivPicOperate, "field 'ivPicOperate'", ImageView.class);
        view2131821192 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOperateLogo();
            }
        });
        target.tvExamineShop = Utils.findRequiredViewAsType(source, R.id.tvExamineShop, "field 'tvExamineShop'", TextView.class);
        // The fragment's upload listener shows and hides this bar, so this field must be set
        // before any upload starts.
        target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
        // The layout id check_group feeds the fragment's radioGroup field, which is read to find
        // the review choice.
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.check_group, "field 'radioGroup'", RadioGroup.class);
        view = Utils.findRequiredView(source, R.id.btnDone, "field 'btnDone' and method 'onViewClickedDone'");
        target.btnDone = Utils.castView(view, R.id.btnDone, "field 'btnDone'", ProgressButton.class);
        view2131821194 = view;
        // Debouncing makes a quick double tap on done less likely to send addShops twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClickedDone();
            }
        });
    }

    @Override
    public void unbind() {
        AddShopFragmentStep4 target = this.target;
        // A repeated unbind throws here, because target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.inputShopName = null;
        target.inputEnableCredit = null;
        target.inputLoginAccount = null;
        target.inputLoginPwd = null;
        target.ivLogo = null;
        target.ivPicOperate = null;
        target.tvExamineShop = null;
        target.progress_bar = null;
        target.radioGroup = null;
        target.btnDone = null;

        // Detaching the listeners ensures that a late click cannot reach a fragment whose fields
        // are already null.
        view2131821191.setOnClickListener(null);
        view2131821191 = null;
        view2131821192.setOnClickListener(null);
        view2131821192 = null;
        view2131821194.setOnClickListener(null);
        view2131821194 = null;

        // The base class unbinds last, after these fields and listeners are released.
        super.unbind();
    }
}
