// Generated code from Butter Knife. Do not modify!
package com.prideto.mall.android.function.user.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.prideto.mall.R;
import com.prideto.mall.android.widget.button.ProgressButton;
import java.lang.IllegalStateException;
import java.lang.Override;

public final class SellerWithdrawPointActivity_ViewBinding implements Unbinder {
  private SellerWithdrawPointActivity target;

  /**
   * Holds the confirm view so unbind can detach its listener.
   */
  private View view2131821560;

  /**
   * Holds the all-withdraw button, which has no field on the activity, for unbind.
   */
  private View view2131821558;

  @UiThread
  public SellerWithdrawPointActivity_ViewBinding(SellerWithdrawPointActivity target) {
    // Searches from the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SellerWithdrawPointActivity_ViewBinding(final SellerWithdrawPointActivity target,
      View source) {
    this.target = target;

    View view;
    // Required lookups throw IllegalStateException naming the field if the id is missing or the
    // type is wrong.
    target.tvWithDrawTip = Utils.findRequiredViewAsType(source, R.id.tvWithDrawTip, "field 'tvWithDrawTip'", TextView.class);
    target.withdrawPointEt = Utils.findRequiredViewAsType(source, R.id.withdraw_point_et, "field 'withdrawPointEt'", EditText.class);
    // The confirm view is both the progressButton field and the click target, so one lookup is
    // cast to ProgressButton.
    view = Utils.findRequiredView(source, R.id.confirm_with_draw_tv, "field 'progressButton' and method 'onConfirmWithDrawTvClicked'");
    target.progressButton = Utils.castView(view, R.id.confirm_with_draw_tv, "field 'progressButton'", ProgressButton.class);
    view2131821560 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler receives the clicked view itself.
        target.onConfirmWithDrawTvClicked(p0);
      }
    });
    target.tvAllWithdrawPoint = Utils.findRequiredViewAsType(source, R.id.tvAllWithdrawPoint, "field 'tvAllWithdrawPoint'", TextView.class);
    // Method-only binding: the view is kept here but not assigned to the activity.
    view = Utils.findRequiredView(source, R.id.btnAllWithdraw, "method 'onBtnAllWithdrawClicked'");
    view2131821558 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnAllWithdrawClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SellerWithdrawPointActivity target = this.target;
    // A second unbind throws, since the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWithDrawTip = null;
    target.withdrawPointEt = null;
    target.progressButton = null;
    target.tvAllWithdrawPoint = null;

    // Listeners are removed so the views no longer reach the activity through the captured target.
    view2131821560.setOnClickListener(null);
    view2131821560 = null;
    view2131821558.setOnClickListener(null);
    view2131821558 = null;
  }
}
