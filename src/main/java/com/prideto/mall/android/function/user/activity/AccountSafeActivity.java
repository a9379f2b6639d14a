/*
 * Lets a logged-in user set a new password by typing it twice. confirmModifyPassword checks both
 * entries locally and sends the new password through UserService.userInfoModify. On success it
 * marks the app as logged out and shows a dialog; dismissing that dialog returns to the main
 * screen's first index and opens the login screen. The confirm button shows a loading state while
 * the request runs.
 */
package com.prideto.mall.android.function.user.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.prideto.mall.R;
import com.prideto.mall.android.base.activity.BaseActivity;
import com.prideto.mall.android.data.service.SClient;
import com.prideto.mall.android.data.service.UserService;
import com.prideto.mall.android.features.helper.MSingleDialogHelper;
import com.prideto.mall.android.function.login.LoginActivity;
import com.prideto.mall.android.function.main.activity.MainActivity;
import com.prideto.mall.android.manager.application.AppManager;
import com.prideto.mall.android.utils.SoftInputUtils;
import com.prideto.mall.android.utils.ToolbarUtils;
import com.prideto.mall.android.widget.button.ProgressButton;
import com.prideto.mall.android.widget.input.MInput;
import com.prideto.mall.common.network.subscriber.HttpSubscriber;

public class AccountSafeActivity extends BaseActivity {
    @BindView(R.id.password_input)
    MInput passwordInput;
    @BindView(R.id.repassword_input)
    MInput repasswordInput;

    /**
     * Builds the intent through BaseActivity.makeIntent and starts this screen from any context.
     */
    public static void start(Context context){
        Intent intent = BaseActivity.makeIntent(context, AccountSafeActivity.class);
        context.startActivity(intent);
    }
    @Override
    public void initView() {
        ToolbarUtils.initToolBar(this,R.string.account_safe);
        // Both inputs switch to password mode, and focus goes to the first so typing can start at
        // once.
        passwordInput.password();
        passwordInput.getEditText().requestFocus();
        repasswordInput.password();
    }

    /**
     * The clicked view is cast to ProgressButton below, so the view bound to confirm_tv must be of
     * that type.
     */
    @OnClick(R.id.confirm_tv)
    public void confirmModifyPassword(View view) {
        String newpassword = passwordInput.getText();
        String renewpassword = repasswordInput.getText();
        // Checks run in order: both filled, then both equal, then length; the first failure shows
        // a toast and stops. For example, "abc12" typed twice passes the first two checks and is
        // rejected at length 5, while "abc123" passes.
        if (TextUtils.isEmpty(newpassword) || TextUtils.isEmpty(renewpassword)) {

            showToast("请输入完整信息!");
            return;
        }
        if (!newpassword.equals(renewpassword)) {
            showToast("新密码两次输入不一致!");

            return;
        }

        if (newpassword.length() < 6) {
            showToast("请输入6位以上密码!");

            return;
        }
        // Closes the keyboard and puts the button into its loading state before sending the
        // request.
        SoftInputUtils.closeKeyboard(this);
        ProgressButton btn = (ProgressButton) view;
        btn.loading(true);
        // Only the password argument is filled; every other parameter after the first is passed as
        // null.
        SClient.getService(UserService.class)
                .userInfoModify("4", null, null, null, null, null, null, newpassword, null)
                .subscribe(new HttpSubscriber<Object>(this) {
                    @Override
                    public void onNext(Object o) {
                        // The login flag is cleared as soon as the server accepts the change,
                        // before the user sees the dialog.
                        AppManager.setIsLogin(false);
                        AlertDialog alertDialog = MSingleDialogHelper.createBuild(AccountSafeActivity.this)
                                .setMessage(R.string.hint_password_modify_suc)
                                .setPositiveButton(R.string.ok, null).create();
                        // Logout runs on dismiss rather than on the button, so closing the dialog
                        // by any means still leads to the login screen.
                        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {
                                AccountSafeActivity.this.logout();
                            }
                        });
                        alertDialog.show();
                    }

                    // Turns the button's loading state off when the request finishes and returns
                    // true.
                    @Override
                    protected boolean closeLoadingOperator() {
                        btn.loading(false);
                        return true;
                    }
                });
    }
    /**
     * Returns to MainActivity at index 0, then starts LoginActivity for a result from this
     * activity.
     */
    private void logout() {
        MainActivity.startReturnIndex(mContext,0);
        LoginActivity.startForResult(this);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_acc_safe;
    }
}
