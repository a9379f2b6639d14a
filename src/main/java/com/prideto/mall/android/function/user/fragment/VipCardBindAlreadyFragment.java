/*
 * Shows a bound membership card's balance, number and score, and links to recharge, consumption
 * records and two fixed web pages. initView hides the content, subscribes to ChargeCardEvent on
 * RxBus so that each recharge fetches the card info again, and then calls reset. getData loads
 * VipCardInfo, shows the layout and fills the text through updateUi. The recharge and record
 * actions read the cached mVipCardInfo, so they depend on an earlier successful load.
 */
package com.prideto.mall.android.function.user.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prideto.mall.R;
import com.prideto.mall.android.base.BaseFragment;
import com.prideto.mall.android.bean.data.VipCardInfo;
import com.prideto.mall.android.bean.event.ChargeCardEvent;
import com.prideto.mall.android.data.service.SClient;
import com.prideto.mall.android.data.service.UserService;
import com.prideto.mall.android.features.RxBus;
import com.prideto.mall.android.function.user.activity.VipCardRechargeActivity;
import com.prideto.mall.android.function.user.activity.VipCardRecordActivity;
import com.prideto.mall.android.manager.urlcontrol.SchemaManager;
import com.prideto.mall.common.network.subscriber.HttpSubscriber;

import rx.functions.Action1;

public class VipCardBindAlreadyFragment extends BaseFragment {

    /**
     * Web page opened from the discount item through SchemaManager.
     */
    public static final String WEB_URL_DISCOUNT = "http://shop.example/mobile/index.php?r=article/index/detail&id=92";
    /**
     * Web page opened from the help item through SchemaManager.
     */
    public static final String WEB_URL_INTEGRAL = "http://shop.example/mobile/index.php?r=article/index/detail&id=93";

    /**
     * Kept GONE until the first successful card load.
     */
    @BindView(R.id.layAll)
    LinearLayout layAll;

    @BindView(R.id.tvVipCardBalance)
    TextView tvVipCardBalance;
    @BindView(R.id.ivLogo)
    ImageView ivLogo;
    @BindView(R.id.tvVipCardNo)
    TextView tvVipCardNo;
    @BindView(R.id.tvVipCardScore)
    TextView tvVipCardScore;

    /**
     * Last loaded card info; it stays null until getData succeeds.
     */
    private VipCardInfo mVipCardInfo;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_vipcard_bind_already;
    }

    @Override
    public void initView() {
        layAll.setVisibility(View.GONE);
        // The event subscription is tied to the fragment lifecycle through bindToLifecycle.
        addRechargeObserve();
        reset();
    }

    private void addRechargeObserve() {
        RxBus.get().tObservable(ChargeCardEvent.class)
                .compose(bindToLifecycle())
                .subscribe(new Action1<ChargeCardEvent>() {
                    @Override
                    public void call(ChargeCardEvent chargeCardEvent) {
                        getData();
                    }
                });
    }

    @Override
    public void getData() {
        SClient.getService(UserService.class)
                .getCardInfo()
                .compose(bindToLifecycle())
                .subscribe(new HttpSubscriber<VipCardInfo>(this) {
                    @Override
                    public void onNext(VipCardInfo vipCardInfo) {
                        // The layout becomes visible even if the response is null; updateUi then
                        // leaves the text unchanged.
                        layAll.setVisibility(View.VISIBLE);
                        mVipCardInfo = vipCardInfo;
                        updateUi(mVipCardInfo);
                    }
                });
    }

    private void updateUi(VipCardInfo vipCardInfo) {
        if (vipCardInfo != null) {
            // The balance and score are put into the format placeholders of their string
            // resources.
            tvVipCardBalance.setText(String.format(getString(R.string.vip_card_balance), vipCardInfo.getBalance()));
            tvVipCardNo.setText(vipCardInfo.getCardNum());
            tvVipCardScore.setText(String.format(getString(R.string.vip_card_score), vipCardInfo.getScore()));
        }
    }

    @OnClick(R.id.layRecharge)
    public void onLayRechargeClicked() {
        // Recharge needs both the card number and the mobile; without them the click is ignored.
        if (mVipCardInfo == null || mVipCardInfo.getCardNum() == null || mVipCardInfo.getMobile() == null) return;
        VipCardRechargeActivity.start(getBaseActivity(), mVipCardInfo.getCardNum(), mVipCardInfo.getMobile());
    }

    @OnClick(R.id.laySearch)
    public void onLayConsumeRecordClicked() {
        // Opens the records screen even before a load, passing an empty card number.
        VipCardRecordActivity.start(baseActivity, mVipCardInfo == null ? "" : mVipCardInfo.getCardNum());
    }

    @OnClick(R.id.layDiscount)
    public void onLayDiscountClicked() {
        // The fixed URL goes to SchemaManager with the hosting activity.
        SchemaManager.parseUrl(WEB_URL_DISCOUNT, getActivity());
    }

    @OnClick(R.id.layHelp)
    public void onLayHelpClicked() {
        SchemaManager.parseUrl(WEB_URL_INTEGRAL, getActivity());
    }
}
