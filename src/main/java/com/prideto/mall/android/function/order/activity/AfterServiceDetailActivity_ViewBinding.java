// Generated code from Butter Knife. Do not modify!
package com.prideto.mall.android.function.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.prideto.mall.R;
import com.prideto.mall.android.widget.ModuleRefundService;
import java.lang.IllegalStateException;
import java.lang.Override;

public class AfterServiceDetailActivity_ViewBinding implements Unbinder {
  private AfterServiceDetailActivity target;

  /**
   * Holds the consult-history row, which is bound only for its click, so unbind can remove the
   * listener.
   */
  private View view2131821271;

  @UiThread
  public AfterServiceDetailActivity_ViewBinding(AfterServiceDetailActivity target) {
    // Binds against the activity's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AfterServiceDetailActivity_ViewBinding(final AfterServiceDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // layAll is bound as a plain View with no type check, though it must still exist.
    target.layAll = Utils.findRequiredView(source, R.id.layAll, "field 'layAll'");
    // Each lookup from here to tvRefundId throws if the id is missing or the widget type differs,
    // so all nine fields are non-null once the constructor finishes.
    target.moduleRefundService = Utils.findRequiredViewAsType(source, R.id.module_refund_service, "field 'moduleRefundService'", ModuleRefundService.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tvShopName, "field 'tvShopName'", TextView.class);
    target.tvRefundType = Utils.findRequiredViewAsType(source, R.id.tvRefundType, "field 'tvRefundType'", TextView.class);
    target.tvRefundAmount = Utils.findRequiredViewAsType(source, R.id.tvRefundAmount, "field 'tvRefundAmount'", TextView.class);
    target.tvRefundReason = Utils.findRequiredViewAsType(source, R.id.tvRefundReason, "field 'tvRefundReason'", TextView.class);
    target.tvRefundDesc = Utils.findRequiredViewAsType(source, R.id.tvRefundDesc, "field 'tvRefundDesc'", TextView.class);
    target.tvApplyDate = Utils.findRequiredViewAsType(source, R.id.tvApplyDate, "field 'tvApplyDate'", TextView.class);
    target.tvRefundId = Utils.findRequiredViewAsType(source, R.id.tvRefundId, "field 'tvRefundId'", TextView.class);
    // The consult-history row is required for its click only and is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.layConsultHistory, "method 'openConsultHistroy'");
    view2131821271 = view;
    // Clicks arriving in quick succession are dropped by DebouncingOnClickListener; the rest call
    // openConsultHistroy.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openConsultHistroy();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AfterServiceDetailActivity target = this.target;
    // Rejects a second unbind, since the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layAll = null;
    target.moduleRefundService = null;
    target.tvShopName = null;
    target.tvRefundType = null;
    target.tvRefundAmount = null;
    target.tvRefundReason = null;
    target.tvRefundDesc = null;
    target.tvApplyDate = null;
    target.tvRefundId = null;

    // Detaching the listener releases the anonymous listener's reference to the activity.
    view2131821271.setOnClickListener(null);
    view2131821271 = null;
  }
}
