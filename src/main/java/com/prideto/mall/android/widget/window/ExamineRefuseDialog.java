/*
 * Asks for a refusal reason in an alert with a text field. The positive button is given its own
 * click handler in showDialog, so the dialog stays open until a reason that is not blank is
 * entered. Then it closes and passes the trimmed reason to the listener. The negative button just
 * closes it.
 */
package com.prideto.mall.android.widget.window;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.prideto.mall.R;
import com.prideto.mall.android.base.activity.BaseActivity;
import com.prideto.mall.android.features.helper.MSingleDialogHelper;

/**
 * 提现审核：填写拒绝理由
 */
public class ExamineRefuseDialog {

    /**
     * Kept so a toast can be shown when the reason is blank.
     */
    private BaseActivity baseActivity;
    private AlertDialog dialog;
    private EditText inputReason;
    private ExamineRefuseDialogListener mListener;

    public ExamineRefuseDialog(BaseActivity baseActivity) {
        this.baseActivity = baseActivity;
        View view = LayoutInflater.from(baseActivity).inflate(R.layout.dialog_examine_refuse, null);
        inputReason = (EditText) view.findViewById(R.id.inputReason);
        // The positive button gets a null handler here, so the one attached in showDialog replaces
        // the usual close-on-click behaviour.
        dialog = MSingleDialogHelper.createBuild(baseActivity)
                .setTitle("拒绝理由")
                .setView(view)
                .setPositiveButton("确定", null)
                .setNegativeButton("取消", null)
                .create();
    }

    public void setListener(ExamineRefuseDialogListener listener) {
        this.mListener = listener;
    }

    public void showDialog() {
        dialog.show();
        // 按钮在show之后才存在；没填理由时不关闭弹框
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed, so a reason made only of spaces counts as empty and is
                // rejected with a toast.
                String reason = inputReason.getText().toString().trim();
                if (TextUtils.isEmpty(reason)) {
                    baseActivity.showToast("请输入拒绝理由");
                    return;
                }
                // The dialog is dismissed before the listener gets the reason.
                dialog.dismiss();
                if (mListener != null) {
                    mListener.applyRefuse(reason);
                }
            }
        });
    }

    public interface ExamineRefuseDialogListener {
        void applyRefuse(String reason);
    }
}
