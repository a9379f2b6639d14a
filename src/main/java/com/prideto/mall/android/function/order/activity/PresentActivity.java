/*
 * One list screen serves two modes chosen by the type extra: red packets fetched for a total price
 * and cart ids, or company cards fetched for cart ids. In select mode a tapped row is returned as
 * a Serializable extra, and the unuse button returns RESULT_UNUSE. Company-card mode also offers
 * an add menu that binds a new card and then reloads. Both lists arrive in a single response.
 */
package com.prideto.mall.android.function.order.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prideto.mall.R;
import com.prideto.mall.android.base.BaseAdapter;
import com.prideto.mall.android.base.BaseBean;
import com.prideto.mall.android.base.activity.BaseListActivity;
import com.prideto.mall.android.bean.data.CompanyCardInfo;
import com.prideto.mall.android.bean.data.PresentInfo;
import com.prideto.mall.android.data.service.SClient;
import com.prideto.mall.android.data.service.UserService;
import com.prideto.mall.android.features.MConstant;
import com.prideto.mall.android.features.decoration.DecorationLinear;
import com.prideto.mall.android.utils.ToolbarUtils;
import com.prideto.mall.android.viewholder.CompanyCardVH;
import com.prideto.mall.android.viewholder.PresentVH;
import com.prideto.mall.common.network.subscriber.HttpSubscriber;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.io.Serializable;
import java.util.List;

/**
 * 红包与公司购物卡。下单时选中的一项以 default_data 返回 RESULT_OK，选择"不使用"返回结果码 17；
 * 不带购物车时（个人中心）只查看和绑定购物卡
 */
public class PresentActivity extends BaseListActivity {
    /**
     * Values of the type extra; TYPE_GIFTS is also the default when the extra is missing.
     */
    private static final int TYPE_GIFTS = 0;
    private static final int TYPE_COMPANY_CARDS = 1;
    //不使用红包或购物卡
    private static final int RESULT_UNUSE = 17;

    /**
     * Visible only in select mode, as set in initView.
     */
    @BindView(R.id.btnCancel)
    TextView btnUnuse;

    private int type;
    /**
     * Only the gift request uses this value; in company-card mode it stays null.
     */
    private String totalPrice;
    /**
     * Null turns company-card mode into view-and-bind only. An empty string is not null and still
     * counts as select mode.
     */
    private String cartIds;

    /**
     * 下单时选择红包，结果以请求码 8 返回
     */
    public static void startForGifts(Activity activity, String totalPrice, String cartIds) {
        Intent intent = makeIntent(activity, PresentActivity.class);
        // Gift mode always goes through startForActivityResult, so it is always a selection.
        intent.putExtra("type", TYPE_GIFTS);
        intent.putExtra("total_price", totalPrice);
        intent.putExtra("cart_ids", cartIds);
        activity.startActivityForResult(intent, MConstant.RequestCode.REQUEST_GENER_ORDER_OPEN_GIFTS);
    }

    /**
     * 公司购物卡，cartIds 为空时只查看和绑定，否则为下单时选择，结果以请求码 17 返回
     */
    public static void startForCompanyCards(Activity activity, String cartIds) {
        Intent intent = makeIntent(activity, PresentActivity.class);
        intent.putExtra("type", TYPE_COMPANY_CARDS);
        // A null cartIds here makes the screen view-only, apart from binding new cards.
        intent.putExtra("cart_ids", cartIds);
        activity.startActivityForResult(intent, MConstant.RequestCode.REQUEST_GENER_ORDER_OPEN_COMPANY_CARD);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_present;
    }

    @Override
    public void initView() {
        // 空数据提示随类型不同，需在 super.initView 之前读取
        type = getIntent().getIntExtra("type", TYPE_GIFTS);
        totalPrice = getIntent().getStringExtra("total_price");
        cartIds = getIntent().getStringExtra("cart_ids");
        super.initView();
        ToolbarUtils.initToolBar(this, type == TYPE_GIFTS ? "红包" : "购物卡");
        // 一次请求返回全部，不分页
        recyclerView.setEndlessAble(false);
        recyclerView.addItemDecoration(DecorationLinear.createCommonInteral());
        // Exactly one of the two adapters is attached, chosen by type.
        recyclerView.setIAdapter(type == TYPE_GIFTS ? giftAdapter : companyCardAdapter);
        btnUnuse.setVisibility(isSelectMode() ? View.VISIBLE : View.GONE);
        loadData();
    }

    private boolean isSelectMode() {
        // Gift mode is always select mode. Company-card mode is select mode only when cartIds is
        // non-null.
        return type == TYPE_GIFTS || cartIds != null;
    }

    private BaseAdapter giftAdapter = new BaseAdapter<PresentVH, PresentInfo>() {
        @Override
        public PresentVH onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every gift row returns its PresentInfo to the caller when tapped.
            return new PresentVH(parent).setOnclick(new PresentVH.OnGiftClickListener() {
                @Override
                public void onClick(PresentInfo info) {
                    returnSelected(info);
                }
            });
        }
    };

    private BaseAdapter companyCardAdapter = new BaseAdapter<CompanyCardVH, CompanyCardInfo>() {
        @Override
        public CompanyCardVH onCreateViewHolder(ViewGroup parent, int viewType) {
            CompanyCardVH vh = new CompanyCardVH(parent);
            // In view-only mode no listener is set, so tapping a card does nothing here.
            if (isSelectMode()) {
                vh.setOnCompanyCardClickListener(new CompanyCardVH.OnCompanyCardClickListener() {
                    @Override
                    public void onClick(CompanyCardInfo info) {
                        returnSelected(info);
                    }
                });
            }
            return vh;
        }
    };

    /**
     * PresentInfo and CompanyCardInfo are both passed in as Serializable. The caller reads the
     * result under default_data with RESULT_OK.
     */
    private void returnSelected(Serializable data) {
        Intent intent = new Intent();
        intent.putExtra("default_data", data);
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick(R.id.btnCancel)
    public void unuse() {
        // No data is attached; the distinct result code alone tells the caller to use nothing.
        setResult(RESULT_UNUSE);
        finish();
    }

    @Override
    public void getData() {
        // Each branch passes its whole list to notifyLoadMore, because paging is turned off in
        // initView.
        if (type == TYPE_GIFTS) {
            SClient.getService(UserService.class)
                    .getGifts(totalPrice, cartIds)
                    .compose(this.<List<PresentInfo>>bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new HttpSubscriber<List<PresentInfo>>(this) {
                        @Override
                        public void onNext(List<PresentInfo> presentInfos) {
                            recyclerView.notifyLoadMore(presentInfos);
                        }
                    });
        } else {
            SClient.getService(UserService.class)
                    .getCompanyCards(cartIds)
                    .compose(this.<List<CompanyCardInfo>>bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new HttpSubscriber<List<CompanyCardInfo>>(this) {
                        @Override
                        public void onNext(List<CompanyCardInfo> companyCardInfos) {
                            recyclerView.notifyLoadMore(companyCardInfos);
                        }
                    });
        }
    }

    @Override
    protected CharSequence getNodataText() {
        return type == TYPE_GIFTS ? "暂无可用红包" : "暂无购物卡";
    }

    @Override
    protected int getMenuRes() {
        // Only company-card mode supplies the menu containing action_add; gift mode returns 0.
        return type == TYPE_COMPANY_CARDS ? R.menu.add : 0;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_add:
                showBindDialog();
                break;
        }
        // The base handler still runs after the add action, and its return value is what this
        // method returns.
        return super.onOptionsItemSelected(item);
    }

    /**
     * 输入卡号和密码绑定购物卡，成功后重新加载列表
     */
    private void showBindDialog() {
        // Inflated with no parent, because the dialog supplies the container through setView.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_bind_company_card, null);
        final EditText cardNumEt = (EditText) view.findViewById(R.id.inPutCardNum);
        final EditText pwdEt = (EditText) view.findViewById(R.id.inputPwd);
        new AlertDialog.Builder(this)
                .setTitle("绑定购物卡")
                .setView(view)
                .setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The card number is trimmed but the password is passed as typed, spaces
                        // included.
                        bindCompanyCard(cardNumEt.getText().toString().trim(), pwdEt.getText().toString());
                    }
                })
                .setNegativeButton(getString(R.string.cancel), null)
                .show();
    }

    private void bindCompanyCard(String cardNum, String password) {
        // A card number of only spaces becomes empty after trimming and is rejected, while a
        // password made only of spaces passes this check.
        if (TextUtils.isEmpty(cardNum) || TextUtils.isEmpty(password)) {
            showToast("请输入卡号和密码");
            return;
        }
        showLoading();
        SClient.getService(UserService.class)
                .addNewCompanyCard(cardNum, password)
                .compose(this.<BaseBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HttpSubscriber<BaseBean>(this) {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        showToast("绑定成功");
                        // Reloads the list so the newly bound card appears.
                        loadData();
                    }
                });
    }
}
