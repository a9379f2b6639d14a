/*
 * Builds a two-button alert for a recharge-card result, titled by success or failure, with a
 * message and button texts supplied by the caller. The dialog is built once in the constructor and
 * shown by showDialog. Each button click is passed on to an optional DialogClickListener.
 */
package com.prideto.mall.android.widget.window;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.prideto.mall.android.features.helper.MSingleDialogHelper;

/**
 * 充值卡充值结果弹框
 */
public class ChargeCardResultDailog {

    private AlertDialog dialog;
    private DialogClickListener mListener;

    /**
     * @param state 0 成功，其他（-1）失败，决定标题
     */
    public ChargeCardResultDailog(Activity activity, int state, String message, String positiveText, String negativeText) {
        // Any state other than 0, such as -1 or 5, gives the failure title.
        dialog = MSingleDialogHelper.createBuild(activity)
                .setTitle(state == 0 ? "充值成功" : "充值失败")
                .setMessage(message)
                .setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // The listener is looked up at click time, so it may be set after
                        // construction; with none set, the button only closes the dialog.
                        if (mListener != null) {
                            mListener.dialogPositiveListener();
                        }
                    }
                })
                .setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        if (mListener != null) {
                            mListener.dialogNegativeListener();
                        }
                    }
                })
                .create();
    }

    /**
     * Returns this so the listener can be chained straight onto the constructor.
     */
    public ChargeCardResultDailog setDialogListener(DialogClickListener listener) {
        this.mListener = listener;
        return this;
    }

    public void showDialog() {
        dialog.show();
    }

    public interface DialogClickListener {
        void dialogPositiveListener();

        void dialogNegativeListener();
    }
}
