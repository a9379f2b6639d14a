/*
 * Static factories for AlertDialogs. They give builders with the app's button-colour style or a
 * caller-supplied theme, a custom-content dialog sized to a fraction of the screen width, and two
 * permission prompts. The prompts take their button labels from the PermissionDialog styleable. No
 * state is kept, and each call returns a new builder or dialog.
 */
package com.prideto.mall.android.features.helper;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.WindowManager;

import com.prideto.mall.R;
import com.prideto.mall.common.utils.permission.MPermissionUtil;
import com.prideto.mall.common.utils.screen.ScreenUtil;

public class MSingleDialogHelper {

    public static AlertDialog.Builder createBuild(Activity activity) {
        return new AlertDialog.Builder(activity, R.style.SfjAlertDialogBtnColor);
    }

    public static AlertDialog.Builder createBuild(Activity activity, int activityTheme) {
        return new AlertDialog.Builder(activity, activityTheme);
    }

    public static AlertDialog showCustomDialog(View view) {
        return showCustomDialog(view, false);
    }

    /**
     * The view must have been inflated with an Activity context, because the builder is created
     * from it; any other context throws IllegalArgumentException.
     */
    public static AlertDialog showCustomDialog(View view, boolean dimAmount) {
        if (!(view.getContext() instanceof Activity)) {
            throw new IllegalArgumentException("the view in param must be create by an Activity");
        }
        AlertDialog alert = createBuild((Activity) view.getContext(), R.style.transitDialog).create();
        // The content view and layout params are replaced after show(), once the dialog window has
        // been set up.
        alert.show();
        alert.getWindow().setContentView(view);
        // When dimAmount is false, clearing FLAG_DIM_BEHIND and setting lp.dimAmount to 0 together
        // keep the background from darkening.
        if (dimAmount == false) {
            alert.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        WindowManager.LayoutParams lp = alert.getWindow().getAttributes();
        // Example: a 1080 px wide display gives 1080 * 0.618 = 667.44, truncated to 667 px.
        lp.width = (int) (ScreenUtil.getDisplayWidth() * 0.618);
        if (dimAmount == false) {
            lp.dimAmount = 0;
        }

        alert.getWindow().setAttributes(lp);
        return alert;
    }

    public static AlertDialog.Builder createPrePermissionBuild(Activity activity,
                                                               DialogInterface.OnClickListener listener) {
        // Attribute values come from the SfjAlertDialogBtnColor style as defaults; index 0 is the
        // positive label, and the array is recycled as soon as it is read.
        TypedArray ta = activity.obtainStyledAttributes(null, R.styleable.PermissionDialog, 0, R.style.SfjAlertDialogBtnColor);
        String positive = ta.getString(0);
        ta.recycle();
        return createBuild(activity)
                .setPositiveButton(positive, listener);
    }

    /**
     * The positive button opens the app's settings screen; the negative button has a null
     * listener, so it only dismisses the dialog.
     */
    public static AlertDialog.Builder createPermissionBuild(Activity activity) {

        TypedArray ta = activity.obtainStyledAttributes(null, R.styleable.PermissionDialog, 0, R.style.SfjAlertDialogBtnColor);
        String positive = ta.getString(0);
        // Index 1 of the styleable supplies the negative label, following its attribute order.
        String negative = ta.getString(1);
        ta.recycle();
        return createBuild(activity)
                .setPositiveButton(positive, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        MPermissionUtil.startAppSettings(activity);
                    }
                }).setNegativeButton(negative, null);
    }
}
