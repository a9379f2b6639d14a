/*
 * Shows a message alert for a wrong payment password, with two buttons labelled by the caller and
 * a cancel hook, all passed on to an optional PayPwdErrorDialogListener. The positive button
 * reports retry, the negative reports resetPayPwd, and cancelling the dialog reports cancle. The
 * dialog is built once and can be shown again through showDialog or getRootDialog.
 */
package com.prideto.mall.android.widget.window;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.prideto.mall.android.base.activity.BaseActivity;
import com.prideto.mall.android.features.helper.MSingleDialogHelper;

/**
 * 支付密码错误提示：重试、忘记密码，取消弹框时回调cancle
 */
public class PayPwdErrorTipDialog {

    private AlertDialog dialog;
    private PayPwdErrorDialogListener mListener;

    /**
     * @param positiveText 重试
     * @param negativeText 忘记密码
     */
    public PayPwdErrorTipDialog(BaseActivity baseActivity, String message, String positiveText, String negativeText) {
        dialog = MSingleDialogHelper.createBuild(baseActivity)
                .setMessage(message)
                .setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        if (mListener != null) {
                            // With no listener set, no callback fires; the click still closes the
                            // dialog.
                            mListener.retry();
                        }
                    }
                })
                .setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        if (mListener != null) {
                            mListener.resetPayPwd();
                        }
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    // Runs only when the dialog is cancelled, for example with the back key;
                    // button clicks just dismiss it, so they never reach this.
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        if (mListener != null) {
                            mListener.cancle();
                        }
                    }
                })
                .create();
    }

    /**
     * The listener is read when each event happens, so it can be replaced between shows.
     */
    public void setListener(PayPwdErrorDialogListener listener) {
        this.mListener = listener;
    }

    public void showDialog() {
        dialog.show();
    }

    /**
     * 已创建的弹框，再次出错时直接show
     */
    public AlertDialog getRootDialog() {
        // Each call returns the same instance, so isShowing or dismiss on it act on this dialog.
        return dialog;
    }

    public interface PayPwdErrorDialogListener {
        void resetPayPwd();

        void cancle();

        void retry();
    }
}
