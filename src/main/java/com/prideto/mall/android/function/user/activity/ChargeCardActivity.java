/*
 * Lets the user redeem a charge card by number and password and shows the outcome in a
 * ChargeCardResultDailog. A tap on the charge button checks that both fields are filled, closes
 * the keyboard, puts the button into its loading state and sends UserService.chargeCard. The reply
 * either reaches chargeSuccess or, on an API error, opens the dialog with the server message. A
 * success sets a flag that onBackPressed reads later, so a ChargeCardEvent goes out on RxBus when
 * the user leaves with the back key. The request is tied to the activity lifecycle and is dropped
 * at DESTROY.
 */
package com.prideto.mall.android.function.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prideto.mall.R;
import com.prideto.mall.android.base.activity.BaseActivity;
import com.prideto.mall.android.bean.data.CardChargeInfo;
import com.prideto.mall.android.bean.event.ChargeCardEvent;
import com.prideto.mall.android.data.service.SClient;
import com.prideto.mall.android.data.service.UserService;
import com.prideto.mall.android.features.RxBus;
import com.prideto.mall.android.utils.SoftInputUtils;
import com.prideto.mall.android.utils.ToolbarUtils;
import com.prideto.mall.android.widget.button.ProgressButton;
import com.prideto.mall.android.widget.input.MInput;
import com.prideto.mall.android.widget.window.ChargeCardResultDailog;
import com.prideto.mall.common.network.ApiException;
import com.prideto.mall.common.network.subscriber.HttpSubscriber;
import com.trello.rxlifecycle.android.ActivityEvent;

/**
 * 充值卡
 */

public class ChargeCardActivity extends BaseActivity implements ChargeCardResultDailog.DialogClickListener {

    @BindView(R.id.tvNumberError)
    TextView tvNumberError;

    @BindView(R.id.inputNumber)
    MInput inputNumber;
    @BindView(R.id.inputPwd)
    MInput inputPwd;
    /**
     * Starts false and becomes true after the first successful charge. Nothing resets it, so after
     * several charges one back press still posts a single event.
     */
    private boolean bCardChargeSuccess;

    /**
     * Opened for a result with request code 10; this is the code the calling activity sees in its
     * onActivityResult.
     */
    public static void start(Activity context) {
        Intent intent = makeIntent(context, ChargeCardActivity.class);
        context.startActivityForResult(intent, 10);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_charge_card;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (bCardChargeSuccess) {
            RxBus.get().post(new ChargeCardEvent());
        }
    }

    @Override
    public void initView() {
        ToolbarUtils.initToolBar(this, R.string.charge_card_title);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Both inputs share one listener instance. It limits typed characters to those in the
        // edit_limit_letter_number string resource.
        inputNumber.getEditText().setKeyListener(digitsKeyListener);
        inputPwd.getEditText().setKeyListener(digitsKeyListener);
        inputPwd.password();
    }

    @OnClick(R.id.btnCharge)
    public void onClick(final View view) {
        if (TextUtils.isEmpty(inputNumber.getText())) {
            showToast(getString(R.string.charge_card_error_num));
            return;
        }
        if (TextUtils.isEmpty(inputPwd.getText())) {
            showToast(getString(R.string.charge_card_error_pwd));
            return;
        }
        SoftInputUtils.closeKeyboard(this);

        // The cast holds because the only view routed here is btnCharge, which must be a
        // ProgressButton in the layout.
        final ProgressButton progressButton = (ProgressButton) view;

        progressButton.loading(true);

        // bindUntilEvent(DESTROY) ends the subscription when the activity is destroyed, so a late
        // reply does not touch released views or open a dialog on a dead window.
        SClient.getService(UserService.class)
                .chargeCard(inputNumber.getText(), inputPwd.getText())
                .compose(this.<CardChargeInfo>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HttpSubscriber<CardChargeInfo>(this) {
                    @Override
                    protected boolean closeLoadingOperator() {
                        progressButton.loading(false);
                        return true;
                    }

                    @Override
                    public void onNext(CardChargeInfo cardChargeInfo) {
                        ChargeCardActivity.this.
                                chargeSuccess(cardChargeInfo);
                    }

                    @Override
                    protected void onAPIError(ApiException apiE) {
                        // The second argument is -1 for failure, while chargeSuccess passes 0. The
                        // dialog body is the message carried by the ApiException.
                        new ChargeCardResultDailog(ChargeCardActivity.this, -1, apiE.getMessage(), "继续充值", "确定")
                                .setDialogListener(ChargeCardActivity.this)
                                .showDialog();
                    }
                });
    }

    private void chargeSuccess(CardChargeInfo cardChargeInfo) {
        bCardChargeSuccess = true;
        // The card amount from the reply is formatted into the charge_card_result_success string.
        // If that string holds a single placeholder, an amount of 50 yields the same text with 50
        // inserted.
        new ChargeCardResultDailog(this, 0, String.format(getString(R.string.charge_card_result_success), cardChargeInfo.getAmount()), "继续充值", "确定")
                .setDialogListener(ChargeCardActivity.this)
                .showDialog();
    }


    /**
     * The resources are read inside getAcceptedChars rather than when the field is initialized.
     * The field is created while the activity is being constructed, but the characters are only
     * read once keys are filtered, after the activity is attached.
     */
    private DigitsKeyListener digitsKeyListener = new DigitsKeyListener() {

        @Override
        public int getInputType() {
            // TYPE_CLASS_TEXT overrides DigitsKeyListener's numeric input type, so the soft
            // keyboard shows letters as well as digits.
            return InputType.TYPE_CLASS_TEXT;
        }

        @Override
        protected char[] getAcceptedChars() {
            return getResources().getString(R.string.edit_limit_letter_number).toCharArray();
        }
    };

    /**
     * Neither dialog callback does anything here, so any response to the buttons comes from the
     * dialog itself and the activity stays open.
     */
    @Override
    public void dialogPositiveListener() {
    }

    @Override
    public void dialogNegativeListener() {

    }
}
