/*
 * First step of recovering a password: the user enters a phone number, asks for a verification
 * code and then types that code. getVerifyCode checks the number and requests a code. It disables
 * the code button while the request runs and starts the button's countdown on success. enterNext
 * checks the code and then the number, and hands both to PasswordResetActivity, which needs them
 * for the reset request.
 */
package com.prideto.mall.android.function.login;

import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.prideto.mall.R;
import com.prideto.mall.android.base.BaseBean;
import com.prideto.mall.android.base.activity.BaseActivity;
import com.prideto.mall.android.data.service.SClient;
import com.prideto.mall.android.data.service.SystemService;
import com.prideto.mall.android.utils.ToolbarUtils;
import com.prideto.mall.android.widget.input.MInput;
import com.prideto.mall.android.widget.timer.CaptchaLayout;
import com.prideto.mall.common.network.subscriber.HttpSubscriber;

public class PasswordFindBackActivity extends BaseActivity {


    @BindView(R.id.username_input)
    MInput usernameInput;

    @BindView(R.id.get_verify_code_btn)
    CaptchaLayout captchaLayout;
    @BindView(R.id.verify_code_input)
    MInput verifyCodeInput;

    public static void start(Context context) {
        Intent intent = makeIntent(context, PasswordFindBackActivity.class);
        context.startActivity(intent);
    }

    public void initView() {
        ToolbarUtils.initToolBar(this, "验证手机号码");
        // The phone field gets a phone keyboard and the code field a numeric one; this only
        // affects the keyboard, so the length checks below still do the validation.
        usernameInput.setInputType(InputType.TYPE_CLASS_PHONE);
        verifyCodeInput.setInputType(InputType.TYPE_CLASS_NUMBER);

    }

    protected boolean runInterval() {
        return true;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_password_findback;
    }

    @OnClick(R.id.get_verify_code_btn)
    public void getVerifyCode() {

        String phone = usernameInput.getText();

        // a phone number has 11 digits
        if (TextUtils.isEmpty(phone) || (phone.length() != 11)){
            showToast("请输入正确的手机号");
            return;
        }

        // The request is tied to the activity through bindToLifecycle, so results stop arriving
        // once the activity reaches the matching end of its lifecycle.
        SClient.getService(SystemService.class)
                .sendCaptcha(phone, "1")
                .compose(this.<BaseBean>bindToLifecycle())
                .subscribe(new HttpSubscriber<BaseBean>(this) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // Blocks further taps while the request is in flight. Only an error makes
                        // the button clickable again here; after success, the button is left to
                        // captchaLayout.start.
                        captchaLayout.setClickable(false);

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        captchaLayout.setClickable(true);

                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        captchaLayout.start(PasswordFindBackActivity.this);
                    }
                });
    }

    @OnClick(R.id.next_btn)
    public void enterNext() {
        String phone =usernameInput.getText();

        // The code is trimmed and must be at least 4 characters, so " 12 " becomes "12" and is
        // rejected. The code is checked before the phone, so when both are wrong only the code
        // message is shown.
        if (TextUtils.isEmpty(verifyCodeInput.getText().trim()) || (verifyCodeInput.getText().trim().length() < 4)) {
            showToast("请输入正确的验证码");
        } else {

            if (TextUtils.isEmpty(phone) || (phone.length() != 11)){
                showToast("请输入正确的手机号");
                return;
            }
            // The code is passed trimmed, but the phone is passed exactly as typed, having been
            // checked only for an exact length of 11.
            PasswordResetActivity.start(mContext,phone,verifyCodeInput.getText().trim());

        }



    }


}
