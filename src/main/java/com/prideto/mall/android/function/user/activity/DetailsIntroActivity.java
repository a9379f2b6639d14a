/*
 * Shows a title and a body text that are passed in as intent extras. start puts the two strings
 * into the intent, and initView reads them into the toolbar and the text view.
 */
package com.prideto.mall.android.function.user.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.widget.TextView;

import butterknife.BindView;

import com.prideto.mall.R;
import com.prideto.mall.android.base.activity.BaseActivity;
import com.prideto.mall.android.utils.ToolbarUtils;

public class DetailsIntroActivity extends BaseActivity {

    @BindView(R.id.tvDetailIntro)
    TextView tvDetailIntro;

    /**
     * 跳转 详情介绍
     *
     * @param context
     * @param title
     * @param detailInfo
     */
    public static void start(Context context, String title, String detailInfo) {
        Intent intent = makeIntent(context, DetailsIntroActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("intro", detailInfo);
        // Passing null options starts the activity with no extra launch options.
        ActivityCompat.startActivity(context, intent, null);
    }

    @Override
    public void initView() {
        ToolbarUtils.initToolBar(this, getIntent().getStringExtra("title"));
        // If the extra is missing, setText receives null and the TextView shows empty text.
        tvDetailIntro.setText(getIntent().getStringExtra("intro"));
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_details_intro;
    }

}
