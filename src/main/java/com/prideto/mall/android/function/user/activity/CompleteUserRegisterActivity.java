/*
 * Links a mobile number to a new account after a third-party login. The user id, the mobile and a
 * BindInfo JSON arrive in the intent, and the mobile is fixed rather than typed here. The user
 * first requests an SMS code through the CaptchaLayout button, then enters that code and a
 * password, and may fill identity and region through ModuleUserInfoAdd. Region selection goes out
 * through selectRegion and comes back through onActivityResult. Confirming sends
 * UserService.BindMobile; on success BindMobile saves the user, posts it on RxBus and finishes
 * with RESULT_OK.
 */
package com.prideto.mall.android.function.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.prideto.mall.R;
import com.prideto.mall.android.base.BaseBean;
import com.prideto.mall.android.base.activity.BaseActivity;
import com.prideto.mall.android.bean.data.BindInfo;
import com.prideto.mall.android.bean.data.UserInfo;
import com.prideto.mall.android.data.service.SClient;
import com.prideto.mall.android.data.service.SystemService;
import com.prideto.mall.android.data.service.UserService;
import com.prideto.mall.android.features.RxBus;
import com.prideto.mall.android.function.main.activity.RegionActivity;
import com.prideto.mall.android.utils.SoftInputUtils;
import com.prideto.mall.android.utils.ToolbarUtils;
import com.prideto.mall.android.widget.ModuleUserInfoAdd;
import com.prideto.mall.android.widget.input.MInput;
import com.prideto.mall.android.widget.timer.CaptchaLayout;
import com.prideto.mall.common.network.subscriber.HttpSubscriber;
import com.trello.rxlifecycle.android.ActivityEvent;

/**
 * 完善用户信息页
 */

public class CompleteUserRegisterActivity extends BaseActivity implements ModuleUserInfoAdd.UserAddInfoCallBack {

    @BindView(R.id.btnVerify)
    CaptchaLayout captchaLayout;
    @BindView(R.id.inputPwd)
    MInput inputPwd;
    @BindView(R.id.inputCode)
    MInput inputCode;
    @BindView(R.id.laySelectRegion)
    RelativeLayout laySelectRegion;

    @BindView(R.id.moduleUserInfoAdd)
    ModuleUserInfoAdd moduleUserInfoAdd;

    /**
     * 跳转 新用户关联手机
     *
     * @param context
     */
    public static void startForResult(Activity context, String userId, String mobile, BindInfo bindInfo) {
        Intent intent = new Intent(context, CompleteUserRegisterActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("mobile", mobile);
        intent.putExtra("json_data", new Gson().toJson(bindInfo));
        context.startActivityForResult(intent, 30);
    }

    /**
     * Filled in initView; the mobile is used both for the captcha request and for the bind
     * request.
     */
    private String intentUserId, intentMobile;
    private BindInfo intentBindInfo;

    @Override
    public void initView() {
        intentUserId = getIntent().getStringExtra("userId");
        intentMobile = getIntent().getStringExtra("mobile");
        intentBindInfo = new Gson().fromJson(getIntent().getStringExtra("json_data"), BindInfo.class);
        ToolbarUtils.initToolBar(this, getString(R.string.third_bind_title));
        inputPwd.password();
        // The module starts empty, unlike the existing-user screen, which fills it from BindInfo.
        moduleUserInfoAdd.setData(null, null);
        moduleUserInfoAdd.setUserAddInfoListener(CompleteUserRegisterActivity.this);
    }

    @Override
    protected boolean runInterval() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_complete_user_register;
    }

    @OnClick({R.id.btnOk, R.id.btnCancel, R.id.btnVerify})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnOk://确定
                postBindMobileAction();
                break;
            case R.id.btnCancel://取消
                finish();
                break;
            case R.id.btnVerify://验证
                postSendCaptcha();
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void postSendCaptcha() {
        // No request is sent unless the mobile has exactly 11 characters. For example, a
        // 10-character value stops here with a snackbar.
        if (TextUtils.isEmpty(intentMobile) || intentMobile.length() != 11) {
            getSnakeBar("请输入正确的手机号码").show();
            return;
        }
        SClient.getService(SystemService.class).sendCaptcha(intentMobile, "2").subscribe(new HttpSubscriber<BaseBean>(this) {

            @Override
            public void onStart() {
                super.onStart();
                captchaLayout.setClickable(false);
            }

            @Override
            public void onNext(BaseBean baseBean) {
                captchaLayout.start(CompleteUserRegisterActivity.this);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                captchaLayout.setClickable(true);
            }
        });
    }

    /**
     * 新用户关联手机号
     */
    private void postBindMobileAction() {
        // The code is checked before the password, so if both are empty only the code message
        // shows.
        if (TextUtils.isEmpty(inputCode.getText())) {
            showToast("请输入验证码!");
            return;
        }
        if (inputPwd.getText().equals("")) {
            showToast("请输入密码");
            return;
        }
        showLoading();
        SoftInputUtils.closeKeyboard(this);
        // The region ids prefer the module's selection and fall back to BindInfo. Identity prefers
        // a non-empty BindInfo value over the typed text, the same rules as in
        // CompleteUserInfoActivity.
        SClient.getService(UserService.class).BindMobile(intentUserId, intentMobile, inputPwd.getText(), inputCode.getText(),
                moduleUserInfoAdd.getRegionProvinceId() != null ? moduleUserInfoAdd.getRegionProvinceId() : intentBindInfo.getProvinceID(),
                moduleUserInfoAdd.getRegionCityId() != null ? moduleUserInfoAdd.getRegionCityId() : intentBindInfo.getCityID(),
                moduleUserInfoAdd.getRegionDistricID() != null ? moduleUserInfoAdd.getRegionDistricID() : intentBindInfo.getDistrictID(),

                TextUtils.isEmpty(intentBindInfo.getIdentity()) ? moduleUserInfoAdd.getIdentityInputText() : intentBindInfo.getIdentity()

        ).compose(this.<UserInfo>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HttpSubscriber<UserInfo>(this) {
                    @Override
                    public void onNext(UserInfo userInfo) {
                        CompleteUserRegisterActivity.this.BindMobile(userInfo);
                    }
                });
    }

    /**
     * The user is saved before being broadcast on RxBus. RESULT_OK then reaches the caller under
     * request code 30.
     */
    private void BindMobile(UserInfo userInfo) {
        showToast("绑定成功");

        userInfo.save(this);
        RxBus.get().post(userInfo);

        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results, including the one from RegionActivity, are offered to the module before the
        // base class handles them.
        moduleUserInfoAdd.handlerActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void selectRegion() {
        RegionActivity.start(this);
    }
}
