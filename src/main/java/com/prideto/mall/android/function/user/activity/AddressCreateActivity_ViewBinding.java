/*
 * Puts AddressCreateActivity's layout into the activity's fields and wires its two click targets.
 * The constructor finds five required views and adds debounced click handlers that call
 * openAddressSelector and saveAddress. unbind clears all of it again. The binding keeps the
 * activity and the two clickable views so unbind can detach the listeners. Create it on the UI
 * thread once the layout is set, and unbind it only once.
 */
package com.prideto.mall.android.function.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prideto.mall.R;
import com.prideto.mall.android.widget.input.MInput;

public class AddressCreateActivity_ViewBinding implements Unbinder {
  private AddressCreateActivity target;

  private View addressSelectorLayoutView;
  private View saveBtnView;

  @UiThread
  public AddressCreateActivity_ViewBinding(AddressCreateActivity target) {
    // Views are looked up under the window's decor view, so the activity's content view must
    // already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressCreateActivity_ViewBinding(final AddressCreateActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class; the quoted
    // text names the field in that error.
    target.receiverInput = Utils.findRequiredViewAsType(source, R.id.receiver_input, "field 'receiverInput'", MInput.class);
    target.phoneInput = Utils.findRequiredViewAsType(source, R.id.phone_input, "field 'phoneInput'", MInput.class);
    target.postCodeInput = Utils.findRequiredViewAsType(source, R.id.post_code_input, "field 'postCodeInput'", MInput.class);
    target.detailInput = Utils.findRequiredViewAsType(source, R.id.address_detail_input, "field 'detailInput'", MInput.class);
    target.selectedTv = Utils.findRequiredViewAsType(source, R.id.address_selector_tv, "field 'selectedTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.address_selector_layout, "method 'openAddressSelector'");
    // Kept only so unbind can remove the listener; the activity itself gets no field for this
    // view.
    addressSelectorLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openAddressSelector();
      }
    });
    view = Utils.findRequiredView(source, R.id.save_btn, "method 'saveAddress'");
    saveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveAddress();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressCreateActivity target = this.target;
    // A second unbind fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.receiverInput = null;
    target.phoneInput = null;
    target.postCodeInput = null;
    target.detailInput = null;
    target.selectedTv = null;

    // Removing the listeners drops the anonymous handlers, which still hold the activity.
    addressSelectorLayoutView.setOnClickListener(null);
    addressSelectorLayoutView = null;
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
  }
}
