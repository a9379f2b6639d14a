/*
 * Fragment counterpart of the activity pay base, with the same flow. tryOpenPasswordDialog asks
 * OrderService how the amount may be paid, then opens the password page, calls
 * onPayWithoutPasswrod, or prompts the user to set a password. Results return through
 * onActivityResult using the same request codes. This class is concrete, so onPasswordRetrun and
 * onRetryPay are empty defaults: a subclass that does not override them drops the password and the
 * retry. Dialogs and the keyboard helper use baseActivity as their context.
 */
package com.prideto.mall.android.function.pay.base;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.prideto.mall.R;
import com.prideto.mall.android.base.BaseFragment;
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

public class BasePayFragment extends BaseFragment implements IOpenPassword {

    /**
     * Cached error dialog; null until the first doOnPasswrodError call.
     */
    PayPwdErrorTipDialog dialog;

    @Override
    public int getLayoutRes() {
        // Returns 0, and initView below does nothing, so the base itself sets up no layout or
        // views.
        return 0;
    }

    @Override
    public void initView() {

    }

    protected void tryOpenPasswordDialog(String price, String online) {
        tryOpenPasswordDialog(price, online, null);
    }

    protected void tryOpenPasswordDialog(String price, String online, TransformUtils.ILoadingCallback loadingCallback) {
        // The network transformer gets baseActivity, since a fragment is not itself a Context.
        SClient.getService(OrderService.class)
                .onPayPassword(String.valueOf(price), online)
                .compose(TransformUtils.handleNetwork(baseActivity, loadingCallback))
                .subscribe(new SilentSubscriber<OnPayPasswordInfo>() {

                    @Override
                    public void onNext(OnPayPasswordInfo onPayPasswordInfo) {
                        // Same order as the activity: the password page first, then the
                        // no-password path, else the setup prompt.
                        if (onPayPasswordInfo.isCanPayWithPassword()) {

                            PayPasswordActivity.Companion.start(BasePayFragment.this, price);
                        }
                        else if (onPayPasswordInfo.isCanPayWithoutPassword()) {
                            // With the default empty onPasswordRetrun, this branch does nothing
                            // unless a subclass overrides one of the two methods.
                            onPayWithoutPasswrod(price);
                        }
                        else {
                            MSingleDialogHelper.createBuild(baseActivity)
                                    .setMessage("您尚未设置支付密码，请先前往设置")
                                    .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Started from the fragment, so this setup result
                                            // comes to this fragment's onActivityResult.
                                            PayPwdSetActivtiy.startForResultFromFragment(BasePayFragment.this);
                                        }
                                    }).setNegativeButton(R.string.cancel, null).show();
                        }
                    }
                });
    }

    /**
     * Receives the entered password, or an empty string from onPayWithoutPasswrod, along with the
     * price; it does nothing here.
     */
    @Override
    public void onPasswordRetrun(String retrunPwd, String price) {

    }

    @Override
    public void onPayWithoutPasswrod(String price) {
        onPasswordRetrun("", price);
    }

    /**
     * Called by the error dialog's retry button; it does nothing here.
     */
    @Override
    public void onRetryPay() {

    }

    public void doOnPasswordCancel() {

    }

    public void doOnPasswrodResetSuccess() {

    }

    public void doOnPasswrodResetCancel() {

    }

    /**
     * Same error-dialog logic as the activity, but the keyboard is closed and the dialog is built
     * against baseActivity.
     */
    public void doOnPasswrodError() {
        SoftInputUtils.closeKeyboard(baseActivity);
        if (dialog == null) {
            dialog = new PayPwdErrorTipDialog(baseActivity, "支付密码错误，请重试", "重试", "忘记");
            dialog.setListener(new PayPwdErrorTipDialog.PayPwdErrorDialogListener() {
                @Override
                public void resetPayPwd() {
                    doOnPasswordCancel();
                    // Started from the fragment, like the no-password prompt, so the setup
                    // result returns to this fragment.
                    PayPwdSetActivtiy.startForResultFromFragment(BasePayFragment.this);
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // returned from the pay password page
        if (requestCode == 256) {
            if (resultCode == Activity.RESULT_OK) {
                // data must be non-null on RESULT_OK, since its extras are read directly.
                String password = data.getStringExtra("default_data");
                String price = data.getStringExtra("price");
                onPasswordRetrun(password, price);
            }
            else {
                // Any result other than RESULT_OK counts as a cancel.
                doOnPasswordCancel();
            }
        }
        // returned from setting the pay password
        else if (requestCode == 31) {
            if (resultCode == Activity.RESULT_OK) {
                doOnPasswrodResetSuccess();
            }
            else {
                doOnPasswrodResetCancel();
            }
        }
    }
}
