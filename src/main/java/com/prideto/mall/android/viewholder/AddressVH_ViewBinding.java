/*
 * ButterKnife binding for AddressVH: the constructor looks up each required view in the row,
 * assigns it to the holder's fields, and wires the edit and delete views to the holder's edit()
 * and deleteAdd(). unbind() clears those fields, detaches both click listeners and may run only
 * once.
 */
package com.prideto.mall.android.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prideto.mall.R;

/**
* Provide view bindings and/or callbacks for class AddressVH.
*
* Public API for generated view binders. Do not call these methods directly.
*/
public class AddressVH_ViewBinding implements Unbinder {
  private AddressVH target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the holder's
   * fields are cleared.
   */
  private View editView;

  private View deleteView;

  @UiThread
  public AddressVH_ViewBinding(final AddressVH target, View source) {
    this.target = target;

    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
    target.defaultCb = Utils.findRequiredViewAsType(source, R.id.set_default_cb, "field 'defaultCb'", RadioButton.class);
    View view;
    // edit_tv is looked up once and serves as both the editTv field and the edit() click target.
    view = Utils.findRequiredView(source, R.id.edit_tv, "field 'editTv' and method 'edit'");
    target.editTv = Utils.castView(view, R.id.edit_tv, "field 'editTv'", TextView.class);
    editView = view;
    // The debouncing listener drops a repeat click that arrives before the main thread has handled
    // the first, so a double tap posts one event.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.edit();
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_btn, "field 'deleteBtn' and method 'deleteAdd'");
    target.deleteBtn = view;
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteAdd();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
    target.phoneTv = null;
    target.addressTv = null;
    target.defaultCb = null;
    target.editTv = null;
    target.deleteBtn = null;

    editView.setOnClickListener(null);
    editView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
