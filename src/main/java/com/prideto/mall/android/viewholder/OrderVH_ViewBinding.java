/*
 * Binds an order list item's views to an OrderVH and routes clicks on them to its handler methods.
 * The constructor looks up each required view in the item layout and assigns it to the matching
 * OrderVH field. For clickable views it also keeps a private reference and installs a debounced
 * listener that calls one OrderVH method, such as openStore or delete. unbind reverses this: it
 * nulls the holder's fields, removes every listener it installed and drops the holder, so it can
 * run only once per binding.
 */
package com.prideto.mall.android.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prideto.mall.R;

public class OrderVH_ViewBinding implements Unbinder {
  /**
   * Also marks the binding as live: unbind sets it to null, and a second unbind call sees that and
   * throws.
   */
  private OrderVH target;

  /**
   * Each private View field exists only so unbind can remove the click listener again. Views bound
   * without a click handler, such as the status text, get no field here.
   */
  private View storeIvView;

  private View storeNameView;

  private View delBtnView;

  private View gopayBtnView;

  private View extendBtnView;

  private View uploadIdentityBtnView;

  private View progressBtnView;

  private View confirmBtnView;

  private View commentBtnView;

  private View remindDeliveryBtnView;

  @UiThread
  public OrderVH_ViewBinding(final OrderVH target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no store_iv view. The description string names the
    // field and method so that error is readable.
    view = Utils.findRequiredView(source, R.id.store_iv, "field 'storeIv' and method 'openStore'");
    // castView checks the type and throws if store_iv is not an ImageView, so a layout mismatch
    // fails at bind time rather than on first use.
    target.storeIv = Utils.castView(view, R.id.store_iv, "field 'storeIv'", ImageView.class);
    storeIvView = view;
    // Butterknife's debouncing listener drops rapid repeat taps, so a double tap does not open the
    // store twice. The anonymous class captures the final target parameter, which is why unbind
    // must detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openStore();
      }
    });
    // The store name text gets its own click handler, separate from the store image, and the
    // method name is used as it stands.
    view = Utils.findRequiredView(source, R.id.store_name, "field 'storeNameTv' and method 'openStoreSencond'");
    target.storeNameTv = Utils.castView(view, R.id.store_name, "field 'storeNameTv'", TextView.class);
    storeNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openStoreSencond();
      }
    });
    // These three views only fill fields and have no click handler, so findRequiredViewAsType does
    // the lookup and cast in one call and nothing is kept for unbind.
    target.orderStatusTv = Utils.findRequiredViewAsType(source, R.id.order_status_tv, "field 'orderStatusTv'", TextView.class);
    target.prosLayout = Utils.findRequiredViewAsType(source, R.id.pros_layout, "field 'prosLayout'", LinearLayout.class);
    target.otherInfoTv = Utils.findRequiredViewAsType(source, R.id.other_info_tv, "field 'otherInfoTv'", TextView.class);
    // From here on each button takes the same four steps: require the view, cast it to TextView,
    // keep it for unbind and attach a debounced click that calls one holder method.
    view = Utils.findRequiredView(source, R.id.delete_btn, "field 'delBtn' and method 'delete'");
    target.delBtn = Utils.castView(view, R.id.delete_btn, "field 'delBtn'", TextView.class);
    delBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete();
      }
    });
    view = Utils.findRequiredView(source, R.id.gopay_btn, "field 'gopayBtn' and method 'goPay'");
    target.gopayBtn = Utils.castView(view, R.id.gopay_btn, "field 'gopayBtn'", TextView.class);
    gopayBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goPay();
      }
    });
    view = Utils.findRequiredView(source, R.id.extend_btn, "field 'extendBtn' and method 'extend'");
    target.extendBtn = Utils.castView(view, R.id.extend_btn, "field 'extendBtn'", TextView.class);
    extendBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.extend();
      }
    });
    view = Utils.findRequiredView(source, R.id.upload_identity_btn, "field 'uploadIdentityBtn' and method 'uploadIdentity'");
    target.uploadIdentityBtn = Utils.castView(view, R.id.upload_identity_btn, "field 'uploadIdentityBtn'", TextView.class);
    uploadIdentityBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadIdentity();
      }
    });
    view = Utils.findRequiredView(source, R.id.progress_btn, "field 'progressBtn' and method 'getProgress'");
    target.progressBtn = Utils.castView(view, R.id.progress_btn, "field 'progressBtn'", TextView.class);
    progressBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getProgress();
      }
    });
    // The confirm button's layout id differs from its field name: confirm_receive is bound to
    // confirmBtn.
    view = Utils.findRequiredView(source, R.id.confirm_receive, "field 'confirmBtn' and method 'confirm'");
    target.confirmBtn = Utils.castView(view, R.id.confirm_receive, "field 'confirmBtn'", TextView.class);
    confirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
    view = Utils.findRequiredView(source, R.id.gocomment_btn, "field 'commentBtn' and method 'comment'");
    target.commentBtn = Utils.castView(view, R.id.gocomment_btn, "field 'commentBtn'", TextView.class);
    commentBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.comment();
      }
    });
    view = Utils.findRequiredView(source, R.id.remind_delivery, "field 'remindDeliveryBtn' and method 'remindDelivery'");
    target.remindDeliveryBtn = Utils.castView(view, R.id.remind_delivery, "field 'remindDeliveryBtn'", TextView.class);
    remindDeliveryBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.remindDelivery();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderVH target = this.target;
    // Calling unbind twice fails loudly here instead of hitting null fields further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops the holder before clearing it, so the holder can be collected even though
    // the binding object may live on.
    this.target = null;

    // Clearing the holder's view fields makes any later access after unbind fail with a null
    // reference instead of touching a detached view.
    target.storeIv = null;
    target.storeNameTv = null;
    target.orderStatusTv = null;
    target.prosLayout = null;
    target.otherInfoTv = null;
    target.delBtn = null;
    target.gopayBtn = null;
    target.extendBtn = null;
    target.uploadIdentityBtn = null;
    target.progressBtn = null;
    target.confirmBtn = null;
    target.commentBtn = null;
    target.remindDeliveryBtn = null;

    // Removing each listener breaks the view → listener → holder chain of references, so a view
    // that outlives the holder does not keep the holder alive.
    storeIvView.setOnClickListener(null);
    storeIvView = null;
    storeNameView.setOnClickListener(null);
    storeNameView = null;
    delBtnView.setOnClickListener(null);
    delBtnView = null;
    gopayBtnView.setOnClickListener(null);
    gopayBtnView = null;
    extendBtnView.setOnClickListener(null);
    extendBtnView = null;
    uploadIdentityBtnView.setOnClickListener(null);
    uploadIdentityBtnView = null;
    progressBtnView.setOnClickListener(null);
    progressBtnView = null;
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
    commentBtnView.setOnClickListener(null);
    commentBtnView = null;
    remindDeliveryBtnView.setOnClickListener(null);
    remindDeliveryBtnView = null;
  }
}
