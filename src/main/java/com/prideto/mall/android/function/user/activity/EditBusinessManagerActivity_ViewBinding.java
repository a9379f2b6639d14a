/*
 * Looks up each annotated view of EditBusinessManagerActivity under a source view and assigns it
 * to the matching activity field. It also wires the query and OK buttons to onViewClicked through
 * debouncing listeners. The two button views are kept so unbind can detach their listeners. unbind
 * nulls every field it set and may run only once.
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
import com.prideto.mall.android.widget.button.ProgressButton;
import com.prideto.mall.android.widget.input.MInput;

/**
 * <p>名称：com.prideto.mall.android.function.user.activity
 * <p>描述：编辑业务经理
 *
 */

public class EditBusinessManagerActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings are already gone.
   */
  private EditBusinessManagerActivity target;

  /**
   * Query button view, kept so unbind can remove its click listener.
   */
  private View view2131820860;

  /**
   * OK button view, kept for the same reason as the query button.
   */
  private View view2131820841;

  @UiThread
  public EditBusinessManagerActivity_ViewBinding(EditBusinessManagerActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditBusinessManagerActivity_ViewBinding(final EditBusinessManagerActivity target,
      View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", MInput.class);
    // The description string is quoted in the exception raised when the view is missing or has the
    // wrong type.
    view = Utils.findRequiredView(source, R.id.btnQuery, "field 'btnQuery' and method 'onViewClicked'");
    target.btnQuery = Utils.castView(view, R.id.btnQuery, "field 'btnQuery'", TextView.class);
    view2131820860 = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.etUserName, "field 'etUserName'", MInput.class);
    target.dividerUserName = Utils.findRequiredView(source, R.id.dividerUserName, "field 'dividerUserName'");
    target.dividerAccountName = Utils.findRequiredView(source, R.id.dividerAccountName, "field 'dividerAccountName'");
    target.etAccountName = Utils.findRequiredViewAsType(source, R.id.etAccountName, "field 'etAccountName'", MInput.class);
    target.etContactName = Utils.findRequiredViewAsType(source, R.id.etContactName, "field 'etContactName'", MInput.class);
    target.etContactPhone = Utils.findRequiredViewAsType(source, R.id.etContactPhone, "field 'etContactPhone'", MInput.class);
    target.etCommissionRate = Utils.findRequiredViewAsType(source, R.id.etCommissionRate, "field 'etCommissionRate'", MInput.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", MInput.class);
    target.etSecondPwd = Utils.findRequiredViewAsType(source, R.id.etSecondPwd, "field 'etSecondPwd'", MInput.class);
    target.dividerPwd = Utils.findRequiredView(source, R.id.dividerPwd, "field 'dividerPwd'");
    target.dividerSecondPwd = Utils.findRequiredView(source, R.id.dividerSecondPwd, "field 'dividerSecondPwd'");
    view = Utils.findRequiredView(source, R.id.btnOk, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btnOk, "field 'btnOk'", ProgressButton.class);
    view2131820841 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditBusinessManagerActivity target = this.target;
    // A second call fails here rather than nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.btnQuery = null;
    target.etUserName = null;
    target.dividerUserName = null;
    target.dividerAccountName = null;
    target.etAccountName = null;
    target.etContactName = null;
    target.etContactPhone = null;
    target.etCommissionRate = null;
    target.etPassword = null;
    target.etSecondPwd = null;
    target.dividerPwd = null;
    target.dividerSecondPwd = null;
    target.btnOk = null;

    // Removing the listeners drops their references to the activity, since each anonymous listener
    // captures target.
    view2131820860.setOnClickListener(null);
    view2131820860 = null;
    view2131820841.setOnClickListener(null);
    view2131820841 = null;
  }
}
