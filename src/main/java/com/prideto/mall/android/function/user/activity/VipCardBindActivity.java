/*
 * Binds an existing member card to the user's mobile number. initView fills the mobile field from
 * the stored UserInfo. When no mobile is stored, it first subscribes to UserInfo events on RxBus
 * and then opens BindMobileActivity; a later event fills and locks the field. Submit requires an
 * 11-character mobile and a non-empty card number, calls UserService.bindMemberCard, and on
 * success returns RESULT_OK. The screen is started with request code 24, which VipCardMainActivity
 * answers by switching to the bound-card fragment.
 */
package com.prideto.mall.android.function.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prideto.mall.R;
import com.prideto.mall.android.base.BaseBean;
import com.prideto.mall.android.base.activity.BaseActivity;
import com.prideto.mall.android.bean.data.UserInfo;
import com.prideto.mall.android.data.service.SClient;
import com.prideto.mall.android.data.service.UserService;
import com.prideto.mall.android.features.RxBus;
import com.prideto.mall.android.utils.SoftInputUtils;
import com.prideto.mall.android.utils.ToolbarUtils;
import com.prideto.mall.android.widget.button.ProgressButton;
import com.prideto.mall.android.widget.input.MInput;
import com.prideto.mall.common.network.subscriber.HttpSubscriber;

import rx.functions.Action1;

/**
 *  绑定会员卡
 */
public class VipCardBindActivity extends BaseActivity {

    @BindView(R.id.inPutMobile)
    MInput inPutMobile;
    @BindView(R.id.inPutCardNum)
    MInput inPutCardNum;
    @BindView(R.id.tvBindNoneTip)
    TextView tvBindNoneTip;

    // 手机号
    private String mStrIntentMobile;

    /**
     * Restricts the card number to the characters in edit_limit_letter_number while keeping a text
     * keyboard.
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

    public static void start(Activity activity){
        Intent intent = new Intent(activity, VipCardBindActivity.class);
        // Request code 24 is the value VipCardMainActivity maps to a successful bind.
        ActivityCompat.startActivityForResult(activity, intent, 24, null);
    }

    @Override
    public void initView() {
        ToolbarUtils.initToolBar(this, getString(R.string.vip_card_title_bind));

        // Read once; whether it is empty decides which branch below runs.
        mStrIntentMobile = UserInfo.get(mContext).getMobile();

        inPutMobile.setInputType(InputType.TYPE_CLASS_PHONE);
        inPutCardNum.getEditText().setKeyListener(digitsKeyListener);

        if (TextUtils.isEmpty(mStrIntentMobile)){

            // The subscription is made before BindMobileActivity launches. Each UserInfo posted
            // while this activity's lifecycle binding lasts fills the mobile field, disables it
            // and sets the color99 text color.
            RxBus.get().tObservable(UserInfo.class)
                    .compose(VipCardBindActivity.this.<UserInfo>bindToLifecycle())
                    .subscribe(new Action1<UserInfo>() {
                        @Override
                        public void call(UserInfo userInfo) {
                            inPutMobile.setText(userInfo.getMobile());
                            inPutMobile.getEditText().setEnabled(false);
                            inPutMobile.getEditText().setTextColor(ContextCompat.getColor(mContext, R.color.color99));
                        }
                    });

            // On this path tvBindNoneTip stays visible.
            BindMobileActivity.startForResult(this,UserInfo.get(mContext));
        }else{

            // A known mobile is shown read-only, so the card can only be bound to that number.
            tvBindNoneTip.setVisibility(View.GONE);
            inPutMobile.setText(mStrIntentMobile);
            inPutMobile.getEditText().setEnabled(false);
            inPutMobile.getEditText().setTextColor(ContextCompat.getColor(mContext, R.color.color99));
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_vip_card_bind;
    }

    @OnClick(R.id.btnSubmit)
    public void onViewClicked(final View view) {

        // Validation reads the EditText directly; the mobile must be exactly 11 characters, and
        // the card number only needs to be non-empty.
        if (TextUtils.isEmpty(inPutMobile.getEditText().getText().toString())
                || inPutMobile.getEditText().getText().toString().length() != 11){

            showToast("请输入正确手机号");
        }
        else if(TextUtils.isEmpty(inPutCardNum.getText().toString())){

            showToast("会员卡号不能为空!");
        }else{

            // Closes the keyboard before the request starts.
            SoftInputUtils.closeKeyboard(this);

            final ProgressButton progressButton = (ProgressButton) view;
            progressButton.loading(true);

            SClient.getService(UserService.class)
                    .bindMemberCard(inPutMobile.getText().toString(),inPutCardNum.getText().toString())
                    .compose(this.<BaseBean>bindToLifecycle())
                    .subscribe(new HttpSubscriber<BaseBean>(this) {
                        @Override
                        protected boolean closeLoadingOperator() {
                            progressButton.loading(false);
                            return true;
                        }

                        @Override
                        public void onNext(BaseBean baseBean) {
                            // Every value reaching onNext is treated as success, including a null
                            // body.
                            showToast("绑定成功");

                            setResult(Activity.RESULT_OK);
                            finish();
                        }
                    });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 通过BindMobile返回
        if (resultCode == Activity.RESULT_OK && requestCode == 18){
            finish();
        }
    }
}
