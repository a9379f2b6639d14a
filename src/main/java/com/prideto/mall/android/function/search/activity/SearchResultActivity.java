/*
 * Shows a paged list of products for a keyword search, a general category or a store category, and
 * can switch between a one-column list and a two-column staggered grid. The static start methods
 * put the query into Intent extras along with a mode under SEARCH_MODE_KEY. initView builds both
 * layout managers and decorations, creates the adapter and shares one SearchOptions object with
 * the filter module and both right drawers. It then resets that object from the Intent and loads
 * the list. SearchOptions calls back through iSearchOperator to update the search box, filter bar,
 * toolbar icon, drawers and tabs, and to reload. getData requests each page with SearchOptions and
 * the recycler's next page number.
 */
package com.prideto.mall.android.function.search.activity;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prideto.mall.R;
import com.prideto.mall.android.base.BaseAdapter;
import com.prideto.mall.android.base.activity.BaseListActivity;
import com.prideto.mall.android.bean.data.ProductInfo;
import com.prideto.mall.android.data.service.ProductService;
import com.prideto.mall.android.data.service.SClient;
import com.prideto.mall.android.features.decoration.DecorationLinear;
import com.prideto.mall.android.features.decoration.DecorationStaggerCard;
import com.prideto.mall.android.function.main.viewholder.ComProductVH;
import com.prideto.mall.android.function.search.widget.ModuleSearchFilter;
import com.prideto.mall.android.function.search.widget.SearchRightDrawer;
import com.prideto.mall.android.function.search.widget.StoreRightDrawer;
import com.prideto.mall.android.function.user.activity.ShopcartActivity;
import com.prideto.mall.android.utils.ToolbarUtils;
import com.prideto.mall.android.widget.EndlessRecyclerView;
import com.prideto.mall.android.widget.search.CornerSearchView;
import com.prideto.mall.common.network.subscriber.HttpSubscriber;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * The recyclerView field and the base loading flow come from BaseListActivity; this class adds the
 * product query, the item layouts and the drawer and filter wiring.
 */
public class SearchResultActivity extends BaseListActivity {
    public static final int MODEL_COUNTRY_STATION = 4;//海淘频道的搜索
    public static final String SEARCH_MODE_KEY = "search_mode_key";
    /**
     * These are the values stored under SEARCH_MODE_KEY: startSearch stores MODE_SEARCH, startSort
     * stores MODE_CATEGORY and startStoreCategory stores MODE_STORE_CATEGORY, and
     * SearchOptions.reset receives the whole Intent.
     */
    public static final int MODE_SEARCH = 1;
    public static final int MODE_STORE_CATEGORY = 2;
    public static final int MODE_CLASS_CATEGORY = 3;//总分类二级分类展示
    public static final int MODE_CATEGORY = 5;//总分类跳转

    /**
     * The generated SearchResultActivity_ViewBinding assigns these fields, so they must stay
     * visible within the package.
     */
    @BindView(R.id.drawer_layout) DrawerLayout drawerLayout;
    @BindView(R.id.module_filter) ModuleSearchFilter moduleSearchFilter;
    @BindView(R.id.store_right_drawer) StoreRightDrawer mRightStoreDrawer;
    @BindView(R.id.search_right_drawer) SearchRightDrawer mRightSearchDrawer;
    @BindView(R.id.searching_search_view) CornerSearchView mSearchView;
    @BindView(R.id.searching_fab) FloatingActionButton floatingActionButton;
    @BindView(R.id.search_result_toolbar_action_item) ImageView operatorItem;

    /**
     * Holds the current query and is passed whole to searchProduct; the filter module and both
     * drawers hold this same instance, so their edits change the next request.
     */
    SearchOptions mSearchOptions;
    /**
     * Replaced with a new adapter on every layout switch; the existing data list is carried over.
     */
    BaseAdapter mProductAdapter;
    /**
     * Both managers and both decorations are built once and reused, so switching back restores the
     * same instances.
     */
    RecyclerView.LayoutManager mLinearLayoutManager;
    StaggeredGridLayoutManager mStaggeredGridLayoutManager;
    RecyclerView.ItemDecoration mDecorationBlankLine;
    RecyclerView.ItemDecoration mStaggerDecoration;
    /**
     * Read from the "sort_type" extra in initView and forwarded unchanged when the search screen
     * is opened.
     */
    String curSoryType;//当前的排序类型

    @Retention(RetentionPolicy.SOURCE)
    public @interface SearchMode{}

    /**
     * @Description 绝对搜索
     **/
    public static void startSearch(Context context, String searchContent, String apiType, String sortId, String storeId,String mBrandId) {
        // Delegates with a null sort type, so "sort_type" is stored as null.
        startSearch(context, searchContent, apiType, sortId, storeId,mBrandId,null);
    }

    /**
     * @Description 绝对搜索
     **/
    public static void startSearch(Context context, String searchContent, String apiType, String sortId, String storeId,String mBrandId,String sortType) {
        Intent intent = makeIntent(context, SearchResultActivity.class);
        intent.putExtra("search_content", searchContent);
        // An empty or null apiType is stored as "2".
        intent.putExtra("api_type", TextUtils.isEmpty(apiType) ? "2" : apiType);
        intent.putExtra("sort_id", sortId);
        // The brand id goes under the key "bran_id", and any reader must use that exact key.
        intent.putExtra("bran_id", mBrandId);
        intent.putExtra("store_id", storeId);
        intent.putExtra("sort_type", sortType);
        intent.putExtra(SEARCH_MODE_KEY, MODE_SEARCH);
        context.startActivity(intent);
    }

    /**
     * 普通分类
     */
    public static void startSort(Context context, String sortType,String sortId) {
        Intent intent = makeIntent(context, SearchResultActivity.class);
        intent.putExtra("sort_type", sortType);
        intent.putExtra("sort_id", sortId);
        intent.putExtra(SEARCH_MODE_KEY, MODE_CATEGORY);
        context.startActivity(intent);
    }

    /**
     * 普通分类
     */
    public static void startSort(Context context, String sortId) {
        // Delegates with a sort type of "0".
        startSort(context,"0", sortId);
    }

    /**
     * 店铺分类
     */
    public static void startStoreCategory(Context context, String storeId, String type,String sortId) {
        Intent intent = makeIntent(context, SearchResultActivity.class);
        // An empty or null type is stored as "0".
        intent.putExtra("type", TextUtils.isEmpty(type) ? "0" : type);
        intent.putExtra("store_id", storeId);
        intent.putExtra("sort_id", sortId);
        intent.putExtra(SEARCH_MODE_KEY, MODE_STORE_CATEGORY);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        super.initView();
        ToolbarUtils.initToolBar(this, null);
        // Swiping cannot open the drawer; only onActionClick opens it, by calling openDrawer
        // directly.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        curSoryType =  getIntent().getStringExtra("sort_type");

        // Two vertical columns, used only after switchLayout.
        mStaggeredGridLayoutManager =  new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mLinearLayoutManager =  new LinearLayoutManager(mContext);
        mDecorationBlankLine = new DecorationLinear(1, true);
        mStaggerDecoration = new DecorationStaggerCard(mContext.getResources().getDimensionPixelOffset(R.dimen.card_decoration));

        // The list starts in linear mode, and this must happen before createAdapter because
        // getItemLayout picks the item layout from the current manager.
        recyclerView.setLayoutManager(mLinearLayoutManager);
        recyclerView.addItemDecoration(mDecorationBlankLine);
        recyclerView.setEndlessListener(mEndlessListener);


        // Starts with a null data list; pages are added through notifyLoadMore.
        mProductAdapter = createAdapter(getItemLayout(recyclerView), null);
        recyclerView.setIAdapter(mProductAdapter);

        // The operator is given at construction, so the callbacks that reset(getIntent()) makes
        // can reach the bound views.
        mSearchOptions = new SearchOptions(iSearchOperator);
        moduleSearchFilter.setImplSearchFilter(mSearchOptions);
        mRightSearchDrawer.setmSearchOptions(mSearchOptions);
        mRightStoreDrawer.setmIClick(mSearchOptions);
        mSearchOptions.reset(getIntent());

        loadData();
    }

    /**
     * EndlessRecyclerView calls this when it needs more items, and getData asks for
     * recyclerView.getNextPage().
     */
    private EndlessRecyclerView.EndlessListener mEndlessListener = new EndlessRecyclerView.EndlessListener() {
        @Override
        public void onEndless() {
            getData();
        }
    };

    /**
     * SearchOptions drives the screen only through these callbacks.
     */
    private SearchOptions.ISearchOperator iSearchOperator = new SearchOptions.ISearchOperator() {
        @Override
        public void setSearchContent(String content) {
            mSearchView.setContent(content);
        }

        @Override
        public void showFilterModule(boolean show) {
            moduleSearchFilter.setVisibility(show ? View.VISIBLE : View.GONE);
        }

        @Override
        public void resetMenuItem(boolean isDefaultSort) {
            // Guarded against a null icon before setting its visibility and image.
            if (operatorItem != null) {
                operatorItem.setVisibility(View.VISIBLE);
                // For example, with isDefaultSort false the icon becomes icon_sort_gray, and with
                // true it becomes icon_filter_black.
                if (!isDefaultSort) {
                    operatorItem.setImageResource(R.drawable.icon_sort_gray);
                } else {
                    operatorItem.setImageResource(R.drawable.icon_filter_black);
                }
            }
        }

        @Override
        public void resetMenuDrawer(boolean isDefaultSort) {
            // A non-default sort shows the store drawer and resets it with "store_id" from the
            // current Intent; that Intent may have been replaced in onActivityResult.
            if (!isDefaultSort) {
                mRightSearchDrawer.setVisibility(View.GONE);
                mRightStoreDrawer.setVisibility(View.VISIBLE);
                mRightStoreDrawer.reset(getIntent().getStringExtra("store_id"));
            } else {
                mRightSearchDrawer.setVisibility(View.VISIBLE);
                mRightStoreDrawer.setVisibility(View.GONE);
                mRightSearchDrawer.reset();
            }
        }

        @Override
        public void resetTab() {
            // 转到第一个排序标签
            TabLayout.Tab tab = moduleSearchFilter.getTabLayout().getTabAt(0);
            if (tab != null && !tab.isSelected()) {//为了防止死循环
                // Detaching SearchOptions while selecting the tab keeps tab.select() from calling
                // back into it.
                moduleSearchFilter.setImplSearchFilter(null);
                tab.select();
                moduleSearchFilter.setImplSearchFilter(mSearchOptions);//再赋值回来
            }
        }

        @Override
        public void loadData() {
            SearchResultActivity.this.loadData();
        }

        @Override
        public void switchLayout() {
            SearchResultActivity.this.switchLayout();
        }

        @Override
        public String getRankType() {
            // The filter module's price status is sent as its decimal string, for example 1
            // becomes "1".
            return String.valueOf(moduleSearchFilter.getPriceStatus());
        }

        @Override
        public void closeDrawer() {
            drawerLayout.closeDrawer(Gravity.RIGHT);
        }
    };

    @Override
    public void loadData() {

        // recyclerView.reset() runs before every base load, including reloads triggered by
        // SearchOptions and by onActivityResult.
        recyclerView.reset();
        super.loadData();
    }

    @Override
    public void getData() {
        // bindToLifecycle ties the request to the activity lifecycle, and onNext passes each page
        // to notifyLoadMore.
        SClient.getService(ProductService.class).searchProduct(mSearchOptions, recyclerView.getNextPage())
                .compose(this.<List<ProductInfo>>bindToLifecycle())
                .subscribe(new HttpSubscriber<List<ProductInfo>>(this) {
                    @Override
                    public void onNext(List<ProductInfo> infos) {
                        recyclerView.notifyLoadMore(infos);
                    }
                });
    }

    /**
     * 切换大 小布局
     */
    public void switchLayout() {

        // An empty list or a missing adapter leaves the layout unchanged.
        if (recyclerView.getAdapter() == null
                || recyclerView.getAdapter().getItemCount() == 0) {
            return;
        }
        // The first visible position is saved so the new layout can scroll back to the same item.
        int position = 0;
        // StaggeredGridLayoutManager is not a subclass of LinearLayoutManager, so these two checks
        // cannot both match.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            position = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            recyclerView.setLayoutManager(mStaggeredGridLayoutManager);
            // The new decoration is added before the old one is removed, so only one decoration
            // remains afterwards.
            recyclerView.addItemDecoration(mStaggerDecoration);
            recyclerView.removeItemDecoration(mDecorationBlankLine);

        } else if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            // findFirstVisibleItemPositions returns one position per span; index 0 takes the first
            // column. For example, with [6, 7] the list reopens at item 6.
            position = ((StaggeredGridLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPositions(null)[0];
            recyclerView.setLayoutManager(mLinearLayoutManager);
            recyclerView.addItemDecoration(mDecorationBlankLine);
            recyclerView.removeItemDecoration(mStaggerDecoration);
        }else{
            return;
        }
        // This must come after setLayoutManager, because getItemLayout reads the manager that was
        // just set: linear gives item_pros_search_result_linear and the grid gives
        // item_pros_home_recommend.
        mProductAdapter = createAdapter(getItemLayout(recyclerView), mProductAdapter.getData());
        recyclerView.setIAdapter(mProductAdapter);
        // Scrolls to the position saved above, for example item 7 in the list reopens at item 7 in
        // the grid.
        recyclerView.scrollToPosition(position);
    }

    private int getItemLayout(RecyclerView recyclerView) {
        // Any manager that is not a LinearLayoutManager gets the card layout.
        boolean isLinear = recyclerView.getLayoutManager() instanceof LinearLayoutManager;
        return isLinear ? R.layout.item_pros_search_result_linear : R.layout.item_pros_home_recommend;
    }

    private BaseAdapter<ComProductVH, ProductInfo> createAdapter(final int layoutId, List<ProductInfo> list) {
        return new BaseAdapter<ComProductVH, ProductInfo>(mContext, list) {

            @Override
            public ComProductVH onCreateViewHolder(ViewGroup parent, int viewType) {
                // Every view holder is built with the layoutId captured when the adapter was
                // created, so changing the layout needs a new adapter.
                return new ComProductVH(recyclerView, layoutId);
            }
        };
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_searching;
    }

    @Override
    protected int getMenuRes() {
        return R.menu.sort;
    }

    @OnClick(R.id.search_result_toolbar_action_item)
    public void onActionClick() {
        // The toolbar icon toggles the right drawer.
        if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            drawerLayout.closeDrawer(Gravity.RIGHT);
        } else {
            drawerLayout.openDrawer(Gravity.RIGHT);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open right drawer and consumes the key; otherwise the key goes to
        // normal handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            drawerLayout.closeDrawer(Gravity.RIGHT);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.searching_search_view)
    public void performSearch() {
        // Opens the search screen with this Intent's "store_id" and the sort type saved in
        // initView.
        PerformSearchActivity.startInStore(this, getIntent().getStringExtra("store_id"), true, mSearchView,curSoryType);
    }

    @OnClick(R.id.searching_fab)
    public void openShopcart() {
        ShopcartActivity.startEnterAfterLogin(this);
    }

    @OnClick(R.id.searching_toolbar_back)
    public void onBack() {
        finish();
    }

    @Override
    protected int getNodataImageRes() {
        return R.drawable.icon_nodata_pro;
    }

    @Override
    protected CharSequence getNodataText() {
        return "没有搜索结果";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 13: 搜索页返回的请求码
        if (requestCode == 13 && resultCode == RESULT_OK && data != null) {
            // Before the returned Intent replaces the current one, it is stamped with MODE_SEARCH
            // and api type "2". Later getIntent reads, such as "store_id" in resetMenuDrawer and
            // performSearch, then see only the extras carried by this result.
            data.putExtra(SEARCH_MODE_KEY, MODE_SEARCH);
            data.putExtra("api_type", "2");
            setIntent(data);
            // The options must be reset from the new Intent before loadData, so the reload uses
            // the new query.
            mSearchOptions.reset(getIntent());
            loadData();
        }
    }
}
