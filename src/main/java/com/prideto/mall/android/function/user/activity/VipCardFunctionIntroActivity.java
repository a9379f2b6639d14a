/*
 * Shows a fixed informational layout under a toolbar titled 详情; initView sets only the toolbar,
 * and the bound title and content views keep whatever the layout gives them.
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

/**
 * 会员卡功能简介
 */
public class VipCardFunctionIntroActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvContent)
    TextView tvContent;

    public static void start(Context context) {
        Intent intent = makeIntent(context, VipCardFunctionIntroActivity.class);
        // Started without a request code, so no result comes back to the caller.
        ActivityCompat.startActivity(context, intent, null);
    }

    @Override
    public void initView() {
        ToolbarUtils.initToolBar(this,"详情");
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_vip_card_funciton_intro;
    }
}
