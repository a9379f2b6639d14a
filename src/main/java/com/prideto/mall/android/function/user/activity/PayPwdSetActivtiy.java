/*
 * Sets the payment password after an SMS check. sendCaptcha asks SystemService to send a code to
 * the stored user's mobile and starts the CaptchaLayout countdown once the request succeeds.
 * confirm checks the code, a six-digit password and its repeat, then calls setPayPassword. On
 * success the cached UserInfo is marked as having a pay password and saved, and the screen
 * finishes with RESULT_OK under request code 31, which is the code used by both the activity and
 * the fragment entry points. userInfo is read once in initView and shared by both requests; when
 * it is null no code can be sent and the no-password flag is sent as "0".
 */
package com.prideto.mall.android.function.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prideto.mall.R;
import com.prideto.mall.android.base.BaseBean;
import com.prideto.mall.android.base.activity.BaseActivity;
import com.prideto.mall.android.bean.data.UserInfo;
import com.prideto.mall.android.data.network.UserRequest;
import com.prideto.mall.android.data.service.SClient;
import com.prideto.mall.android.data.service.SystemService;
import com.prideto.mall.android.data.service.UserService;
import com.prideto.mall.android.utils.SoftInputUtils;
import com.prideto.mall.android.utils.StringUtil;
import com.prideto.mall.android.utils.ToolbarUtils;
import com.prideto.mall.android.widget.button.ProgressButton;
import com.prideto.mall.android.widget.input.MInput;
import com.prideto.mall.android.widget.timer.CaptchaLayout;
import com.prideto.mall.common.network.subscriber.HttpSubscriber;
import com.trello.rxlifecycle.android.ActivityEvent;

/**
 * 设置（重置）支付密码：向绑定的手机发送验证码，输入两次6位数字密码。成功后以RESULT_OK返回请求码31
 */
public class PayPwdSetActivtiy extends BaseActivity {

    @BindView(R.id.tvMobile)
    TextView tvMobile;
    /**
     * inputVerifyCode, passwordInput and repasswordInput are MInput widgets, set up in initView
     * with hints, number input types and, for the two password fields, a maximum length of 6.
     */
    @BindView(R.id.inputVerifyCode)
    MInput inputVerifyCode;
    @BindView(R.id.get_verify_code_btn)
    CaptchaLayout captchaLayout;
    @BindView(R.id.password_input)
    MInput passwordInput;
    @BindView(R.id.repassword_input)
    MInput repasswordInput;

    private UserInfo userInfo;

    public static void startForResult(Activity activity) {
        Intent intent = makeIntent(activity, PayPwdSetActivtiy.class);
        // The last argument is the options bundle, which is null, so the activity starts with
        // default options under request code 31.
        ActivityCompat.startActivityForResult(activity, intent, 31, null);
    }

    /**
     * 由fragment启动，结果回到该fragment的onActivityResult
     */
    public static void startForResultFromFragment(Fragment fragment) {
        Intent intent = makeIntent(fragment.getContext(), PayPwdSetActivtiy.class);
        // Uses the fragment's startActivityForResult so that the result is delivered to that
        // fragment rather than only to its host activity.
        fragment.startActivityForResult(intent, 31);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_pay_pwd_set;
    }

    @Override
    public void initView() {
        ToolbarUtils.initToolBar(this, "设置支付密码");
        // Read once and shared by sendCaptcha and confirm; every use below checks it for null.
        userInfo = UserInfo.get(mContext);
        if (userInfo != null) {
            tvMobile.setText("验证码将发送至 " + StringUtil.strSecertdProcess(userInfo.getMobile(), 3, 3));
        }
        inputVerifyCode.setHintText("请输入验证码");
        inputVerifyCode.setInputType(InputType.TYPE_CLASS_NUMBER);
        passwordInput.setHintText("请输入6位数字支付密码");
        // Number class with password variation hides the typed digits. The six-character limit
        // caps input, but confirm still checks the exact length because fewer digits can be typed.
        passwordInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        passwordInput.setEditTextMaxlength(6);
        repasswordInput.setHintText("请再次输入支付密码");
        repasswordInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        repasswordInput.setEditTextMaxlength(6);
    }

    @Override
    protected boolean runInterval() {
        // 验证码倒计时
        return true;
    }

    @OnClick(R.id.get_verify_code_btn)
    public void sendCaptcha() {
        // A missing user and a missing mobile both end up as a null or empty string and get the
        // same bind-your-phone toast.
        String mobile = userInfo == null ? null : userInfo.getMobile();
        // Only an 11-character number passes; for example, a 10-character value is rejected before
        // any request is made.
        if (TextUtils.isEmpty(mobile) || mobile.length() != 11) {
            showToast("请先绑定手机号");
            return;
        }
        SClient.getService(SystemService.class)
                .sendCaptcha(mobile, UserRequest.CAPTCHA_TYPE_FINDBACK)
                .compose(this.<BaseBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HttpSubscriber<BaseBean>(this) {
                    @Override
                    public void onStart() {
                        // The button is disabled while the request is in flight, so repeated taps
                        // cannot send several codes.
                        captchaLayout.setClickable(false);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        // The countdown starts only after the server accepts the send request.
                        captchaLayout.start(PayPwdSetActivtiy.this);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base subscriber's error handling runs first, then the button is
                        // enabled again so the user can retry.
                        super.onError(e);
                        captchaLayout.setClickable(true);
                    }
                });
    }

    @OnClick(R.id.confirm_tv)
    public void confirm(View view) {
        String verifyCode = inputVerifyCode.getText();
        String password = passwordInput.getText();
        // The checks run in order and stop at the first failure: empty code, then a password that
        // is not exactly 6 characters, then a repeat that does not match.
        if (TextUtils.isEmpty(verifyCode)) {
            showToast("请输入验证码");
            return;
        }
        // Example: "12345" fails here; "123456" passes this check and then has to equal the repeat
        // field exactly, so a repeat of "123465" fails the next check.
        if (password.length() != 6) {
            showToast("请输入6位数字支付密码");
            return;
        }
        if (!password.equals(repasswordInput.getText())) {
            showToast("两次输入的支付密码不一致");
            return;
        }
        SoftInputUtils.closeKeyboard(this);
        // The click source is cast, so the view with id confirm_tv has to be a ProgressButton in
        // this layout.
        final ProgressButton btn = (ProgressButton) view;
        btn.loading(true);
        // 免密支付开关保持不变
        String noPayPassword = userInfo != null && userInfo.noPayPasswordIsOpen() ? "1" : "0";
        SClient.getService(UserService.class)
                .setPayPassword(password, verifyCode, noPayPassword)
                .compose(this.<BaseBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HttpSubscriber<BaseBean>(this) {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        if (userInfo != null) {
                            // Saving the updated flag keeps the stored user in step with the
                            // server, so later reads of UserInfo see that a pay password now
                            // exists.
                            userInfo.setIsSetPayPassword("1").save(mContext);
                        }
                        showToast("支付密码设置成功");
                        // RESULT_OK with no data; the caller only learns that the password was
                        // set.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    protected boolean closeLoadingOperator() {
                        // Stops the button's loading state whenever the base subscriber ends
                        // loading, so the button does not stay busy after the request finishes.
                        btn.loading(false);
                        return true;
                    }
                });
    }
}
