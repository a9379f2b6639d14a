/*
 * Shows a fixed screen with the activity_bind_bank_card_success layout and a toolbar titled from
 * title_bank_card_add_success; initView sets up only that title.
 */
package com.prideto.mall.android.function.user.activity;

import android.content.Context;
import android.content.Intent;

import com.prideto.mall.R;
import com.prideto.mall.android.base.activity.BaseActivity;
import com.prideto.mall.android.utils.ToolbarUtils;

public class BindBankCardSuccessActivity extends BaseActivity {
    public static void start(Context context) {
        Intent starter = makeIntent(context, BindBankCardSuccessActivity.class);
        // Starts with plain startActivity, so no result comes back to the caller.
        context.startActivity(starter);
    }

    @Override
    public void initView() {
        ToolbarUtils.initToolBar(this, getString(R.string.title_bank_card_add_success));
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_bind_bank_card_success;
    }

}
