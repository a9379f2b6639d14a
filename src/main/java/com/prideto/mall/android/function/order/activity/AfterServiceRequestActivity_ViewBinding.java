/*
 * Binds AfterServiceRequestActivity's views and click handlers from a view hierarchy, then
 * releases them. The constructor looks up each id and stores the view in the activity's fields. It
 * attaches debounced click listeners that call back into the activity, and keeps the three clicked
 * views here so unbind can detach them. unbind runs once per binding; a second call finds the
 * target cleared and throws.
 */
package com.prideto.mall.android.function.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prideto.mall.R;

public class AfterServiceRequestActivity_ViewBinding implements Unbinder {
  private AfterServiceRequestActivity target;

  /**
   * Clickable views are held only so unbind can remove their listeners.
   */
  private View reasonTvView;

  private View uploadBtnView;

  private View confirmTvView;

  @UiThread
  public AfterServiceRequestActivity_ViewBinding(AfterServiceRequestActivity target) {
    // Searching from the window's decor view means every id may sit anywhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AfterServiceRequestActivity_ViewBinding(final AfterServiceRequestActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, so a layout without reason_tv fails at
    // binding rather than on the first click.
    view = Utils.findRequiredView(source, R.id.reason_tv, "field 'reasonTv' and method 'showReasonSelect'");
    target.reasonTv = Utils.castView(view, R.id.reason_tv, "field 'reasonTv'", TextView.class);
    reasonTvView = view;
    // The debouncing listener drops a click that follows another too closely, so a quick double
    // tap opens the reason selector once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showReasonSelect();
      }
    });
    target.typeTv = Utils.findRequiredViewAsType(source, R.id.service_type_tv, "field 'typeTv'", TextView.class);
    target.amountTv = Utils.findRequiredViewAsType(source, R.id.amount_tv, "field 'amountTv'", TextView.class);
    target.remarkEt = Utils.findRequiredViewAsType(source, R.id.remark_et, "field 'remarkEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.image_upload_btn, "field 'uploadBtn' and method 'onUploadBtnClick'");
    target.uploadBtn = Utils.castView(view, R.id.image_upload_btn, "field 'uploadBtn'", ImageView.class);
    uploadBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUploadBtnClick();
      }
    });
    target.uploadContainer = Utils.findRequiredViewAsType(source, R.id.upload_images_container, "field 'uploadContainer'", LinearLayout.class);
    // confirm_tv has no field on the activity; it is kept only in confirmTvView, and the clicked
    // view is passed to applyService.
    view = Utils.findRequiredView(source, R.id.confirm_tv, "method 'applyService'");
    confirmTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.applyService(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AfterServiceRequestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before anything else so a repeated unbind hits the check above.
    this.target = null;

    target.reasonTv = null;
    target.typeTv = null;
    target.amountTv = null;
    target.remarkEt = null;
    target.uploadBtn = null;
    target.uploadContainer = null;

    // Detaching the listeners drops the references the views held to the activity.
    reasonTvView.setOnClickListener(null);
    reasonTvView = null;
    uploadBtnView.setOnClickListener(null);
    uploadBtnView = null;
    confirmTvView.setOnClickListener(null);
    confirmTvView = null;
  }
}
