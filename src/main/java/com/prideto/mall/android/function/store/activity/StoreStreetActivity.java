/*
 * Lists stores page by page with a filter bar, an advertising banner and a search entry.
 * curFilterOptions holds the current query, and it is replaced on first start, on a filter
 * selection and on a search result, each followed by loadData. loadData resets the list and raises
 * isFirstPage before the base load, while reaching the end of the list calls getData directly for
 * the next page. Each response reveals the layout, may rebuild the banner and passes its shops to
 * the list. Back first gives the filter bar a chance to close, and the bar is torn down in
 * onDestroy.
 */
package com.prideto.mall.android.function.store.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.prideto.mall.R;
import com.prideto.mall.android.base.BaseAdapter;
import com.prideto.mall.android.base.activity.BaseListActivity;
import com.prideto.mall.android.bean.data.AdvertiseInfo;
import com.prideto.mall.android.bean.data.StoreInfo;
import com.prideto.mall.android.bean.data.StreetStoreInfo;
import com.prideto.mall.android.data.service.SClient;
import com.prideto.mall.android.data.service.StoreService;
import com.prideto.mall.android.features.decoration.DecorationLinear;
import com.prideto.mall.android.function.main.itfc.IClick;
import com.prideto.mall.android.function.main.itfc.IFuncAction;
import com.prideto.mall.android.function.search.activity.PerformSearchActivity;
import com.prideto.mall.android.function.store.bean.FilterOptions;
import com.prideto.mall.android.manager.urlcontrol.SchemaManager;
import com.prideto.mall.android.utils.ToolbarUtils;
import com.prideto.mall.android.viewholder.CollectedStoreVH;
import com.prideto.mall.android.viewholder.banner.BannerIFuncHolder;
import com.prideto.mall.android.widget.EndlessRecyclerView;
import com.prideto.mall.android.widget.filter.FilterBar;
import com.prideto.mall.android.widget.filter.OrderFilterItem;
import com.prideto.mall.android.widget.filter.SelectFilterItem;
import com.prideto.mall.android.widget.filter.SortFilterItem;
import com.prideto.mall.common.network.subscriber.HttpSubscriber;
import com.prideto.mall.common.utils.screen.ScreenUtil;

import java.util.List;

public class StoreStreetActivity extends BaseListActivity implements EndlessRecyclerView.EndlessListener {
    @BindView(R.id.module_filter_sort) FilterBar filterBar;

    @BindView(R.id.dim_tv) TextView dim_tv;
    @BindView(R.id.coordinator_layout) CoordinatorLayout coordinatorLayout;
    @BindView(R.id.appbar_layout) AppBarLayout appBarLayout;
    @BindView(R.id.convenientBanner) ConvenientBanner convenientBanner;

    @BindView(R.id.ivSearch) ImageView ivSearch;

    BaseAdapter<CollectedStoreVH, StoreInfo> mAdapter;

    /**
     * Read by every getData call, so initView must set it before the first loadData.
     */
    FilterOptions curFilterOptions;

    /**
     * Raised by loadData and cleared after the next response, so only a fresh query forces the
     * banner to rebuild.
     */
    boolean isFirstPage;

    FilterBar.IItemSelect mItemSelect = new FilterBar.IItemSelect(){
        @Override
        public void onSelect(FilterOptions event) {
            // The selection is folded in through addOptions, and the returned options replace the
            // current ones. The list then reloads through loadData.
            curFilterOptions = curFilterOptions.addOptions(event);
            loadData();
        }
    };

    public static void start(Context context){
        Intent intent = makeIntent(context, StoreStreetActivity.class);
        context.startActivity(intent);
    }

    /**
     * The search term goes in the "name" extra, which initView uses as the initial search content.
     */
    public static void startFromSearch(Context context, String searchName){
        Intent intent = makeIntent(context, StoreStreetActivity.class);
        intent.putExtra("name", searchName);
        context.startActivity(intent);
    }

    @Override
    public void initView(){
        super.initView();
        ToolbarUtils.initToolBar(this, R.string.m_stores);
        ivSearch.setVisibility(View.VISIBLE);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(DecorationLinear.createCommonInteral());
        recyclerView.setEndlessListener(this);
        // A 9dp top padding with clipping turned off leaves a gap above the first row that scrolls
        // away with the list.
        recyclerView.setPadding(0, ScreenUtil.dip2px(mContext, 9.0F), 0, 0);
        recyclerView.setClipToPadding(false);

        // Starts with no data. Rows arrive through notifyLoadMore, and each is drawn by a
        // CollectedStoreVH.
        mAdapter = new BaseAdapter<CollectedStoreVH, StoreInfo>(mContext, null){
            @Override
            public CollectedStoreVH onCreateViewHolder(ViewGroup parent, int viewType) {
                return new CollectedStoreVH(parent);
            }
        };
        recyclerView.setIAdapter(mAdapter);

        filterBar.addItem(new SortFilterItem(mContext));
        filterBar.addItem(new OrderFilterItem(mContext).setOrderFlag(124));
        filterBar.addItem(new SelectFilterItem(mContext));
        // The bar is given the app bar and the dim view, and its selection callback is attached
        // right after.
        filterBar.setup(this, appBarLayout, dim_tv);
        filterBar.setiItemSelect(mItemSelect);

        // A plain start() sets no "name" extra, so the search content is null in that case.
        curFilterOptions = new FilterOptions.Builder().searchContent(getIntent().getStringExtra("name")).create();

        loadData();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_street_list;
    }

    @Override
    public void loadData(){
        // The list is reset and the first-page flag raised before the base load, so the next
        // response counts as page one for the banner.
        recyclerView.reset();
        isFirstPage = true;
        super.loadData();
    }

    @Override
    public void getData(){
        // Five query values come from curFilterOptions, plus the list's next page. The lifecycle
        // binding ties the request to this activity's lifecycle.
        SClient.getService(StoreService.class)
                .getStreetStore(
                        curFilterOptions.getCategoryId(),
                        curFilterOptions.getSearchContent(),
                        curFilterOptions.getRank(),
                        curFilterOptions.getSpecial(),
                        curFilterOptions.getDiscount(),
                        recyclerView.getNextPage())
                .compose(this.<StreetStoreInfo>bindToLifecycle())
                .subscribe(new HttpSubscriber<StreetStoreInfo>(this) {
                    @Override
                    public void onNext(StreetStoreInfo streetStoreInfo) {
                        // The content stays hidden until the first successful response. The banner
                        // is rebuilt on the first page and on any later page that carries images.
                        coordinatorLayout.setVisibility(View.VISIBLE);
                        if(isFirstPage || !streetStoreInfo.getImages().isEmpty()){
                            onAdvGet(streetStoreInfo.getImages());
                        }
                        isFirstPage = false;
                        // The page's shops are handed to the list's load-more handling.
                        recyclerView.notifyLoadMore(streetStoreInfo.getShopList());
                    }
                });
    }

    /**
     * An empty list hides the banner. Otherwise every banner page shares one click handler that
     * opens the item's link through SchemaManager.
     */
    public void onAdvGet(@NonNull List<AdvertiseInfo> advList){
        if(advList.isEmpty()){
            convenientBanner.setVisibility(View.GONE);
        }else {
            convenientBanner.setVisibility(View.VISIBLE);
            IClick<IFuncAction> iClick =  new IClick<IFuncAction>() {
                @Override
                public void onClick(int position, IFuncAction data) {
                    SchemaManager.parseUrl(data.link(), StoreStreetActivity.this);
                }
            };
            convenientBanner.setPages(new CBViewHolderCreator() {
                        @Override
                        public Object createHolder() {
                            return new BannerIFuncHolder(iClick);
                        }
                    }, advList)
                    .setPageIndicator(new int[]{R.drawable.indicator_unselect_black_alpha, R.drawable.indicator_select_black});
        }
    }

    @OnClick(R.id.ivSearch) public void search(){
        // A keyword returned under request code 11 is handled in onActivityResult.
        PerformSearchActivity.start(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are inspected here; the base handler still runs afterwards for
        // all results.
        if(resultCode == Activity.RESULT_OK){
            switch (requestCode){
                // keyword search result
                case 11:
                    // A search replaces the whole filter set with just the keyword, dropping
                    // earlier filter choices, and retitles the toolbar.
                    String sSearchStoreName = data.getStringExtra("name");
                    ToolbarUtils.resetTitle(this, sSearchStoreName);
                    curFilterOptions = new FilterOptions.Builder().searchContent(sSearchStoreName).create();
                    loadData();
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getNodataImageRes() {
        return R.drawable.icon_nodata_store;
    }

    @Override
    protected CharSequence getNodataText() {
        return "暂无店铺";
    }

    @Override
    public void onEndless() {
        // Fetches the next page without a reset. isFirstPage is already false here, so the banner
        // changes only if the page brings images.
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded so destroy does nothing to an unbound bar.
        if(filterBar != null){
            filterBar.onDestroy();
        }
    }

    @Override public void onBackPressed() {
        // When close() returns true, the filter bar consumes the press; otherwise the activity
        // goes back as usual.
        if(filterBar == null || !filterBar.close()){
            super.onBackPressed();
        }
    }
}
