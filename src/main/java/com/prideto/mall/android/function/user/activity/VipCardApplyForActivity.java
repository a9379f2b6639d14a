/*
 * Collects a name, mobile number, identity number, two uploaded identity photos and a
 * physical-card choice, and submits them as a member card application. initView sets up the input
 * filters and gives an UploadPhotoManager to the photo module. onActivityResult forwards every
 * picker result to that same manager, so initView must have run first. On submit the name and
 * mobile are validated and everything is posted through UserService. On success the screen sets
 * RESULT_OK and finishes, which the caller that started it with request code 25 reacts to.
 */
package com.prideto.mall.android.function.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.support.v4.app.ActivityCompat;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prideto.mall.R;
import com.prideto.mall.android.base.BaseBean;
import com.prideto.mall.android.base.activity.BaseActivity;
import com.prideto.mall.android.data.service.SClient;
import com.prideto.mall.android.data.service.UserService;
import com.prideto.mall.android.manager.UploadPhotoManager;
import com.prideto.mall.android.utils.ToolbarUtils;
import com.prideto.mall.android.widget.ModuleUploadIndentityPhoto;
import com.prideto.mall.android.widget.button.ProgressButton;
import com.prideto.mall.android.widget.input.MInput;
import com.prideto.mall.common.network.subscriber.HttpSubscriber;

/**
 *  会员卡申请
 */
public class VipCardApplyForActivity extends BaseActivity {

    @BindView(R.id.inputName)
    MInput inputName;
    @BindView(R.id.inputMobile)
    MInput inputMobile;
    @BindView(R.id.inputIdentity)
    MInput inputIdentity;
    @BindView(R.id.layUploadPhoto)
    ModuleUploadIndentityPhoto moduleIdentityPhotos;
    @BindView(R.id.ivPickPhysical)
    ImageView ivPick;

    //身份证正则
    public static final String REGEX_IDENTITY = "(\\d{14}[0-9a-zA-Z])|(\\d{17}[0-9a-zA-Z])";

    private UploadPhotoManager uploadPhotoManager;

    /**
     * Limits the identity field to the characters in the edit_limit_letter_number string resource;
     * reporting TYPE_CLASS_TEXT instead of the listener's numeric type keeps a text keyboard so
     * letters can be typed.
     */
    private DigitsKeyListener digitsKeyListener = new DigitsKeyListener() {
        @Override
        public int getInputType() {
            return InputType.TYPE_CLASS_TEXT;
        }

        @Override
        protected char[] getAcceptedChars() {
            char[] numberChars = getResources().getString(R.string.edit_limit_letter_number).toCharArray();
            return numberChars;
        }
    };

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, VipCardApplyForActivity.class);
        // Request code 25 is the value VipCardMainActivity.onActivityResult handles as an
        // application result.
        ActivityCompat.startActivityForResult(activity, intent, 25, null);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_vip_card_apply_for;
    }

    @Override
    public void initView() {
        ToolbarUtils.initToolBar(this, getString(R.string.vip_card_title_apply_for));

        inputMobile.setInputType(InputType.TYPE_CLASS_PHONE);
        inputIdentity.getEditText().setKeyListener(digitsKeyListener);

        // Built here because it needs the Activity; the same instance is shared with the photo
        // module and with onActivityResult.
        uploadPhotoManager = new UploadPhotoManager(this);
        moduleIdentityPhotos.setUploadPhoto(uploadPhotoManager);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to the manager regardless of request code, before the superclass sees
        // it.
        uploadPhotoManager.handlerActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @OnClick(R.id.layPickPhysical)
    public void onLayPickPhysicalClicked() {
        // Only flips the selected state; the submit handler reads it to send "1" when selected and
        // "0" otherwise.
        ivPick.setSelected(!ivPick.isSelected());
    }

    @OnClick(R.id.btnSubmit)
    public void onBtnSubmitClicked(final View view) {
        // Only the name and mobile are checked; identity text and photo paths are sent as they
        // are.
        if (!checkInputValid()) return;

        // The clicked view is the submit button itself; its loading state stays on until
        // closeLoadingOperator runs.
        final ProgressButton progressButton = (ProgressButton) view;
        progressButton.loading(true);

        // Photos go as a two-element array, front path first and back path second; bindToLifecycle
        // ties the request to this activity's lifecycle.
        SClient.getService(UserService.class)
                .applyForCard(inputName.getText(), inputMobile.getText(), inputIdentity.getText(),
                        new String[]{moduleIdentityPhotos.getmRemoteFontImagePath(), moduleIdentityPhotos.getmRemoteBackImagePath()},
                        ivPick.isSelected() ? "1" : "0")
                .compose(this.<BaseBean>bindToLifecycle())
                .subscribe(new HttpSubscriber<BaseBean>(this) {
                    @Override
                    protected boolean closeLoadingOperator() {
                        // Turns the button's loading state off when the request finishes.
                        progressButton.loading(false);
                        return true;
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        // A null body takes the success branch (toast, RESULT_OK, finish); any
                        // non-null body shows the failure toast and keeps the screen open.
                        if (baseBean != null) {
                            showToast("申请失败");
                        } else {
                            showToast("申请成功，请耐心等待审核");

                            //会员卡申请成功并返回
                            setResult(Activity.RESULT_OK);
                            finish();
                        }
                    }
                });
    }

    /**
     * Checks run in order and stop at the first failure, which shows its own toast. Example: name
     * "A" with mobile "1380013800" (10 characters) fails the length test and returns false; an
     * 11-character mobile passes.
     */
    private boolean checkInputValid() {
        boolean  isPassCheck =false;

        if(inputName.getText().equals("")){
            showToast("请输入姓名!");
        }else if(TextUtils.isEmpty(inputMobile.getText()) || inputMobile.getText().length() != 11 ){
            showToast("请输入正确手机号码!");
        }else{
            isPassCheck = true;
        }

        return isPassCheck;
    }
}
