/*
 * Shows one store's page: a header with the store's details, a two-column grid of its products
 * loaded page by page, a right-hand category drawer and bottom buttons for detail, categories,
 * customer service and closing. The store detail is requested first. On success the content and
 * bottom bar are shown, the header is filled and the first product page is requested through the
 * same endless listener that later pages use. An API error shows the no-store layout instead. The
 * detail, service, coupon and collect actions do nothing until storeInfo is set, and the collect
 * toggle writes its changed count back into that object.
 */
package com.prideto.mall.android.function.store.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prideto.mall.R;
import com.prideto.mall.android.base.BaseAdapter;
import com.prideto.mall.android.base.activity.BaseActivity;
import com.prideto.mall.android.bean.data.ProductInfo;
import com.prideto.mall.android.bean.data.StoreInfo;
import com.prideto.mall.android.bean.data.StoreSortInfo;
import com.prideto.mall.android.data.service.SClient;
import com.prideto.mall.android.data.service.StoreService;
import com.prideto.mall.android.features.decoration.DecorationCard;
import com.prideto.mall.android.function.login.LoginActivity;
import com.prideto.mall.android.function.main.itfc.IClick;
import com.prideto.mall.android.function.main.viewholder.ComProductVH;
import com.prideto.mall.android.function.meiqia.MQReq;
import com.prideto.mall.android.function.meiqia.SfjMQManager;
import com.prideto.mall.android.function.product.widget.CouponReceiveDialog;
import com.prideto.mall.android.function.search.activity.PerformSearchActivity;
import com.prideto.mall.android.function.search.activity.SearchResultActivity;
import com.prideto.mall.android.function.search.widget.StoreRightDrawer;
import com.prideto.mall.android.manager.imagemanager.ImageEnginer;
import com.prideto.mall.android.utils.ToolbarUtils;
import com.prideto.mall.android.widget.EndlessRecyclerView;
import com.prideto.mall.android.widget.ModuleStoreProsTag;
import com.prideto.mall.android.widget.search.CornerSearchView;
import com.prideto.mall.common.network.ApiException;
import com.prideto.mall.common.network.subscriber.HttpSubscriber;

import java.util.List;

// 有商品的 优质店铺页
public class StoreWithProsActivity extends BaseActivity {

    /**
     * Read from the "store_id" extra in initView and used by every request, search, drawer reset
     * and service call on this page.
     */
    private String storeId;

    @BindView(R.id.contentview)
    View contentView;
    @BindView(R.id.bottom_bar_layout)
    View bottomView;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.recycler_view)
    EndlessRecyclerView recyclerView;
    @BindView(R.id.search_view)
    CornerSearchView searchView;
    @BindView(R.id.store_logo_image_view)
    ImageView storeLogo;
    @BindView(R.id.store_name_tv)
    TextView storeName;
    @BindView(R.id.collect_cnt_tv)
    TextView collectCntTv;
    @BindView(R.id.location_tv)
    TextView locationTv;
    @BindView(R.id.collect_tv)
    TextView collectTv;
    @BindView(R.id.module_store_pros_tag)
    ModuleStoreProsTag moduleStoreProsTag;
    @BindView(R.id.nodata_layout)
    View nodataLayout;
    @BindView(R.id.publish_notice_tv)
    TextView publishNoticeTv;
    @BindView(R.id.nostore_layout)
    View nostoreLayout;
    @BindView(R.id.store_right_drawer)
    StoreRightDrawer storeRightDrawer;

    /**
     * Found inside the recycler header rather than bound by id, because the header is inflated by
     * hand; visible only when the store has at least one red paper entry.
     */
    View layStoreCoupon;

    /**
     * Created on the first coupon tap and reused afterwards; its data is set again before each
     * show, so it always reflects the latest storeInfo.
     */
    CouponReceiveDialog couponReceiveDialog;
    private StoreInfo storeInfo;
    SfjMQManager mSfjMQManager;

    /**
     * Whether the current user has collected the store; collectStore sends the opposite of this
     * value and then flips it through onCollectStoreSuc.
     */
    boolean currentCollectStatus = false;


    /**
     * The "store_id" key must match the one initView reads back.
     */
    public static void start(Context context, String storeId) {
        Intent intent = makeIntent(context, StoreWithProsActivity.class);
        intent.putExtra("store_id", storeId);
        context.startActivity(intent);
    }

    /**
     * A category tapped in the drawer opens search results limited to this store and that
     * category's sort ID.
     */
    IClick<StoreSortInfo> sortInfoIClick = new IClick<StoreSortInfo>() {
        @Override
        public void onClick(int position, StoreSortInfo data) {
            SearchResultActivity.startStoreCategory(mContext, storeId, null, data.getSortID());
        }
    };

    /**
     * Product grid adapter; only view holder creation is overridden, giving every cell the
     * recommend item layout.
     */
    BaseAdapter<ComProductVH, ProductInfo> mAdapter = new BaseAdapter<ComProductVH, ProductInfo>() {
        @Override
        public ComProductVH onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ComProductVH(parent, R.layout.item_pros_home_recommend);
        }
    };

    @Override
    public int getLayoutRes() {
        return R.layout.activity_store_with_pros;
    }

    @Override
    public void initView() {
        mSfjMQManager = new SfjMQManager(this);
        searchView.setContent("店铺内搜索");
        ToolbarUtils.initToolBar(this, null);
        // Must run before the drawer reset and loadData, which both depend on storeId.
        storeId = getIntent().getStringExtra("store_id");
        storeRightDrawer.reset(storeId);
        storeRightDrawer.setmIClick(sortInfoIClick);
        // Locked closed so an edge swipe cannot open the drawer; openSort still opens it from
        // code, and onKeyDown closes it on back.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));


        // Inflated with the recycler as parent but not attached, so the header gets layout params
        // from it while setHeadView does the actual adding.
        View headView = LayoutInflater.from(mContext).inflate(R.layout.view_pros_with_store_title, recyclerView, false);
        layStoreCoupon = headView.findViewById(R.id.layStoreCoupon);
        layStoreCoupon.setOnClickListener(storeCouponClickListener);

        recyclerView.setHeadView(headView);
        // The 1 passed to headCnt matches the single header view set just before.
        recyclerView.addItemDecoration(new DecorationCard(5).paddingSlide(true).headCnt(1));
        recyclerView.setEndlessListener(endlessListener);
        recyclerView.setIAdapter(mAdapter);
        loadData();
    }

    /**
     * Replaces the page with the no-store layout and makes the search view non-clickable, so
     * performSearch cannot start a search in a store that failed to load.
     */
    private void noSotreShow() {
        contentView.setVisibility(View.GONE);
        bottomView.setVisibility(View.GONE);
        nostoreLayout.setVisibility(View.VISIBLE);
        searchView.setClickable(false);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // An open drawer consumes the back key and only closes; otherwise the back press is
        // handled as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK && drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            drawerLayout.closeDrawer(Gravity.RIGHT);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Products are requested only after the detail arrives, so the grid never starts loading for a
     * store whose detail failed; bindToLifecycle ties the request to this activity's lifecycle.
     */
    @Override
    public void getData() {
        // 获取店铺信息 完了加载商品
        SClient.getService(StoreService.class)
                .getStoreDetail(storeId)
                .compose(bindToLifecycle())
                .subscribe(new HttpSubscriber<StoreInfo>(this) {
                    @Override
                    public void onNext(StoreInfo storeInfo) {
                        showContentView();
                        onStoreInfoGet(storeInfo);
                        // 开始加载商品
                        endlessListener.onEndless();
                    }

                    @Override
                    protected void onAPIError(ApiException apiE) {
                        noSotreShow();
                    }
                });
    }

    @OnClick(R.id.search_view)
    public void performSearch() {
        // Guards against an activity started without a store ID.
        if (!TextUtils.isEmpty(storeId))
            PerformSearchActivity.startInStore(this, storeId, false, null);

    }

    @OnClick(R.id.store_detail_btn)
    public void openStore() {
        if (storeInfo != null)
            StoreDetailActivity.start(this.mContext, storeId);
    }

    @OnClick(R.id.store_sort_btn)
    public void openSort() {
        drawerLayout.openDrawer(Gravity.RIGHT);
    }

    @OnClick(R.id.store_service_btn)
    public void openService() {
        if (storeInfo != null) {
            // Uses storeId as both id and storeId, with type "1" and the store's PC url, which is
            // why storeInfo must be loaded first.
            MQReq customRequestInfo = MQReq.builder().type("1").id(storeId).storeId(storeId).storeUrl(storeInfo.getPc_url()).build();
            mSfjMQManager.openService(customRequestInfo);
        }
    }


    /**
     * The field is assigned first because onCollectStoreSuc below reads storeInfo, not the
     * parameter. The distance is set only when non-empty, so otherwise locationTv keeps its
     * existing text.
     */
    public void onStoreInfoGet(StoreInfo info) {
        this.storeInfo = info;
        updateCollectCntTv(info.getCollectedCount());
        if (!TextUtils.isEmpty(storeInfo.getDistance()))
            locationTv.setText(storeInfo.getDistance());
        storeName.setText(info.getShopName());
        moduleStoreProsTag.setData(info);
        if (TextUtils.isEmpty(info.getShopPublishNotice())) {
            publishNoticeTv.setVisibility(View.GONE);
        } else {
            publishNoticeTv.setVisibility(View.VISIBLE);
            publishNoticeTv.setText(info.getShopPublishNotice());
        }
        ImageEnginer.getEngine().loadStoreLogo(this, info.getShopLogo(), storeLogo);
        // Only the exact string "1" counts as collected; null or any other value means not
        // collected.
        currentCollectStatus = "1".equals(info.getIsCollection());
        // byUser false only sets the label, leaving the count from the server unchanged.
        onCollectStoreSuc(currentCollectStatus, false);
        // Coupon entry shown only for a non-null, non-empty red paper list.
        if (info.getRedPaperList() != null && info.getRedPaperList().size() > 0) {
            layStoreCoupon.setVisibility(View.VISIBLE);
        } else {
            layStoreCoupon.setVisibility(View.GONE);
        }
    }

    private void updateCollectCntTv(String count) {
        collectCntTv.setVisibility(View.VISIBLE);
        // The count is joined to the people-collect text and the result is put into the
        // placeholder format, e.g. "12" followed by that suffix.
        collectCntTv.setText(getString(R.string.place_holder_s, count + getString(R.string.people_collect)));
    }

    /**
     * Sets the collect label and, when byUser is true, moves the stored count by one and writes it
     * back to storeInfo. For example, a count of "12" becomes "13" on collect, and a later
     * uncollect parses "13" to give "12". Does nothing while storeInfo is null.
     */
    public void onCollectStoreSuc(boolean isCollected, boolean byUser) {
        if (storeInfo != null) {
            int count = Integer.parseInt(storeInfo.getCollectedCount());
            currentCollectStatus = isCollected;
            if (isCollected) {
                collectTv.setText("已" + mContext.getString(R.string.focus));

                if (byUser) {
                    String countString = String.valueOf(count + 1);
                    updateCollectCntTv(countString);
                    storeInfo.setCollectedCount(countString);
                }
            } else {
                collectTv.setText(mContext.getString(R.string.focus));

                if (byUser) {
                    String countString = String.valueOf(count - 1);
                    updateCollectCntTv(countString);
                    storeInfo.setCollectedCount(countString);
                }
            }
        }
    }

    @OnClick(R.id.close_btn)
    public void onBack() {
        finish();
    }

    @OnClick(R.id.collect_tv)
    public void collectStore() {
        // Requires a logged-in user and loaded store info. The label and count are flipped right
        // after the request is issued, without waiting for its result.
        if (LoginActivity.checkLogin(this) && storeInfo != null) {
            SClient.getService(StoreService.class).collectStoreNotCare(storeId, !currentCollectStatus);
            onCollectStoreSuc(!currentCollectStatus, true);
        }
    }

    /**
     * Loads storeId's next page from recyclerView.getNextPage() and appends it with
     * notifyLoadMore. getData calls this for the first page, and the recycler calls it for later
     * pages.
     */
    private EndlessRecyclerView.EndlessListener endlessListener = new EndlessRecyclerView.EndlessListener() {
        @Override
        public void onEndless() {
            SClient.getService(StoreService.class)
                    .getProsFromStore(storeId, "4", recyclerView.getNextPage())
                    .compose(bindToLifecycle())
                    .subscribe(new HttpSubscriber<List<ProductInfo>>(StoreWithProsActivity.this) {
                        @Override
                        public void onNext(List<ProductInfo> productInfos) {
                            recyclerView.notifyLoadMore(productInfos);
                        }
                    });
        }
    };

    private View.OnClickListener storeCouponClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Ignores taps until the store detail, which carries the red paper list, has loaded.
            if (storeInfo != null) {
                if (couponReceiveDialog == null) {
                    couponReceiveDialog = new CouponReceiveDialog(StoreWithProsActivity.this);
                }
                couponReceiveDialog.setData(storeInfo.getRedPaperList());
                couponReceiveDialog.show();
            }
        }
    };

    /**
     * Clears the loading indicator and shows the content and bottom bar that noSotreShow hides.
     */
    private void showContentView() {
        hideLoading();
        contentView.setVisibility(View.VISIBLE);
        bottomView.setVisibility(View.VISIBLE);
    }
}
