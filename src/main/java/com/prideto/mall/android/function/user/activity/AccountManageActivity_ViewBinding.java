/*
 * Connects the account management screen's views to fields on AccountManageActivity and routes
 * clicks on nine views to its handler methods. The constructor looks up each view by id in the
 * source view and fails if one is missing or of the wrong type. It assigns each view to the
 * activity field and, for clickable ones, installs a DebouncingOnClickListener that calls the
 * matching method. Each clickable view is kept in its own field so unbind can later remove its
 * listener. unbind clears the target reference first and throws if it is already null, so it may
 * run only once.
 */
package com.prideto.mall.android.function.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prideto.mall.R;
import com.prideto.mall.android.widget.button.ProgressButton;

public class AccountManageActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings are already released.
   */
  private AccountManageActivity target;

  /**
   * Holds the clickable view so unbind can detach its listener; the other view fields below do the
   * same for the other handlers.
   */
  private View view2131820731;

  private View view2131820746;

  private View view2131820733;

  private View view2131820732;

  private View view2131820736;

  private View view2131820720;

  private View view2131820741;

  private View view2131820724;

  private View view2131820727;

  @UiThread
  public AccountManageActivity_ViewBinding(AccountManageActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountManageActivity_ViewBinding(final AccountManageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view is not of the given class;
    // the description string names the field in that error.
    target.versionNameTv = Utils.findRequiredViewAsType(source, R.id.version_name_tv, "field 'versionNameTv'", TextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.username_tv, "field 'userName'", TextView.class);
    target.userNickNameTv = Utils.findRequiredViewAsType(source, R.id.user_nickname_tv, "field 'userNickNameTv'", TextView.class);
    target.tvBindStatus = Utils.findRequiredViewAsType(source, R.id.tvBindStatus, "field 'tvBindStatus'", TextView.class);
    target.mobileTv = Utils.findRequiredViewAsType(source, R.id.mobile_tv, "field 'mobileTv'", TextView.class);
    target.arrowBindPhone = Utils.findRequiredViewAsType(source, R.id.arrowBindPhone, "field 'arrowBindPhone'", ImageView.class);
    target.avatarImageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'avatarImageView'", ImageView.class);
    target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tvCacheSize, "field 'tvCacheSize'", TextView.class);
    // This view is both stored in a field and given a click handler, so it is found once as a
    // plain View and then cast, keeping one instance for both uses.
    view = Utils.findRequiredView(source, R.id.account_safe_layout, "field 'layoutSafeAccount' and method 'openAccSafe'");
    target.layoutSafeAccount = Utils.castView(view, R.id.account_safe_layout, "field 'layoutSafeAccount'", RelativeLayout.class);
    view2131820731 = view;
    // The debouncing listener suppresses rapid repeated clicks, so a quick double tap runs
    // openAccSafe once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openAccSafe();
      }
    });
    view = Utils.findRequiredView(source, R.id.logout_tv, "field 'logoutButton' and method 'logout'");
    target.logoutButton = Utils.castView(view, R.id.logout_tv, "field 'logoutButton'", ProgressButton.class);
    view2131820746 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logout();
      }
    });
    target.switchPushSetting = Utils.findRequiredViewAsType(source, R.id.switchPush, "field 'switchPushSetting'", Switch.class);
    target.switchNoPayPwd = Utils.findRequiredViewAsType(source, R.id.switchNoPayPwd, "field 'switchNoPayPwd'", Switch.class);
    target.tvNoPayAmountDes = Utils.findRequiredViewAsType(source, R.id.tvNoPayAmountDes, "field 'tvNoPayAmountDes'", TextView.class);
    target.tvPayPwdStatus = Utils.findRequiredViewAsType(source, R.id.tvPayPwdStatus, "field 'tvPayPwdStatus'", TextView.class);
    // Views bound only to a method have no activity field; this reference is what lets unbind
    // reach them.
    view = Utils.findRequiredView(source, R.id.mCheckUpdateBtn, "method 'checkUpdate'");
    view2131820733 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkUpdate();
      }
    });
    view = Utils.findRequiredView(source, R.id.address_manager_layout, "method 'openAddressManager'");
    view2131820732 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openAddressManager();
      }
    });
    view = Utils.findRequiredView(source, R.id.laySetPayPwd, "method 'setPayPwd'");
    view2131820736 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setPayPwd();
      }
    });
    view = Utils.findRequiredView(source, R.id.avatar_layout, "method 'chooseAvatar'");
    view2131820720 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseAvatar();
      }
    });
    view = Utils.findRequiredView(source, R.id.vAboveSwithNoPay, "method 'switchNoPayPwd'");
    view2131820741 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other handlers, switchNoPayPwd receives the clicked view itself.
        target.switchNoPayPwd(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.modify_nickname_layout, "method 'modifyName'");
    view2131820724 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modifyName();
      }
    });
    view = Utils.findRequiredView(source, R.id.modify_mobile_layout, "method 'modifyMobile'");
    view2131820727 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modifyMobile();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountManageActivity target = this.target;
    // A second unbind call fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields makes any later unbind hit the check above.
    this.target = null;

    // Nulling the activity fields drops its references to the bound views.
    target.versionNameTv = null;
    target.userName = null;
    target.userNickNameTv = null;
    target.tvBindStatus = null;
    target.mobileTv = null;
    target.arrowBindPhone = null;
    target.avatarImageView = null;
    target.tvCacheSize = null;
    target.layoutSafeAccount = null;
    target.logoutButton = null;
    target.switchPushSetting = null;
    target.switchNoPayPwd = null;
    target.tvNoPayAmountDes = null;
    target.tvPayPwdStatus = null;

    // Removing each listener stops clicks from reaching a target that is no longer bound; the
    // field is then nulled so the view can be released.
    view2131820731.setOnClickListener(null);
    view2131820731 = null;
    view2131820746.setOnClickListener(null);
    view2131820746 = null;
    view2131820733.setOnClickListener(null);
    view2131820733 = null;
    view2131820732.setOnClickListener(null);
    view2131820732 = null;
    view2131820736.setOnClickListener(null);
    view2131820736 = null;
    view2131820720.setOnClickListener(null);
    view2131820720 = null;
    view2131820741.setOnClickListener(null);
    view2131820741 = null;
    view2131820724.setOnClickListener(null);
    view2131820724 = null;
    view2131820727.setOnClickListener(null);
    view2131820727 = null;
  }
}
