/*
 * Bank-card picker. Callers start it through startForResult with request code 28, passing a user
 * type and a BalanceInfo serialised to JSON with Gson. The user type selects the cards to load and
 * is passed on when adding a card; the BalanceInfo, when present, goes to BindBankCardActivity as
 * well. Tapping a card returns it as JSON under json_data with RESULT_OK and closes the screen.
 * Adding a card is reached from the menu or from the empty view, and a RESULT_OK result for
 * request code 29 reloads the list.
 */
package com.prideto.mall.android.function.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.prideto.mall.R;
import com.prideto.mall.android.base.BaseAdapter;
import com.prideto.mall.android.base.activity.BaseListActivity;
import com.prideto.mall.android.bean.data.BalanceInfo;
import com.prideto.mall.android.bean.data.BankCardInfo;
import com.prideto.mall.android.data.service.SClient;
import com.prideto.mall.android.data.service.UserService;
import com.prideto.mall.android.features.decoration.DecorationLinear;
import com.prideto.mall.android.function.main.itfc.IClick;
import com.prideto.mall.android.utils.ToolbarUtils;
import com.prideto.mall.android.viewholder.BankCardVH;
import com.prideto.mall.common.network.subscriber.HttpSubscriber;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.List;

/**
 * 我的银行卡：选择一张卡返回（json_data），或新增银行卡
 */
public class MyBankCardsActivity extends BaseListActivity {

    /**
     * Taken from the "type" extra; it is used for the card request and when starting
     * BindBankCardActivity.
     */
    private String userType;
    /**
     * Null when the caller passed a null BalanceInfo, because Gson writes that as "null" and reads
     * it back as null.
     */
    private BalanceInfo balanceInfo;

    /**
     * 选择银行卡，结果以请求码28返回
     */
    public static void startForResult(Activity activity, String userType, BalanceInfo balanceInfo) {
        Intent intent = makeIntent(activity, MyBankCardsActivity.class);
        intent.putExtra("type", userType);
        // Serialised with Gson so the object travels as a plain string extra, and initView
        // rebuilds it with the same class.
        intent.putExtra("json_data", new Gson().toJson(balanceInfo));
        activity.startActivityForResult(intent, 28);
    }

    @Override
    public void initView() {
        super.initView();
        ToolbarUtils.initToolBar(this, "我的银行卡");
        userType = getIntent().getStringExtra("type");
        balanceInfo = new Gson().fromJson(getIntent().getStringExtra("json_data"), BalanceInfo.class);

        // 一次请求返回全部银行卡，不分页
        recyclerView.setEndlessAble(false);
        recyclerView.addItemDecoration(DecorationLinear.createCommonInteral());
        recyclerView.setIAdapter(new BaseAdapter<BankCardVH, BankCardInfo>() {
            @Override
            public BankCardVH onCreateViewHolder(ViewGroup parent, int viewType) {
                BankCardVH vh = new BankCardVH(parent);
                // cardClick is a field initialiser, so it is already set when the adapter first
                // creates view holders.
                vh.setiClick(cardClick);
                return vh;
            }
        });

        // 没有银行卡时点击空白提示去新增
        recyclerView.getEmptyView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addBankCard();
            }
        });
        loadData();
    }

    /**
     * Sends the chosen card back as JSON under json_data with RESULT_OK and finishes, so the
     * caller reads it from the result intent.
     */
    private IClick<BankCardInfo> cardClick = new IClick<BankCardInfo>() {
        @Override
        public void onClick(int position, BankCardInfo data) {
            Intent intent = new Intent();
            intent.putExtra("json_data", new Gson().toJson(data));
            setResult(RESULT_OK, intent);
            finish();
        }
    };

    @Override
    protected CharSequence getNodataText() {
        return "暂无银行卡，点击添加";
    }

    @Override
    public void getData() {
        SClient.getService(UserService.class)
                .getBankCards(userType)
                .compose(this.<List<BankCardInfo>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HttpSubscriber<List<BankCardInfo>>(this) {
                    @Override
                    public void onNext(List<BankCardInfo> bankCardInfos) {
                        // The whole list arrives in one reply and endless loading is off, so this
                        // single notifyLoadMore fills the list.
                        recyclerView.notifyLoadMore(bankCardInfos);
                    }
                });
    }

    @Override
    protected int getMenuRes() {
        return R.menu.add;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_add:
                addBankCard();
                break;
        }
        // The add item is handled but not consumed; the result from super is returned either way.
        return super.onOptionsItemSelected(item);
    }

    private void addBankCard() {
        // Picks between the two BindBankCardActivity entry points, sending the balance info only
        // when the caller supplied one.
        if (balanceInfo == null) {
            BindBankCardActivity.start(this, userType);
        } else {
            BindBankCardActivity.start(this, userType, balanceInfo);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 29：新增银行卡成功，重新加载列表
        if (requestCode == 29 && resultCode == RESULT_OK) {
            loadData();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
