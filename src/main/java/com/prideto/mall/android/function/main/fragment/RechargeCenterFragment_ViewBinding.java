/*
 * Connects RechargeCenterFragment's fields and contact-icon click to the inflated layout, and
 * undoes both on unbind. The constructor looks each view up by ID in source and assigns it to the
 * target; unbind clears them and can succeed only once.
 */
package com.prideto.mall.android.function.main.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prideto.mall.R;
import com.prideto.mall.android.base.BaseFragment_ViewBinding;
import com.prideto.mall.android.widget.input.MInput;

public class RechargeCenterFragment_ViewBinding extends BaseFragment_ViewBinding {
  private RechargeCenterFragment target;

  /**
   * Kept so unbind can remove the click listener installed below.
   */
  private View ivAccountContactView;

  @UiThread
  public RechargeCenterFragment_ViewBinding(final RechargeCenterFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup is required; the quoted name labels the field in the error raised when the view
    // is missing or of the wrong type.
    target.inputGas = Utils.findRequiredViewAsType(source, R.id.inputGas, "field 'inputGas'", MInput.class);
    target.layGas = Utils.findRequiredViewAsType(source, R.id.layGas, "field 'layGas'", RelativeLayout.class);
    target.vDividerGas = Utils.findRequiredView(source, R.id.vDividerGas, "field 'vDividerGas'");
    target.inputMobile = Utils.findRequiredViewAsType(source, R.id.inputMobile, "field 'inputMobile'", MInput.class);
    target.layMobile = Utils.findRequiredViewAsType(source, R.id.layMobile, "field 'layMobile'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ivAccountContact, "method 'onViewClicked'");
    ivAccountContactView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, then forwards to
    // onViewClicked, which goes through the permission aspect.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RechargeCenterFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputGas = null;
    target.layGas = null;
    target.vDividerGas = null;
    target.inputMobile = null;
    target.layMobile = null;
    target.recyclerView = null;
    target.tvTip = null;

    // Detaches the listener so the view no longer refers to the fragment.
    ivAccountContactView.setOnClickListener(null);
    ivAccountContactView = null;

    // Parent bindings are released last.
    super.unbind();
  }
}
