/*
 * Shows a seller's temporary points, as passed in by the caller, and opens the point-withdrawal
 * screen. start stores the string under "default_data" and initView reads that same key, so the
 * two must change together. The value reaches the screen as the raw string, with no formatting.
 */
package com.prideto.mall.android.function.user.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prideto.mall.R;
import com.prideto.mall.android.base.activity.BaseActivity;
import com.prideto.mall.android.utils.ToolbarUtils;

/**
 * 商家账户：临时额度，礼券提现入口
 */
public class SellerAccountManageActivity extends BaseActivity {

    @BindView(R.id.tvMoney)
    TextView tvMoney;

    /**
     * @param temporaryPoints 临时额度，原样显示
     */
    public static void start(Context context, String temporaryPoints) {
        Intent starter = makeIntent(context, SellerAccountManageActivity.class);
        starter.putExtra("default_data", temporaryPoints);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_seller_account_manage;
    }

    @Override
    public void initView() {
        ToolbarUtils.initToolBar(this, "商家账户");
        // Reads the extra that start stored; the text is set exactly as the caller supplied it.
        tvMoney.setText(getIntent().getStringExtra("default_data"));
    }

    @OnClick(R.id.confirmWithdraw)
    public void withdrawPoint() {
        // The withdrawal screen is opened with no extras, so it gets no points value from here.
        SellerWithdrawPointActivity.start(this);
    }
}
