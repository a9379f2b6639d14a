/*
 * Links a third-party login to an account that already exists for a mobile number. A UserInfo and
 * a BindInfo arrive as JSON extras; the screen shows the mobile in a tip, asks for the account
 * password and lets ModuleUserInfoAdd collect identity and region. When the module asks for a
 * region, selectRegion opens RegionActivity, and the result is handed back to the module through
 * onActivityResult. Confirming sends thirdLoginBind; on success the returned user is saved, posted
 * on RxBus, and the activity finishes with RESULT_OK.
 */
package com.prideto.mall.android.function.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.prideto.mall.R;
import com.prideto.mall.android.base.activity.BaseActivity;
import com.prideto.mall.android.bean.data.BindInfo;
import com.prideto.mall.android.bean.data.UserInfo;
import com.prideto.mall.android.data.service.SClient;
import com.prideto.mall.android.data.service.UserService;
import com.prideto.mall.android.features.RxBus;
import com.prideto.mall.android.function.login.PasswordFindBackActivity;
import com.prideto.mall.android.function.main.activity.RegionActivity;
import com.prideto.mall.android.manager.application.AppManager;
import com.prideto.mall.android.utils.SoftInputUtils;
import com.prideto.mall.android.utils.StringUtil;
import com.prideto.mall.android.utils.ToolbarUtils;
import com.prideto.mall.android.widget.ModuleUserInfoAdd;
import com.prideto.mall.android.widget.input.MInput;
import com.prideto.mall.common.network.subscriber.HttpSubscriber;
import com.trello.rxlifecycle.android.ActivityEvent;

/**
 * 完善用户信息页
 */

public class CompleteUserInfoActivity extends BaseActivity implements ModuleUserInfoAdd.UserAddInfoCallBack {
    @BindView(R.id.tvTip)
    TextView tvTip;
    @BindView(R.id.inputPwd)
    MInput inputPwd;

    @BindView(R.id.moduleUserInfoAdd)
    ModuleUserInfoAdd moduleUserInfoAdd;

    /**
     * 跳转 已注册用户
     *
     * @param context
     */
    public static void startForResult(Activity context, String intentUserInfo, BindInfo bindInfo) {
        Intent intent = new Intent(context, CompleteUserInfoActivity.class);
        intent.putExtra("json_data", intentUserInfo);
        intent.putExtra("json_data_add", new Gson().toJson(bindInfo));
        context.startActivityForResult(intent, 30);
    }

    /**
     * Both are null until initView parses the intent extras, and every later method relies on
     * them.
     */
    private UserInfo intentUserInfo;
    private BindInfo intentBindInfo;

    @Override
    public void initView() {
        // If an extra is absent, Gson returns null for it and the following calls on these objects
        // throw. Callers therefore must always supply both extras.
        intentUserInfo = new Gson().fromJson(getIntent().getStringExtra("json_data"), UserInfo.class);
        intentBindInfo = new Gson().fromJson(getIntent().getStringExtra("json_data_add"), BindInfo.class);
        ToolbarUtils.initToolBar(this, getString(R.string.third_bind_title));
        // The mobile passes through StringUtil.strSecertdProcess with 4 and 4 before it is
        // formatted into the bind_mobile_has_register text.
        tvTip.setText(String.format(getString(R.string.bind_mobile_has_register), StringUtil.strSecertdProcess(intentUserInfo.getMobile(), 4, 4)));
        inputPwd.password();
        // The module starts filled with the identity and area already known from BindInfo.
        moduleUserInfoAdd.setData(intentBindInfo.getIdentity(), intentBindInfo.getArea());
        moduleUserInfoAdd.setUserAddInfoListener(CompleteUserInfoActivity.this);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_complete_user_info;
    }

    @OnClick({R.id.tvForgetPwd, R.id.btnOk, R.id.btnCancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvForgetPwd://忘记密码
                // The password recovery screen opens on top of this one, which stays open
                // underneath.
                PasswordFindBackActivity.start(this);
                break;
            case R.id.btnOk://确定
                postLoginBindAction();
                break;
            case R.id.btnCancel://取消
                finish();
                break;
        }
    }

    /**
     * 第三方登录已注册用户关联
     */
    private void postLoginBindAction() {
        // Only the password is checked here; identity and region go to the server as they are.
        if (TextUtils.isEmpty(inputPwd.getText())) {
            showToast("密码不能为空!");
            return;
        }
        SoftInputUtils.closeKeyboard(this);
        showLoading();

        // Each region id uses the module's value when it is non-null and otherwise falls back to
        // BindInfo. For example, if no region was picked, BindInfo's province id is sent. Identity
        // works the other way round: a non-empty BindInfo identity wins over the typed text.
        SClient.getService(UserService.class).thirdLoginBind(intentUserInfo.getMobile(), inputPwd.getText(),
                AppManager.getUmengDeviceToken(), intentUserInfo.getPlatform(), intentUserInfo.getOpenID(), intentUserInfo.getUnionid(),
                moduleUserInfoAdd.getRegionProvinceId() != null ? moduleUserInfoAdd.getRegionProvinceId() : intentBindInfo.getProvinceID(),
                moduleUserInfoAdd.getRegionCityId() != null ? moduleUserInfoAdd.getRegionCityId() : intentBindInfo.getCityID(),
                moduleUserInfoAdd.getRegionDistricID() != null ? moduleUserInfoAdd.getRegionDistricID() : intentBindInfo.getDistrictID(),
                TextUtils.isEmpty(intentBindInfo.getIdentity()) ? moduleUserInfoAdd.getIdentityInputText() : intentBindInfo.getIdentity()
        )
                .compose(this.<UserInfo>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HttpSubscriber<UserInfo>(this) {
                    @Override
                    public void onNext(UserInfo userInfo) {
                        // The user is saved before being posted on RxBus. RESULT_OK then reaches
                        // the caller under request code 30.
                        userInfo.save(mContext);
                        RxBus.get().post(userInfo);
                        showToast("绑定成功");
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is offered to the module with its request and result codes, including the
        // one from RegionActivity, before the base class handles it.
        moduleUserInfoAdd.handlerActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void selectRegion() {
        RegionActivity.start(this);
    }
}
