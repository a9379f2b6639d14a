/*
 * Shows one community store's detail page. initView reads the store id from the intent and fetches
 * the store details, and updateUi fills the header, notice, remark, discount rows and collect
 * button, then builds one tab per product class. Selecting a tab and scrolling both go through
 * onEndless, which searches this store's products for the selected class and appends each page to
 * the list. The collect button flips a local collectStatus string between "0" and "1" and sends
 * the matching request. mData, communityStoreId and currentSelectClassID are shared by these
 * steps, so the click handlers and paging rely on initView and updateUi having run first.
 */
package com.prideto.mall.android.function.store.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding.view.RxView;
import com.prideto.mall.R;
import com.prideto.mall.android.aop.annotation.CheckLogin;
import com.prideto.mall.android.base.BaseAdapter;
import com.prideto.mall.android.base.activity.BaseActivity;
import com.prideto.mall.android.bean.data.CommunityStoreDetailInfo;
import com.prideto.mall.android.bean.data.DiscountInfo;
import com.prideto.mall.android.bean.data.ProductInfo;
import com.prideto.mall.android.data.service.ProductService;
import com.prideto.mall.android.data.service.SClient;
import com.prideto.mall.android.data.service.StoreService;
import com.prideto.mall.android.features.decoration.DecorationSingleDivider;
import com.prideto.mall.android.function.main.bean.SortInfo;
import com.prideto.mall.android.function.main.itfc.IClick;
import com.prideto.mall.android.function.meiqia.MQReq;
import com.prideto.mall.android.function.meiqia.SfjMQManager;
import com.prideto.mall.android.function.product.activity.ProductDetailActivity;
import com.prideto.mall.android.function.search.activity.PerformSearchActivity;
import com.prideto.mall.android.function.search.activity.SearchOptions;
import com.prideto.mall.android.function.user.activity.ShopcartActivity;
import com.prideto.mall.android.manager.imagemanager.ICallback;
import com.prideto.mall.android.manager.imagemanager.ImageEnginer;
import com.prideto.mall.android.utils.AlertDialogUtils;
import com.prideto.mall.android.utils.ToolbarUtils;
import com.prideto.mall.android.viewholder.CommunityProVH;
import com.prideto.mall.android.widget.EndlessRecyclerView;
import com.prideto.mall.common.network.subscriber.HttpSubscriber;
import com.prideto.mall.common.utils.screen.ScreenUtil;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class CommunityStoreDetailActivity extends BaseActivity implements EndlessRecyclerView.EndlessListener {

    @BindView(R.id.layAll)
    CoordinatorLayout layAll;
    @BindView(R.id.ivStoreLogo)
    ImageView ivStoreLogo;
    @BindView(R.id.ivSelfSupport)
    ImageView ivSelfSupport;
    @BindView(R.id.tvStoreName)
    TextView tvStoreName;
    @BindView(R.id.tvStoreLocation)
    TextView tvStoreLocation;
    @BindView(R.id.top_tablayout)
    TabLayout topTablayout;
    @BindView(R.id.recycler_view)
    EndlessRecyclerView recyclerView;
    @BindView(R.id.btnCollect)
    TextView btnCollect;
    @BindView(R.id.tvNotice)
    TextView tvNotice;
    @BindView(R.id.tvRemark)
    TextView tvRemark;
    @BindView(R.id.vDivider)
    View vDivider;
    @BindView(R.id.layDiscount)
    LinearLayout layDiscount;

    /**
     * Class id of the selected tab, sent as the sort id of every product search; it stays empty
     * until the first tab is selected in updateUi.
     */
    private String currentSelectClassID = "";
    private String communityStoreId;
    /**
     * "0" is shown with the collect_no text and anything else with collect_yes; updateUi
     * overwrites it with the server value, and collectStore then toggles it locally.
     */
    private String collectStatus = "0";//收藏状态
    private SfjMQManager mSfjMQManager;
    /**
     * Last store details received; clickStorePhone reads the contact from here, so it is null
     * until the detail request succeeds.
     */
    private CommunityStoreDetailInfo mData;

    /**
     * Each row gets its own click callback, which opens the product detail page for the tapped
     * item.
     */
    private BaseAdapter<CommunityProVH, ProductInfo> adapterCommunity = new BaseAdapter<CommunityProVH, ProductInfo>() {
        @Override
        public CommunityProVH onCreateViewHolder(ViewGroup parent, int viewType) {
            CommunityProVH holder = new CommunityProVH(parent);
            holder.setiClick(new IClick<ProductInfo>() {
                @Override
                public void onClick(int position, ProductInfo data) {
                    ProductDetailActivity.start(mContext, data.getProductId());
                }
            });
            return holder;
        }
    };
    /**
     * Switching tabs reuses the paging path: the list is reset first, then the new class id is
     * stored, then onEndless requests products, so the request always uses the newly selected
     * class.
     */
    private TabLayout.OnTabSelectedListener tabLayoutSelectListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            recyclerView.reset();
            currentSelectClassID = (String) tab.getTag();
            onEndless();
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    /**
     * The id travels under the "store_id" extra, the same key initView reads back.
     */
    public static void start(Context context, String id) {
        Intent intent = makeIntent(context, CommunityStoreDetailActivity.class);
        intent.putExtra("store_id", id);
        ActivityCompat.startActivity(context, intent, null);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_community_store_detail;
    }

    @Override
    public void initView() {
        ToolbarUtils.initToolBar(this, R.string.community_store_detail_title);

        // Null when the activity was started without the extra; searchStore checks for that, while
        // the other requests pass it on as is.
        communityStoreId = getIntent().getStringExtra("store_id");
        mSfjMQManager = new SfjMQManager(mContext);

        showLoading();
        // The request is composed with bindToLifecycle so its result is tied to the activity's
        // lifecycle; updateUi runs only when onNext delivers the details.
        SClient.getService(StoreService.class)
                .getCommunityDetail(communityStoreId)
                .compose(bindToLifecycle())
                .subscribe(new HttpSubscriber<CommunityStoreDetailInfo>(this) {
                    @Override
                    public void onNext(CommunityStoreDetailInfo data) {
                        updateUi(data);
                    }
                });
    }

    private void updateUi(CommunityStoreDetailInfo data) {
        mData = data;
        layAll.setVisibility(View.VISIBLE);
        ImageEnginer.getEngine().loadStoreLogo(mContext, data.getCommunityLogo(), ivStoreLogo);
        tvStoreName.setText(data.getCommunityName());
        if (TextUtils.isEmpty(data.getPublishNotice()))
            tvNotice.setVisibility(View.GONE);
        else {
            tvNotice.setVisibility(View.VISIBLE);
            tvNotice.setText(data.getPublishNotice());
        }
        if (TextUtils.isEmpty(data.getRemark()))
            tvRemark.setVisibility(View.GONE);
        else {
            tvRemark.setVisibility(View.VISIBLE);
            tvRemark.setText(data.getRemark());
        }

        // Any value other than "0", including null, shows the collected text.
        if ("0".equals(data.getIsCollected()))
            btnCollect.setText(getString(R.string.community_store_collect_no));
        else
            btnCollect.setText(getString(R.string.community_store_collect_yes));
        collectStatus = data.getIsCollected();
        // throttleFirst passes only the first click in each 200 ms window, so two taps 100 ms
        // apart toggle the state once, not twice.
        RxView.clicks(btnCollect)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        collectStore();
                    }
                });

        // A null or empty discount list hides the divider and leaves layDiscount untouched.
        if (data.getDiscountList() == null || data.getDiscountList().size() == 0) {
            vDivider.setVisibility(View.GONE);
        } else {
            vDivider.setVisibility(View.VISIBLE);
            // Old rows are removed first so a repeated updateUi does not stack a second copy of
            // the discount list.
            layDiscount.removeAllViews();
            for (final DiscountInfo info : data.getDiscountList()) {
                final TextView tvDiscount = new TextView(mContext);
                tvDiscount.setTextAppearance(mContext, R.style.TsGray12);
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                param.topMargin = ScreenUtil.dip2px(5);
                tvDiscount.setLayoutParams(param);
                tvDiscount.setText(info.getContent());
                tvDiscount.setGravity(Gravity.CENTER_VERTICAL);

                layDiscount.addView(tvDiscount);

                // The icon loads asynchronously; because each callback captures its own final
                // tvDiscount, the drawable and its 5 dp padding land on the matching row whatever
                // order the images arrive in.
                ImageEnginer.getEngine().loadNormal(mContext, info.getImage(), new ICallback() {
                    @Override
                    public void onFinish(Drawable resource) {
                        tvDiscount.setCompoundDrawablePadding(ScreenUtil.dip2px(mContext, 5));
                        tvDiscount.setCompoundDrawablesWithIntrinsicBounds(resource, null, null, null);
                    }
                });
            }
        }

        tvStoreLocation.setText(data.getAddress());

        // With no classes there is nothing to search by, so the tabs and list are hidden and no
        // product request is made.
        if (data.getClassList() == null || data.getClassList().size() == 0) {
            topTablayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        } else {
            for (SortInfo info : data.getClassList()) {
                TabLayout.Tab tab = topTablayout.newTab().setText(info.getClassName());
                // The tag holds the class id, which the tab listener casts back to String.
                tab.setTag(info.getClassID());
                topTablayout.addTab(tab);
            }
            // The listener is attached only after all tabs are added, then invoked by hand for tab
            // 0 so the first class loads once.
            topTablayout.addOnTabSelectedListener(tabLayoutSelectListener);
            tabLayoutSelectListener.onTabSelected(topTablayout.getTabAt(0));

            recyclerView.setEndlessListener(this);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setEmptyViewInfo("暂无商品", R.drawable.icon_nodata_pro);
            recyclerView.addItemDecoration(new DecorationSingleDivider(mContext));
            recyclerView.setIAdapter(adapterCommunity);
        }
    }

    @Override
    public void onEndless() {
        // Restricts the search to this store and the selected class; getNextPage supplies the page
        // number, and each result list goes to notifyLoadMore to be appended.
        SearchOptions opt = new SearchOptions.Builder().sortId(currentSelectClassID).mode(2).create();
        opt.setmStoreId(communityStoreId);
        SClient.getService(ProductService.class)
                .searchProduct(opt, recyclerView.getNextPage())
                .compose(bindToLifecycle())
                .subscribe(new HttpSubscriber<List<ProductInfo>>(this) {
                    @Override
                    public void onNext(List<ProductInfo> data) {
                        recyclerView.notifyLoadMore(data);
                    }
                });
    }

    //点击商家电话
    @OnClick(R.id.ivStorePhone)
    public void clickStorePhone() {
        AlertDialogUtils.getInstance(this).call(mData.getContact());
    }

    //点击在线客服
    @OnClick(R.id.layStoreService)
    public void clickStoreService() {
        // The community store id is passed as both the id and the storeId of the customer service
        // request.
        MQReq build = MQReq.builder().type("1").id(communityStoreId).storeId(communityStoreId).build();
        mSfjMQManager.openService(build);
    }

    //点击进入搜寻页面
    @OnClick(R.id.laySearchStore)
    public void searchStore() {
        if (communityStoreId != null)
            PerformSearchActivity.startInStore(this, communityStoreId, false, null);
    }


    @CheckLogin
    private void collectStore() {
        // The second argument is true while the store is not yet collected, asking to collect it;
        // otherwise it asks to remove it.
        SClient.getService(StoreService.class)
                .collectStoreNotCare(communityStoreId, collectStatus.equals("0"));
        // The button text and collectStatus flip at once without waiting for a server reply, so
        // repeated clicks alternate between "0" and "1".
        if (collectStatus.equals("0")) {
            collectStatus = "1";
            btnCollect.setText(getString(R.string.community_store_collect_yes));
        } else {
            collectStatus = "0";
            btnCollect.setText(getString(R.string.community_store_collect_no));
        }
    }

    //shopcart
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Returns true so the shopcart icon from this menu resource is shown.
        getMenuInflater().inflate(R.menu.menu_shopcart_icon, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The shopcart item opens the cart, and every item, handled or not, is still passed on to
        // the superclass.
        switch (item.getItemId()) {
            case R.id.menu_shopcart:
                ShopcartActivity.start(mContext);
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
