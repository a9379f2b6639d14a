/*
 * Shows the app's modal dialogs: a prompt to confirm before dialling, plain messages with OK or
 * OK/Cancel, and a square image preview. One shared instance holds a weak reference to the
 * activity last passed to getInstance. Instance methods draw their dialogs on that activity and do
 * nothing once it has been collected. Each dialog is shown first and only then recoloured through
 * setupButtonColor, because the buttons are read back from the shown dialog. The static call
 * overload needs no instance and works from any Context.
 */
package com.prideto.mall.android.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.prideto.mall.R;
import com.prideto.mall.android.base.activity.BaseActivity;
import com.prideto.mall.android.manager.imagemanager.ImageEnginer;
import com.prideto.mall.common.utils.screen.ScreenUtil;

import java.lang.ref.WeakReference;

/**
 * 消息弹框
 */

public class AlertDialogUtils {
    /**
     * Shared instance, replaced whenever getInstance is called with a different activity.
     */
    static AlertDialogUtils instance;
    /**
     * Static, so the reference outlives any one instance; weak, so a held instance never keeps a
     * finished activity alive.
     */
    static WeakReference<BaseActivity> weakReference;

    private AlertDialogUtils(BaseActivity baseActivity) {
        // Clearing the old reference first means an older instance still held elsewhere sees null
        // and stops showing dialogs on the old activity.
        if (weakReference != null) {
            weakReference.clear();
        }
        weakReference = new WeakReference<>(baseActivity);
    }

    public static AlertDialogUtils getInstance(BaseActivity baseActivity) {
        // Rebuilds when there is no instance yet, when the previous activity was collected (get()
        // returns null, which never equals a live activity), or when a different activity asks;
        // baseActivity must be non-null here.
        if (instance == null || weakReference == null || !baseActivity.equals(weakReference.get())) {
            instance = new AlertDialogUtils(baseActivity);
        }
        return instance;
    }

    /**
     * Tints the OK and Cancel buttons with the accent colour; the dialog must already be shown,
     * because AlertDialog creates its buttons when shown.
     */
    public static void setupButtonColor(AlertDialog dialog, Context context) {
        int primaryColor = ContextCompat.getColor(context, R.color.colorAccent);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(primaryColor);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(primaryColor);
    }

    public void call(final String phone) {
        // A null or empty number shows nothing.
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        // Null when the activity has been collected, in which case no dialog appears.
        final BaseActivity baseActivity = weakReference.get();
        if (baseActivity != null) {
            AlertDialog dialog = new AlertDialog.Builder(baseActivity).setTitle("是否拨打号码")
                    .setMessage(phone)
                    .setPositiveButton(baseActivity.getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // ACTION_DIAL with a tel: URI opens the dialer with the number filled
                            // in rather than placing the call.
                            Uri uri = Uri.parse("tel:" + phone);
                            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                            baseActivity.startActivity(intent);

                        }
                    }).setNegativeButton(baseActivity.getString(R.string.cancel), null).create();
            dialog.show();
            setupButtonColor(dialog, baseActivity);
        }
    }

    /**
     * Same prompt as the instance call, but for any Context; the dialer is launched through
     * ContextCompat with no options bundle.
     */
    public static void call(final String phone, final Context context) {
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(context).setTitle("是否拨打号码")
                .setMessage(phone)
                .setPositiveButton(context.getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Uri uri = Uri.parse("tel:" + phone);
                        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                        ContextCompat.startActivity(context, intent, null);

                    }
                }).setNegativeButton(context.getString(R.string.cancel), null).create();
        dialog.show();
        setupButtonColor(dialog, context);
    }

    /**
     * OK/Cancel dialog whose OK button only closes it.
     */
    public void message(String message) {
        message(message,null);
    }
    /**
     * Cancel always just dismisses; when positiveListener is given the dialog is made
     * non-cancelable, so back presses and outside taps cannot skip the choice.
     */
    public void message(String message, DialogInterface.OnClickListener positiveListener) {
        final BaseActivity baseActivity = weakReference.get();
        if (baseActivity != null) {
            AlertDialog dialog = new AlertDialog.Builder(baseActivity).setMessage(message)
                    .setPositiveButton(baseActivity.getString(R.string.ok), positiveListener)
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create();
            dialog.show();
            // setCancelable runs after show, so it governs dismissal from that point on.
            if (positiveListener != null) {
                dialog.setCancelable(false);
            }
            setupButtonColor(dialog, baseActivity);
        }
    }

    /**
     * Single OK button; with a listener, OK is the only way to close it.
     */
    public void messageWithOk(String message, DialogInterface.OnClickListener positiveListener) {
        final BaseActivity baseActivity = weakReference.get();
        if (baseActivity != null) {
            AlertDialog dialog = new AlertDialog.Builder(baseActivity).setMessage(message)
                    .setPositiveButton(baseActivity.getString(R.string.ok), positiveListener).create();
            dialog.show();
            if (positiveListener != null) {
                dialog.setCancelable(false);
            }
            setupButtonColor(dialog, baseActivity);
        }
    }
    public void image(String imageUrl) {
        final BaseActivity baseActivity = weakReference.get();
        if (baseActivity != null) {
            ImageView imageView = new ImageView(baseActivity);
            // 200 dp converted to pixels and used for both width and height, so the preview is
            // always square.
            int width = ScreenUtil.dip2px(200.0F);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(width, width));
            // The image engine fills the view when the image arrives; the dialog does not wait for
            // it.
            ImageEnginer.getEngine().loadNormal(baseActivity,imageUrl,imageView);
            // No buttons, so the preview closes by back press or an outside tap under the default
            // cancelable setting.
            AlertDialog dialog =new AlertDialog.Builder(baseActivity).setView(imageView).create();
            dialog.show();
        }
    }
}
