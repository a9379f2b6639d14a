/*
 * Shows the user's wallet balance, split into total, enabled and disabled amounts, and links to
 * withdrawal, bank cards and funds records. initView reads the user type and calls loadData;
 * getData fetches the balance and updateUi both stores it and formats the three amounts. The
 * stored balance and the user type are forwarded to the withdrawal and bank-card screens. A
 * request result of 0 with RESULT_OK triggers a reload.
 */
package com.prideto.mall.android.function.user.activity;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prideto.mall.R;
import com.prideto.mall.android.base.activity.BaseActivity;
import com.prideto.mall.android.bean.data.BalanceInfo;
import com.prideto.mall.android.data.service.SClient;
import com.prideto.mall.android.data.service.UserService;
import com.prideto.mall.android.utils.ToolbarUtils;
import com.prideto.mall.common.network.subscriber.HttpSubscriber;
import com.prideto.mall.common.utils.PriceUtils;
import com.trello.rxlifecycle.android.ActivityEvent;

/**
 * 我的钱包：账户余额，进入提现、银行卡和交易记录
 */
public class WalletActicity extends BaseActivity {

    @BindView(R.id.tvBalance)
    TextView tvBalance;
    @BindView(R.id.tvEnableBalance)
    TextView tvEnableBalance;
    @BindView(R.id.tvDisableBalance)
    TextView tvDisableBalance;

    /**
     * Read once from the "type" extra that start stores; forwarded unchanged to the withdrawal and
     * bank-card screens.
     */
    private String userType;
    /**
     * Stays null until the first balance response arrives.
     */
    private BalanceInfo balanceInfo;

    /**
     * @param userType 0普通用户 1商家用户
     */
    public static void start(Context context, String userType) {
        Intent intent = makeIntent(context, WalletActicity.class);
        intent.putExtra("type", userType);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_wallet;
    }

    @Override
    public void initView() {
        ToolbarUtils.initToolBar(this, "我的钱包");
        userType = getIntent().getStringExtra("type");
        loadData();
    }

    @Override
    public void getData() {
        // bindUntilEvent(DESTROY) unsubscribes when the activity is destroyed, so a late response
        // doesn't update dead views.
        SClient.getService(UserService.class)
                .getBalance()
                .compose(this.<BalanceInfo>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HttpSubscriber<BalanceInfo>(this) {
                    @Override
                    public void onNext(BalanceInfo info) {
                        updateUi(info);
                    }
                });
    }

    private void updateUi(BalanceInfo info) {
        // Stored before the text is set, so the withdrawal and bank-card entries pass the latest
        // balance.
        balanceInfo = info;
        // Each amount comes as a string and is formatted by PriceUtils before display.
        tvBalance.setText(PriceUtils.formatPriceStr2Str(info.getBalance()));
        tvEnableBalance.setText(PriceUtils.formatPriceStr2Str(info.getEnableBalance()));
        tvDisableBalance.setText(PriceUtils.formatPriceStr2Str(info.getDisableBalance()));
    }

    @OnClick(R.id.layWithdraw)
    public void openWithdraw() {
        // Passes balanceInfo as it stands, which is null if the balance hasn't loaded yet.
        WithdrawActivity.start(this, balanceInfo, userType);
    }

    @OnClick(R.id.layBankCard)
    public void openBankCards() {
        // Started for a result, which onActivityResult handles.
        MyBankCardsActivity.startForResult(this, userType, balanceInfo);
    }

    @Override
    protected int getMenuRes() {
        return R.menu.wallet;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_record:
                FundsRecordeActivity.start(mContext);
                break;
        }
        // The base handler still runs for every item, the record action included.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 0：提现成功，刷新余额
        if (requestCode == 0 && resultCode == RESULT_OK) {
            // Reloading refetches and redraws all three amounts through updateUi.
            loadData();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
