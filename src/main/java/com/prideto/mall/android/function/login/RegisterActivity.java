/*
 * Collects a phone number, password, SMS code and region details and registers a new account
 * through UserService, finishing with RESULT_OK on success. When it is started with a store_id
 * extra, it first fetches that store's name and region and shows them in the store row; without
 * one, that row is hidden. A reactive observer over the three text fields and the agreement
 * checkbox keeps the register button's look and clickability in step with whether all of them are
 * filled, while register() does stricter checks before sending. Region selection is delegated to
 * ModuleUserInfoAdd, which calls back into selectRegion and receives the picked region through
 * onActivityResult.
 */
package com.prideto.mall.android.function.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding.widget.RxCompoundButton;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.prideto.mall.R;
import com.prideto.mall.android.base.BaseBean;
import com.prideto.mall.android.base.activity.BaseActivity;
import com.prideto.mall.android.bean.data.StoreInfo;
import com.prideto.mall.android.bean.data.UserInfo;
import com.prideto.mall.android.data.service.SClient;
import com.prideto.mall.android.data.service.StoreService;
import com.prideto.mall.android.data.service.SystemService;
import com.prideto.mall.android.data.service.UserService;
import com.prideto.mall.android.function.main.activity.RegionActivity;
import com.prideto.mall.android.manager.urlcontrol.SchemaManager;
import com.prideto.mall.android.utils.SoftInputUtils;
import com.prideto.mall.android.utils.ToolbarUtils;
import com.prideto.mall.android.widget.ModuleUserInfoAdd;
import com.prideto.mall.android.widget.button.ProgressButton;
import com.prideto.mall.android.widget.input.MInput;
import com.prideto.mall.android.widget.timer.CaptchaLayout;
import com.prideto.mall.common.network.ApiException;
import com.prideto.mall.common.network.subscriber.HttpSubscriber;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func4;

/**
 * Serves as the ModuleUserInfoAdd callback, so the region widget can ask this screen to open the
 * region picker.
 */
public class RegisterActivity extends BaseActivity implements ModuleUserInfoAdd.UserAddInfoCallBack{

    private final static String URL_USER_AGREEMENT = "https://mall.example/mobile/index.php?r=article/index/detail&id=114";

    /**
     * Starts for a result with request code 0; the caller's onActivityResult sees RESULT_OK only
     * after a successful registration, because register() is the only place that sets a result.
     */
    public static void start(Activity context) {
        Intent intent = makeIntent(context, RegisterActivity.class);
        context.startActivityForResult(intent, 0);
    }

    /**
     * Starts without a result and puts the id in the store_id extra that initView reads; that id
     * is later sent with the registration.
     */
    public static void start(Context context, String storeId) {
        Intent intent = makeIntent(context, RegisterActivity.class);
        intent.putExtra("store_id", storeId);
        ActivityCompat.startActivity(context, intent, null);
    }

    @BindView(R.id.phone_input)
    MInput phoneInput;

    @BindView(R.id.password_input)
    MInput passwordInput;

    @BindView(R.id.verify_code_input)
    MInput codeInput;

    @BindView(R.id.moduleUserInfoAdd)
    ModuleUserInfoAdd moduleUserInfoAdd;

    @BindView(R.id.get_verify_code_btn)
    CaptchaLayout captchaLayout;

    @BindView(R.id.ivCkUserAgreement)
    CheckBox ckUserAgreement;

    @BindView(R.id.tvUserAgreement)
    TextView tvUserAgreement;

    @BindView(R.id.register_btn)
    ProgressButton btnRegister;

    @BindView(R.id.layStore)
    RelativeLayout layStore;

    @BindView(R.id.tvStoreName)
    TextView tvStoreName;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @Override
    public void initView() {

        ToolbarUtils.initToolBar(this, R.string.register);

        // A missing extra, as with start(Activity), gives null and hides the store row; any
        // non-null id, even an empty one, triggers the store lookup.
        storeId = getIntent().getStringExtra("store_id");
        if (storeId != null) {
            getScanStoreName(storeId);
        } else {
            layStore.setVisibility(View.GONE);
        }

        phoneInput.setInputType(InputType.TYPE_CLASS_PHONE);
        codeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Caps the SMS code at six characters, while the register button only needs it to be
        // non-empty.
        codeInput.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        passwordInput.password();

        moduleUserInfoAdd.setData(null, null);
        moduleUserInfoAdd.setUserAddInfoListener(this);
        // Starts unchecked, so the observer set up next gives the button its disabled look until
        // the user accepts the agreement.
        ckUserAgreement.setChecked(false);
        addUserInputObserver();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_register;
    }

    @Override
    protected boolean runInterval() {
        return true;
    }

    /**
     * Set once in initView from the intent; it may be null and is passed to the register call as
     * it is.
     */
    String storeId;

    @OnClick(R.id.register_btn)
    public void register(View v) {

        // Only the phone is trimmed; the password and code are sent exactly as typed, so a
        // password of six spaces passes the length check.
        final String phone = phoneInput.getText().trim();
        String password = passwordInput.getText();
        String verifyCode = codeInput.getText();

        // Checks run in a fixed order and stop at the first failure, so each tap shows at most one
        // toast; the length is checked on the trimmed text, so a 10-character number is rejected
        // here even though the button was enabled.
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            showToast("请输入正确的手机号码");
            return;
        }
        // The password must be non-empty and then at least 6 characters long; there is no upper
        // limit here.
        if (TextUtils.isEmpty(password)) {
            showToast("密码不能为空");
            return;
        }

        if (password.length() < 6) {
            showToast("密码太短");
            return;
        }

        if (TextUtils.isEmpty(verifyCode)) {
            showToast("请输入短信验证码");
            return;
        }
        if (!ckUserAgreement.isChecked()) {
            showToast("请同意会员注册服务协议");
            return;
        }

        // The cast holds because this handler is bound only to register_btn, a ProgressButton; its
        // loading state is cleared again in closeLoadingOperator.
        final ProgressButton progressButton = (ProgressButton) v;
        progressButton.loading(true);
        SoftInputUtils.closeKeyboard(this);
        // Region ids and identity text are read from ModuleUserInfoAdd as they stand at tap time;
        // bindToLifecycle ties the request to this activity so its callbacks stop once the
        // activity is torn down.
        SClient.getService(UserService.class)
                .register(phone, password, verifyCode, storeId,
                        moduleUserInfoAdd.getRegionProvinceId(),
                        moduleUserInfoAdd.getRegionCityId(),
                        moduleUserInfoAdd.getRegionDistricID(),
                        moduleUserInfoAdd.getIdentityInputText())
                .compose(bindToLifecycle())
                .subscribe(new HttpSubscriber<UserInfo>(this) {
                    @Override
                    protected boolean closeLoadingOperator() {
                        progressButton.loading(false);
                        return true;
                    }

                    @Override
                    public void onNext(UserInfo userInfo) {
                        showToast("注册成功");
                        // Sets the result that the caller of start(Activity) reads, then closes
                        // the screen.
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }

    /**
     * Shows the progress bar while the store lookup runs; on success it fills in the store name
     * and hands the store to the region widget, and on failure it hides the whole store row.
     */
    private void getScanStoreName(String storeId) {
        progressBar.setVisibility(View.VISIBLE);
        SClient.getService(StoreService.class)
                .scanShopInfo(storeId)
                .compose(bindToLifecycle())
                .subscribe(new HttpSubscriber<StoreInfo>(this) {

                    @Override
                    public void onNext(StoreInfo storeInfo) {
                        tvStoreName.setText(storeInfo.getShopName());
                        moduleUserInfoAdd.updateRegionInfo(storeInfo,false);
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        progressBar.setVisibility(View.GONE);
                        // Hides the same layStore row, found again by id, so a failed lookup
                        // leaves no empty store row on screen.
                        findViewById(R.id.layStore).setVisibility(View.GONE);
                        super.onError(e);
                    }

                    @Override
                    protected boolean closeLoadingOperator() {
                        progressBar.setVisibility(View.GONE);
                        return true;
                    }
                });
    }

    /**
     * Called by ModuleUserInfoAdd; RegionActivity's result comes back through onActivityResult
     * below.
     */
    @Override
    public void selectRegion() {
        RegionActivity.start(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The region widget sees every result before the base class does and decides for itself
        // which request codes it handles.
        moduleUserInfoAdd.handlerActivityResult(requestCode,resultCode,data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Requests an SMS code for the trimmed phone number, running the same 11-character check as
     * register() so no request goes out for a malformed number.
     */
    @OnClick(R.id.get_verify_code_btn)
    public void getVerifyCode() {
        String phone = phoneInput.getText().trim();
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            showToast("请输入正确的手机号码");
            return;
        }
        SClient.getService(SystemService.class).sendCaptcha(phone, "0").compose(bindToLifecycle()).subscribe(new HttpSubscriber<BaseBean>(this) {

            @Override
            public void onStart() {
                if (captchaLayout != null) {
                    captchaLayout.setClickable(false);
                }
            }

            @Override
            public void onNext(BaseBean baseBean) {
                // Starts the captcha layout only after the server accepts the send request.
                captchaLayout.start(RegisterActivity.this);
            }

            @Override
            public void onError(Throwable e) {
                // Runs the base error handling first, then makes the captcha view clickable again
                // so the user can retry.
                super.onError(e);
                if (captchaLayout != null) {
                    captchaLayout.setClickable(true);
                }
            }

            @Override
            protected void onAPIError(ApiException apiE) {
                // Shows the server's message in place of the base handling, since this override
                // does not call super.
                showToast(apiE.getMessage());
            }
        });
    }

    /**
     * combineLatest emits only after each of the four sources has emitted once; textChanges and
     * checkedChanges emit the current value on subscription, so the button state is set at once
     * and then re-evaluated on every keystroke or tick.
     */
    private void addUserInputObserver() {

        Observable<CharSequence> phoneObserver = RxTextView.textChanges(phoneInput.getEditText());
        Observable<CharSequence> verifyCodeObserver = RxTextView.textChanges(codeInput.getEditText());
        Observable<CharSequence> passwordObsever = RxTextView.textChanges(passwordInput.getEditText());

        Observable.combineLatest(phoneObserver, verifyCodeObserver, passwordObsever, RxCompoundButton.checkedChanges(ckUserAgreement)
                , new Func4<CharSequence, CharSequence, CharSequence, Boolean, Boolean>() {
                    @Override
                    public Boolean call(CharSequence charSequence, CharSequence charSequence2, CharSequence charSequence3,Boolean aBoolean) {
                        // Arguments arrive as phone, code, password, checked; the result is true
                        // only when all three texts are non-empty and the box is ticked, and
                        // lengths are not checked, so a 3-digit phone still enables the button and
                        // is then rejected in register().
                        return !TextUtils.isEmpty(charSequence) && !TextUtils.isEmpty(charSequence2)&&
                                !TextUtils.isEmpty(charSequence3)&&aBoolean;
                    }
                }).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean inputCompleted) {
                // Clickability and background change together, so a button that cannot be clicked
                // also looks disabled.
                btnRegister.setClickable(inputCompleted);
                btnRegister.setBackground(ContextCompat.getDrawable(mContext,inputCompleted? R.drawable.sel_rect_accent_r_com:R.drawable.rect_r_disable));
            }
        });
    }

    @OnClick(R.id.tvUserAgreement)
    public void openUserAgreement(){
        // Passes the fixed agreement address to SchemaManager.parseUrl with this activity's
        // context.
        SchemaManager.parseUrl(URL_USER_AGREEMENT,mContext);
    }

}
