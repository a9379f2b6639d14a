/*
 * Base for checkout screens that gate payment on a pay password. tryOpenPasswordDialog asks
 * OrderService how the amount may be paid. Depending on the answer, it opens the password page,
 * goes straight to onPasswordRetrun with an empty password, or prompts the user to go and set a
 * password. Results from those pages come back through onActivityResult, which turns them into
 * onPasswordRetrun or into the cancel and reset hooks. Subclasses must supply onPasswordRetrun and
 * onRetryPay and may override the empty do* hooks.
 */
package com.prideto.mall.android.function.pay.base;

import android.content.DialogInterface;
import android.content.Intent;

import com.prideto.mall.R;
import com.prideto.mall.android.base.activity.BaseActivity;
import com.prideto.mall.android.data.service.OrderService;
import com.prideto.mall.android.data.service.SClient;
import com.prideto.mall.android.features.helper.MSingleDialogHelper;
import com.prideto.mall.android.function.order.bean.OnPayPasswordInfo;
import com.prideto.mall.android.function.pay.PayPasswordActivity;
import com.prideto.mall.android.function.user.activity.PayPwdSetActivtiy;
import com.prideto.mall.android.utils.SoftInputUtils;
import com.prideto.mall.android.utils.TransformUtils;
import com.prideto.mall.android.widget.window.PayPwdErrorTipDialog;
import com.prideto.mall.common.network.subscriber.SilentSubscriber;

public abstract class BasePayActivity extends BaseActivity implements IOpenPassword {

    /**
     * Built on the first wrong-password report and kept, so later reports reshow this same
     * instance.
     */
    PayPwdErrorTipDialog dialog;

    protected void tryOpenPasswordDialog(String price, String online) {
        // Same check, with no loading callback given to the network transformer.
        tryOpenPasswordDialog(price, online, null);
    }

    protected void tryOpenPasswordDialog(String price, String online, TransformUtils.ILoadingCallback loadingCallback) {
        // String.valueOf returns a String argument unchanged, or the text "null" when price is
        // null.
        SClient.getService(OrderService.class)
                .onPayPassword(String.valueOf(price), online)
                .compose(TransformUtils.handleNetwork(this,loadingCallback))
                .subscribe(new SilentSubscriber<OnPayPasswordInfo>() {

                    @Override
                    public void onNext(OnPayPasswordInfo onPayPasswordInfo) {

                        // The password flag is tested first, so when both flags are true the
                        // password page wins.
                        if (onPayPasswordInfo.isCanPayWithPassword()) {
                            PayPasswordActivity.Companion.start(BasePayActivity.this, price);
                        }
                        else if (onPayPasswordInfo.isCanPayWithoutPassword()) {
                            // Goes through the interface method so a subclass overriding
                            // onPayWithoutPasswrod can take over the no-password path.
                            onPayWithoutPasswrod(price);
                        }
                        else {
                            MSingleDialogHelper.createBuild(BasePayActivity.this)
                                    .setMessage("您尚未设置支付密码，请先前往设置")
                                    .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            PayPwdSetActivtiy.startForResult(BasePayActivity.this);
                                        }
                                    }).setNegativeButton(R.string.cancel, null).show();
                        }
                    }
                });
    }

    /**
     * Skips the server check and relies on a flag the caller already has; the password page is
     * started with an empty price.
     */
    protected void tryOpenPasswordDialog(boolean ifSetPayPassword) {

        if (ifSetPayPassword) {
            PayPasswordActivity.Companion.start(BasePayActivity.this, "");
        }
        else {
            MSingleDialogHelper.createBuild(BasePayActivity.this)
                    .setMessage("您尚未设置支付密码，请先前往设置")
                    .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            PayPwdSetActivtiy.startForResult(BasePayActivity.this);
                        }
                    }).setNegativeButton(R.string.cancel, null).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Hides the soft keyboard, then shows the error dialog, whose reset and cancel buttons run
     * doOnPasswordCancel and whose retry button runs onRetryPay.
     */
    public void doOnPasswrodError() {
        SoftInputUtils.closeKeyboard(this);
        if (dialog == null) {
            dialog = new PayPwdErrorTipDialog(this, "支付密码错误，请重试", "重试", "忘记");
            dialog.setListener(new PayPwdErrorTipDialog.PayPwdErrorDialogListener() {
                @Override
                public void resetPayPwd() {
                    // The cancel hook runs before the setup page opens, so a subclass sees the
                    // current attempt end before any reset result arrives.
                    doOnPasswordCancel();
                    PayPwdSetActivtiy.startForResult(BasePayActivity.this);
                }

                @Override
                public void cancle() {
                    doOnPasswordCancel();
                }

                @Override
                public void retry() {
                    onRetryPay();
                }
            });
            dialog.showDialog();
        }
        else {
            dialog.getRootDialog().show();
        }
    }

    @Override
    public void onPayWithoutPasswrod(String price) {
        // An empty password is what tells onPasswordRetrun that the no-password path was taken.
        onPasswordRetrun("", price);
    }

    /**
     * Empty hooks that onActivityResult calls when the password-setup page returns with success or
     * without it.
     */
    public void doOnPasswrodResetSuccess() {

    }

    public void doOnPasswrodResetCancel() {

    }

    public void doOnPasswordCancel() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // returned from the pay password page
        if (requestCode == 256) {
            if (resultCode == RESULT_OK) {
                // data is read without a null check, so a RESULT_OK return must carry an Intent
                // with the password under "default_data" and the amount under "price".
                String password = data.getStringExtra("default_data");
                String price = data.getStringExtra("price");
                onPasswordRetrun(password, price);
            }
            else {
                // Any result other than RESULT_OK, including backing out, is treated as a cancel.
                doOnPasswordCancel();
            }
        }
        // returned from setting the pay password
        else if (requestCode == 31) {
            if (resultCode == RESULT_OK) {
                doOnPasswrodResetSuccess();
            }
            else {
                doOnPasswrodResetCancel();
            }

        }

    }
}
