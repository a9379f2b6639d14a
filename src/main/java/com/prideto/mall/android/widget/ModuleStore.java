/*
 * Renders a store summary card with a logo, name, follower count, three rating scores and a follow
 * toggle. The constructors only cache shared strings and set padding. A caller must pick
 * verticalLayout or horizontalLayout to inflate and bind the views before calling any setter.
 * setData(StoreInfo) keeps the store object, which the follow toggle and the store-open tap read
 * and update. setData(ProductInfo) fills the same views from product data without keeping a store.
 */
package com.prideto.mall.android.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prideto.mall.R;
import com.prideto.mall.android.bean.data.ProductInfo;
import com.prideto.mall.android.bean.data.StoreInfo;
import com.prideto.mall.android.data.service.SClient;
import com.prideto.mall.android.data.service.StoreService;
import com.prideto.mall.android.function.login.LoginActivity;
import com.prideto.mall.android.function.store.activity.StoreWithProsActivity;
import com.prideto.mall.android.manager.imagemanager.ImageEnginer;

public class ModuleStore extends LinearLayout {
    @BindView(R.id.store_logo_image_view)
    ImageView logoImageView;
    @BindView(R.id.self_support_logo)
    ImageView selfSupportLogo;
    @BindView(R.id.store_name_tv)
    TextView storeNameTv;
    @BindView(R.id.collect_cnt_tv)
    TextView collectCntTv;
    @BindView(R.id.collect_tv)
    TextView collectTv;
    @BindView(R.id.pro_score)
    TextView proScore;
    @BindView(R.id.service_score)
    TextView serviceScore;
    @BindView(R.id.ship_score)
    TextView shipScore;
    @BindView(R.id.pro_score_hint)
    TextView proScoreHint;
    @BindView(R.id.service_score_hint)
    TextView serviceScoreHint;
    @BindView(R.id.ship_score_hint)
    TextView shipScoreHint;

    Context mContext;
    View rootView;
    StoreInfo storeInfo;
    /**
     * These are static, so they are loaded from the first instance's context and shared by every
     * later instance.
     */
    private static String FOCUS_STRING = null;
    private static String PEOPLE_FOCUS_STRING = null;
    /**
     * Mirrors the follow label. collectStore reads it to decide which way to toggle.
     */
    boolean currentCollectStatus = false;

    public ModuleStore(Context context) {
        super(context);
        init(context);
    }

    public ModuleStore(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ModuleStore(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(21)
    public ModuleStore(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        mContext = context;

        if (FOCUS_STRING == null || PEOPLE_FOCUS_STRING == null) {
            FOCUS_STRING = context.getString(R.string.focus);
            PEOPLE_FOCUS_STRING = context.getString(R.string.people_focus);
        }

        // Padding values are in pixels.
        setPadding(0, 1, 0, 10);
    }

    public ModuleStore verticalLayout()
    {
        setLayout(R.layout.module_store, VERTICAL);
        return this;
    }

    public ModuleStore horizontalLayout()
    {
        setLayout(R.layout.module_store_hor, HORIZONTAL);

        setLayout(R.layout.module_store_hor, HORIZONTAL);
        return this;
    }

    /**
     * Only the first call inflates and binds. Once rootView is set, later calls return without
     * changing the layout or orientation. Any orientation other than HORIZONTAL or VERTICAL throws
     * IllegalArgumentException.
     */
    private ModuleStore setLayout(int layoutRes, int orientation)
    {
        if (orientation != LinearLayout.HORIZONTAL && orientation != LinearLayout.VERTICAL)
            throw new IllegalArgumentException(" orientation error");

        if (rootView == null) {
            setOrientation(orientation);
            setGravity(Gravity.CENTER);

            // Inflating with this as parent attaches the layout and returns this widget, so
            // rootView is the widget itself.
            rootView = LayoutInflater.from(mContext).inflate(layoutRes, this);
            ButterKnife.bind(this, rootView);
        }
        return this;
    }



    /**
     * The store name turns white, while the count and the three score hints take colorCA.
     */
    public void whiteTextColor() {
        int textColor = ContextCompat.getColor(mContext, R.color.colorCA);

        storeNameTv.setTextColor(Color.WHITE);
        collectCntTv.setTextColor(textColor);
        proScoreHint.setTextColor(textColor);
        serviceScoreHint.setTextColor(textColor);
        shipScoreHint.setTextColor(textColor);
    }

    public ModuleStore hideSelfLog() {
        selfSupportLogo.setVisibility(GONE);
        return this;
    }

    /**
     * Does not set storeInfo, so openStore stays inactive unless setData(StoreInfo) is also
     * called.
     */
    public void setData(ProductInfo info) {
        setVisibility(VISIBLE);

        ImageEnginer.getEngine().loadStoreLogo(mContext, info.getShopLogo(), logoImageView);
        // An empty name leaves the previous text in place.
        if (!TextUtils.isEmpty(info.getShopName())) storeNameTv.setText(info.getShopName());

        proScore.setText(info.getProductsEvaluation());
        shipScore.setText(info.getLogisticsEvaluation());
        serviceScore.setText(info.getServiceEvaluation());
        updateCollectTv(info.getCollectedCount());
    }

    public void setData(StoreInfo info) {
        storeInfo = info;

        ImageEnginer.getEngine().loadStoreLogo(mContext, info.getShopLogo(), logoImageView);
        if (!TextUtils.isEmpty(info.getShopName())) storeNameTv.setText(info.getShopName());

        proScore.setText(info.getProductsEvaluation());
        shipScore.setText(info.getLogisticsEvaluation());
        serviceScore.setText(info.getServiceEvaluation());

        // byUser false only sets the label and status. The count shown comes from the next line,
        // not from a local increment.
        onCollectStoreSuc("1".equals(info.getIsCollection()), false);
        updateCollectTv(info.getCollectedCount());
    }

    @OnClick(R.id.collect_tv)
    public void collectStore() {
        //判断是否登录
        if (LoginActivity.checkLogin(mContext)) {
            //显示关注状态
            if (!currentCollectStatus) {
                // The label and count change right after the call, without waiting for or checking
                // its result.
                SClient.getService(StoreService.class).collectStoreNotCare(storeInfo.getShopID(), true);
                onCollectStoreSuc(true, true);
            } else {
                SClient.getService(StoreService.class).collectStoreNotCare(storeInfo.getShopID(), false);
                onCollectStoreSuc(false, true);
            }
        }
    }

    /**
     * 商家收藏成功后的UI变化
     *
     * @param isCollected 是否收藏
     */
    public void onCollectStoreSuc(boolean isCollected, boolean byUser) {

        // Requires storeInfo to have been set by setData(StoreInfo). A non-numeric count makes
        // Integer.parseInt throw NumberFormatException. An empty count is stored as "0" and
        // treated as zero.
        int collectStoreCount = 0;

        if (!TextUtils.isEmpty(storeInfo.getCollectedCount())) {
            collectStoreCount = Integer.parseInt(storeInfo.getCollectedCount());
        } else {
            storeInfo.setCollectedCount("0");
        }

        if (isCollected) {
            currentCollectStatus = true;
            collectTv.setText(String.format("已%s", FOCUS_STRING));

            // Only user taps change the count. With a stored count of "5", following shows and
            // stores "6" and unfollowing shows and stores "4". From an empty count, following
            // gives "1".
            if (byUser) {
                String collectCount = String.valueOf(collectStoreCount + 1);

                //显示商家获收藏数
                updateCollectTv(collectCount);
                storeInfo.setCollectedCount(collectCount);
            }
        } else {
            currentCollectStatus = false;
            collectTv.setText(FOCUS_STRING);

            if (byUser) {
                String collectCount = String.valueOf(collectStoreCount - 1);

                //显示商家获收藏数
                updateCollectTv(collectCount);
                storeInfo.setCollectedCount(collectCount);
            }
        }
    }

    private void updateCollectTv(String collectCnt) {
        collectCntTv.setVisibility(VISIBLE);
        // The count and the cached follower suffix are joined and passed as the single argument of
        // the place_holder_s format.
        collectCntTv.setText(mContext.getString(R.string.place_holder_s, collectCnt + PEOPLE_FOCUS_STRING));
    }

    @OnClick(R.id.store_info_layout)
    public void openStore() {
        // Before setData(StoreInfo) has run, a tap here does nothing.
        if (storeInfo != null) {
            StoreWithProsActivity.start(mContext, storeInfo.getShopID());
        }
    }
}
