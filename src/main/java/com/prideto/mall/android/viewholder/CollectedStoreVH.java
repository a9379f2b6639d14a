/*
 * Renders one followed store: its logo, name, follower count, optional distance, up to three
 * product thumbnails and a follow toggle. A tap on the row opens the store, a tap on a thumbnail
 * opens that product, and the toggle sends a follow or unfollow request. info and currentCollected
 * are the shared state: onBindData sets both, and changeColloctTv updates the flag and the count.
 * The request callback compares against both, so a late reply never alters a row that has since
 * been rebound.
 */
package com.prideto.mall.android.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prideto.mall.R;
import com.prideto.mall.android.base.BaseViewHolder;
import com.prideto.mall.android.base.activity.BaseActivity;
import com.prideto.mall.android.bean.data.StoreInfo;
import com.prideto.mall.android.data.service.SClient;
import com.prideto.mall.android.data.service.StoreService;
import com.prideto.mall.android.function.login.LoginActivity;
import com.prideto.mall.android.function.product.activity.ProductDetailActivity;
import com.prideto.mall.android.function.store.activity.StoreWithProsActivity;
import com.prideto.mall.android.manager.application.AppManager;
import com.prideto.mall.android.manager.imagemanager.ImageEnginer;
import com.prideto.mall.android.utils.StringUtil;
import com.prideto.mall.common.network.ApiException;
import com.prideto.mall.common.network.subscriber.HttpSubscriber;
import com.prideto.mall.common.utils.DevicesUtils;
import com.prideto.mall.common.utils.screen.ScreenUtil;

public class CollectedStoreVH extends BaseViewHolder<StoreInfo> implements View.OnClickListener {

    @BindView(R.id.image_view)
    ImageView logoIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.focus_count_tv)
    TextView focusCntTv;
    @BindView(R.id.store_imgs_layout)
    LinearLayout linearLayout;
    @BindView(R.id.distance_tv)
    TextView distanceTv;
    @BindView(R.id.collect_tv)
    TextView collectTv;
    @BindView(R.id.temp_line)
    TextView vDividerLine;


    /**
     * The store on screen now; the row listener and the follow request read it at tap time, so
     * onBindData must run before any click.
     */
    private StoreInfo info;
    /**
     * Follow state as last drawn on the button; a tap on the toggle requests the opposite.
     */
    private boolean currentCollected = false;
    private int width = 0;
    /**
     * One params object serves every thumbnail in this holder, giving each the same 80 dp square
     * and the right margin set in the constructor.
     */
    private LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
            ScreenUtil.dip2px(80f), ScreenUtil.dip2px(80f));


    public CollectedStoreVH(ViewGroup parent) {
        super(parent, R.layout.item_collected_store);
        // The margin is set here because mContext is only available once the super constructor has
        // run.
        lp.setMargins(0, 0, ScreenUtil.dip2px(mContext, 7f), 0);
        width = DevicesUtils.getDevicesWidth(mContext) / 5;
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                StoreWithProsActivity.start(mContext, info.getShopID());
            }
        });
    }

    @Override
    public void onBindData(StoreInfo storeInfo, int position) {
        info = storeInfo;
        ImageEnginer.getEngine()
                .loadStoreLogo(mContext, storeInfo.getShopLogo(), logoIv, true);
        titleTv.setText(storeInfo.getShopName());
        focusCntTv.setText(mContext.getString(R.string.place_holder_s, storeInfo.getCollectedCount() + mContext.getString(R.string.people_focus)));

        // Only "1" counts as followed; any other value, null included, draws the unfollowed state.
        // Passing false leaves the follower count unchanged during binding.
        changeColloctTv("1".equals(storeInfo.getIsCollection()), false);

        if (!TextUtils.isEmpty(storeInfo.getDistance())) {
            distanceTv.setVisibility(View.VISIBLE);
            distanceTv.setText(storeInfo.getDistance());
        } else {
            distanceTv.setVisibility(View.GONE);
        }

        // Old thumbnails are removed first; otherwise a recycled row would keep images from every
        // store it had shown.
        linearLayout.removeAllViews();
        if (null != storeInfo.getProductList() && !storeInfo.getProductList().isEmpty()) {
            linearLayout.setVisibility(View.VISIBLE);
            vDividerLine.setVisibility(View.VISIBLE);
            // A store with five products shows the first three thumbnails; a store with two shows
            // both.
            int proCnt = Math.min(storeInfo.getProductList().size(),3);
            for (int i = 0; i < proCnt; ++i) {
                ImageView imageView = new ImageView(mContext);
                ImageEnginer.getEngine()
                        .loadProduct(mContext, storeInfo.getProductList().get(i).getProductImage(), imageView, true);
                // The product id rides on the view's tag and onClick reads it back, so one
                // listener serves every thumbnail.
                imageView.setTag(storeInfo.getProductList().get(i).getProductId());
                imageView.setOnClickListener(this);
                linearLayout.addView(imageView, lp);
            }
        } else {
            linearLayout.setVisibility(View.GONE);
            vDividerLine.setVisibility(View.GONE);
        }

        if(info.isbShowCollectBtn()){
            collectTv.setVisibility(View.VISIBLE);
        }else{
            collectTv.setVisibility(View.GONE);
        }
    }


    /**
     * Sets the button's selected state and text and records the state in currentCollected. When
     * bChangeCollectNum is true, it also moves the stored count by one and redraws it.
     */
    private void changeColloctTv(boolean isCollect, Boolean bChangeCollectNum) {
        if (isCollect) {
            collectTv.setSelected(true);
            collectTv.setText(mContext.getString(R.string.place_holder_s, "已" + mContext.getString(R.string.focus)));
        } else {
            collectTv.setSelected(false);
            collectTv.setText(mContext.getString(R.string.focus));
        }
        currentCollected = isCollect;
        if (bChangeCollectNum) {
            // Example: with a count of "12", following stores "13" and unfollowing stores "11".
            int curCollectNum = StringUtil.StringToInt(info.getCollectedCount());
            if (isCollect) {
                info.setCollectedCount("" + (curCollectNum + 1));
            } else {
                info.setCollectedCount("" + (curCollectNum - 1));
            }
            focusCntTv.setText(mContext.getString(R.string.place_holder_s, info.getCollectedCount() +
                    mContext.getString(R.string.people_focus)));
        }

    }


    @Override
    public void onClick(View v) {
        String productId = (String) v.getTag();
        ProductDetailActivity.start(mContext, productId);
    }

    @OnClick(R.id.collect_tv)
    public void clickStoreCollect() {

        // Nothing is sent unless logged in. The request asks for the opposite of currentCollected,
        // and the UI takes the requested state only after onNext.
        if (LoginActivity.checkLogin(mContext)) {
            // target and requested are fixed at tap time. onNext applies the new state only if
            // this holder still shows that same store and the button is not already in the
            // requested state, so a reply for a rebound row, or a repeated reply, changes nothing.
            final StoreInfo target = info;
            final boolean requested = !currentCollected;
            SClient.getService(StoreService.class)
                    .collectStore(target.getShopID(), requested)
                    .subscribe(new HttpSubscriber<StoreInfo>(null) {

                        @Override
                        public void onNext(StoreInfo empty) {
                            if (target == info && currentCollected != requested) {
                                changeColloctTv(requested, true);
                            }
                        }

                        @Override
                        protected void onAPIError(ApiException apiE) {
                            // Error code "1" is treated as a lost session: the login screen opens
                            // for a result and the app's login flag is cleared, while other API
                            // errors are not handled here. The cast requires mContext to be a
                            // BaseActivity.
                            if ("1".equals(apiE.getCode())) {
                                LoginActivity.startForResult((BaseActivity) mContext);
                                AppManager.setIsLogin(false);
                            }
                        }
                    });
        }
    }
}
