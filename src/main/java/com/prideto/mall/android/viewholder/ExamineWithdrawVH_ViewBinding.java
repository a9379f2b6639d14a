// Generated code from Butter Knife. Do not modify!
package com.prideto.mall.android.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.prideto.mall.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds an ExamineWithdrawVH to its row: twelve plain text views, two buttons and one last text
 * view. The refuse and pass buttons are stored in the holder as TextView fields and also forward
 * clicks to onViewClicked. Their views are kept here too, so unbind can remove the listeners.
 * unbind clears all fifteen holder fields, then detaches the two listeners and drops the stored
 * views.
 */
public class ExamineWithdrawVH_ViewBinding implements Unbinder {
  private ExamineWithdrawVH target;

  /**
   * Refuse-button view, kept only so unbind can detach its listener.
   */
  private View view2131821790;

  /**
   * Pass-button view, kept for the same reason.
   */
  private View view2131821729;

  @UiThread
  public ExamineWithdrawVH_ViewBinding(final ExamineWithdrawVH target, View source) {
    this.target = target;

    View view;
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tvShopName, "field 'tvShopName'", TextView.class);
    target.tvCommunityLogo = Utils.findRequiredViewAsType(source, R.id.tvCommunityLogo, "field 'tvCommunityLogo'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvApplyMoney = Utils.findRequiredViewAsType(source, R.id.tvApplyMoney, "field 'tvApplyMoney'", TextView.class);
    target.tvWithdrawMoney = Utils.findRequiredViewAsType(source, R.id.tvWithdrawMoney, "field 'tvWithdrawMoney'", TextView.class);
    target.tvServiceMoney = Utils.findRequiredViewAsType(source, R.id.tvServiceMoney, "field 'tvServiceMoney'", TextView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tvBankName, "field 'tvBankName'", TextView.class);
    target.tvBankAccount = Utils.findRequiredViewAsType(source, R.id.tvBankAccount, "field 'tvBankAccount'", TextView.class);
    target.tvContactName = Utils.findRequiredViewAsType(source, R.id.tvContactName, "field 'tvContactName'", TextView.class);
    target.tvContactPhone = Utils.findRequiredViewAsType(source, R.id.tvContactPhone, "field 'tvContactPhone'", TextView.class);
    target.tvExamineRefuse = Utils.findRequiredViewAsType(source, R.id.tvExamineRefuse, "field 'tvExamineRefuse'", TextView.class);
    target.tvExaminePeople = Utils.findRequiredViewAsType(source, R.id.tvExaminePeople, "field 'tvExaminePeople'", TextView.class);
    // A single lookup serves both the field and the click binding, so the quoted description names
    // both. castView then checks that the view is a TextView and throws IllegalStateException if
    // it is not.
    view = Utils.findRequiredView(source, R.id.btnRefuse, "field 'btnRefuse' and method 'onViewClicked'");
    target.btnRefuse = Utils.castView(view, R.id.btnRefuse, "field 'btnRefuse'", TextView.class);
    view2131821790 = view;
    // p0 is the clicked button, which lets the shared onViewClicked handler tell refuse from pass.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPass, "field 'btnPass' and method 'onViewClicked'");
    target.btnPass = Utils.castView(view, R.id.btnPass, "field 'btnPass'", TextView.class);
    view2131821729 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This lookup comes after the buttons, but order has no effect because each lookup only reads
    // source.
    target.tvExaminePass = Utils.findRequiredViewAsType(source, R.id.tvExaminePass, "field 'tvExaminePass'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamineWithdrawVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvShopName = null;
    target.tvCommunityLogo = null;
    target.tvTime = null;
    target.tvApplyMoney = null;
    target.tvWithdrawMoney = null;
    target.tvServiceMoney = null;
    target.tvBankName = null;
    target.tvBankAccount = null;
    target.tvContactName = null;
    target.tvContactPhone = null;
    target.tvExamineRefuse = null;
    target.tvExaminePeople = null;
    // The button fields are nulled like the text fields, but their listeners stay attached until
    // the lines below remove them.
    target.btnRefuse = null;
    target.btnPass = null;
    target.tvExaminePass = null;

    // The stored views are used here instead of target.btnRefuse, because the holder fields were
    // nulled just above.
    view2131821790.setOnClickListener(null);
    view2131821790 = null;
    view2131821729.setOnClickListener(null);
    view2131821729 = null;
  }
}
