/*
 * Second step of recovering a password, where the user sets a new password. start packs the phone
 * and the verification code into the intent, and initView reads them back into fields.
 * confirmModifyPassword checks the new password and sends phone, password and code to the user
 * service, showing progress on the clicked button. On success a dialog is shown; its OK button
 * marks the user as logged out, returns the main screen to index 0 and opens the login screen.
 */
package com.prideto.mall.android.function.login;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.prideto.mall.R;
import com.prideto.mall.android.base.BaseBean;
import com.prideto.mall.android.base.activity.BaseActivity;
import com.prideto.mall.android.data.service.SClient;
import com.prideto.mall.android.data.service.UserService;
import com.prideto.mall.android.function.main.activity.MainActivity;
import com.prideto.mall.android.manager.application.AppManager;
import com.prideto.mall.android.utils.AlertDialogUtils;
import com.prideto.mall.android.utils.SoftInputUtils;
import com.prideto.mall.android.utils.ToolbarUtils;
import com.prideto.mall.android.widget.button.ProgressButton;
import com.prideto.mall.android.widget.input.MInput;
import com.prideto.mall.common.network.subscriber.HttpSubscriber;

public class PasswordResetActivity extends BaseActivity {


    @BindView(R.id.newpassword_input)
    MInput newPswdInput;



    String phone;
    String code;

    public static void start(Context context,String phone,String code) {
        Intent intent = makeIntent(context, PasswordResetActivity.class);
        // The extra keys "account" and "code" must match the ones read in initView.
        intent.putExtra("account", phone);
        intent.putExtra("code", code);
        context.startActivity(intent);
    }

    public void initView() {
        ToolbarUtils.initToolBar(this, "设置新密码");
        // These are null if the activity was opened without the extras that start puts in.
        phone = getIntent().getStringExtra("account");
        code = getIntent().getStringExtra("code");
        newPswdInput.password();

    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_password_findback_second;
    }


    @OnClick(R.id.confirm_tv)
    public void confirmModifyPassword(final View view) {


        // The password is trimmed, so spaces at either end are neither counted nor sent.
        String newpassword = newPswdInput.getText().trim();

        if (TextUtils.isEmpty(newpassword)) {
            showToast("密码不能为空");

        } else if (newpassword.length() < 6) {
            showToast("密码太短");
        } else {
            SoftInputUtils.closeKeyboard(this);
            // The clicked view must be a ProgressButton, otherwise this cast throws.
            final ProgressButton progressButton = (ProgressButton) view;
            // Loading is turned on before the request, and closeLoadingOperator turns it off
            // again.
            progressButton.loading(true);
            SClient.getService(UserService.class)
                    .findPassword(phone,newpassword,code)
                    .compose(this.<BaseBean>bindToLifecycle())
                    .subscribe(new HttpSubscriber<BaseBean>(this) {
                        @Override
                        protected boolean closeLoadingOperator() {
                            progressButton.loading(false);
                            return true;
                        }

                        @Override
                        public void onNext(BaseBean baseBean) {

                            AlertDialogUtils.getInstance(PasswordResetActivity.this).messageWithOk(getString(R.string.hint_reset_password_suc), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    // The login state is cleared before the main screen and then
                                    // the login screen are opened, so the user signs in again with
                                    // the new password.
                                    AppManager.setIsLogin(false);
                                    MainActivity.startReturnIndex(PasswordResetActivity.this, 0);
                                    LoginActivity.startForResult(PasswordResetActivity.this);

                                }
                            });
                        }
                    });
        }
    }
}
