/*
 * Configures the activity's R.id.toolbar view as a MyToolbar. resetTitle sets the title and its
 * text style, and initToolBar also installs the toolbar as the support action bar with a back icon
 * that calls onBackPressed. The shorter overloads fill in the default back arrow and title style,
 * and the dark variant recolors the toolbar background first and uses a white arrow and white
 * title style.
 */
package com.prideto.mall.android.utils;

import android.support.annotation.DrawableRes;
import android.support.annotation.StyleRes;
import android.view.View;

import com.prideto.mall.R;
import com.prideto.mall.android.base.activity.BaseActivity;
import com.prideto.mall.android.widget.toolbar.MyToolbar;

public class ToolbarUtils {
    public static void initToolBar(final BaseActivity baseActivity, int title) {
        // The title is a string resource id, resolved through the activity.
        initToolBar(baseActivity, baseActivity.getString(title));
    }

    public static void initToolBar(final BaseActivity baseActivity, String title) {
        initToolBar(baseActivity, R.drawable.icon_arrowleft_black, title, R.style.CommonToolbarTilteStyle);
    }

    public static void initToolBar(final BaseActivity baseActivity, @DrawableRes int backIconRes, String title, @StyleRes int titleStyle) {
        MyToolbar toolbar = resetTitle(baseActivity, title, titleStyle);
        // When the layout has no R.id.toolbar, resetTitle returns null and nothing further is set.
        if (toolbar != null) {
            baseActivity.setSupportActionBar(toolbar);
            toolbar.setNavigationIcon(backIconRes);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    baseActivity.onBackPressed();
                }
            });
        }
    }

    /**
     * 暗黑模式的标题栏
     */
    public static void initToolbarDarkMode(@DrawableRes int backgroudRes, BaseActivity baseActivity, String title) {
        baseActivity.findViewById(R.id.toolbar)
                .setBackgroundResource(backgroudRes);
        initToolBar(baseActivity, R.drawable.icon_arrow_back_white, title, R.style.TsWhite16);
    }

    public static MyToolbar resetTitle(BaseActivity baseActivity, String title) {
        return resetTitle(baseActivity, title, R.style.CommonToolbarTilteStyle);
    }

    public static MyToolbar resetTitle(BaseActivity baseActivity, String title, @StyleRes int titleRes) {
        MyToolbar toolbar = (MyToolbar) baseActivity.findViewById(R.id.toolbar);
        if (toolbar != null) {
            // A null title is shown as an empty title instead of leaving the old one in place.
            if (title != null) {
                toolbar.setTitle(title);
            } else {
                toolbar.setTitle("");
            }
            toolbar.setTitleTextAppearance(baseActivity, titleRes);
            return toolbar;
        }
        return null;
    }
}
