/*
 * Screen for one station, identified by an ID passed in the start intent. initView builds a header
 * view holding a topic list, a brand block and a tab strip of product classes, puts it as the head
 * of an endless two-column product grid, and calls loadData. getData fetches the page data, and
 * updateView fills each section. Each section that has data is appended to cachedViews in order,
 * and a top navigation tab scrolls to the section at its own index using the accumulated scroll
 * distance. Selecting a class tab resets the grid and loads products for that class through the
 * endless listener, which also fetches every later page.
 */
package com.prideto.mall.android.function.countryStation;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.prideto.mall.R;
import com.prideto.mall.android.base.BaseAdapter;
import com.prideto.mall.android.base.activity.BaseActivity;
import com.prideto.mall.android.bean.data.ProductInfo;
import com.prideto.mall.android.data.service.ProductService;
import com.prideto.mall.android.data.service.SClient;
import com.prideto.mall.android.data.service.StoreService;
import com.prideto.mall.android.features.decoration.DecorationCard;
import com.prideto.mall.android.features.decoration.DecorationLinear;
import com.prideto.mall.android.function.countryStation.bean.CountryStationPageData;
import com.prideto.mall.android.function.main.bean.OtherColumnData;
import com.prideto.mall.android.function.main.bean.SortInfo;
import com.prideto.mall.android.function.main.itfc.IFuncAction;
import com.prideto.mall.android.function.main.itfc.IRecyclerOperator;
import com.prideto.mall.android.function.main.itfc.IRecyclerOptionAdapter;
import com.prideto.mall.android.function.main.viewholder.ComProductVH;
import com.prideto.mall.android.function.search.activity.SearchOptions;
import com.prideto.mall.android.manager.imagemanager.ImageEnginer;
import com.prideto.mall.android.utils.ToolbarUtils;
import com.prideto.mall.android.viewholder.SingleImageVH;
import com.prideto.mall.android.widget.EndlessRecyclerView;
import com.prideto.mall.common.network.subscriber.HttpSubscriber;

import java.util.ArrayList;
import java.util.List;

public class CountryStationActivity extends BaseActivity {


    /**
     * The extras are read back in initView; platformID becomes pavilionID, which is sent with both
     * the page request and the product search.
     */
    public static void start(Context context, String platformID, String title) {
        Intent intent = BaseActivity.makeIntent(context, CountryStationActivity.class);
        intent.putExtra("identify_key", platformID);
        intent.putExtra("title_id", title);
        ContextCompat.startActivity(context, intent, null);
    }


    @BindView(R.id.appbar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.top_tablayout)
    TabLayout tabLayout;//顶部导航
    @BindView(R.id.container)
    View container;
    @BindView(R.id.banner_imageview)
    ImageView bannerImageView;
    @BindView(R.id.recycler_view)
    EndlessRecyclerView endlessRecyclerView;
    RecyclerView topicRrecyclerView;
    BaseAdapter mTopicAdapter;
    BaseAdapter mMoreAdapter;
    FrameLayout brandLayout;
    View moreLayout;
    TabLayout moreTabLayout;
    /**
     * Rebuilt by updateView in topic, brand, more order, holding only sections that have data; a
     * top tab's position indexes into it.
     */
    List<View> cachedViews = new ArrayList<>();//顶部导航各项对应的板块view
    String pavilionID;

    @Override
    public void initView() {
        pavilionID = getIntent().getStringExtra("identify_key");
        ToolbarUtils.initToolBar(this, getIntent().getStringExtra("title_id"));
        View headView = LayoutInflater.from(this).inflate(R.layout.view_country_station_head, null);
        topicRrecyclerView = (RecyclerView) headView.findViewById(R.id.topic_recyclerview);
        moreLayout = headView.findViewById(R.id.more_layout);
        brandLayout = (FrameLayout) headView.findViewById(R.id.brands_layout);
        moreTabLayout = (TabLayout) headView.findViewById(R.id.more_tablayout);
        //内嵌纵向布局
        topicRrecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is turned off so the inner list lays out fully inside the outer grid's
        // header rather than scrolling on its own.
        topicRrecyclerView.setNestedScrollingEnabled(false);//专题和商品都嵌套，方便显示全
        // Full-space gaps around and between the topic items, with the spacing read from a pixel
        // dimension.
        topicRrecyclerView.addItemDecoration(DecorationLinear.createCommonInteral().applyToAround());
        mTopicAdapter = new BaseAdapter<SingleImageVH, IFuncAction>() {
            @Override
            public SingleImageVH onCreateViewHolder(ViewGroup parent, int viewType) {
                return new SingleImageVH(parent);
            }
        };
        topicRrecyclerView.setAdapter(mTopicAdapter);


        mMoreAdapter = new BaseAdapter<ComProductVH, ProductInfo>() {
            @Override
            public ComProductVH onCreateViewHolder(ViewGroup parent, int viewType) {
                return new ComProductVH(parent, R.layout.item_pros_home_recommend);
            }
        };
        endlessRecyclerView.setHeadView(headView);
        endlessRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // headCnt(1) leaves grid position 0 without spacing, matching the single head view set
        // above; the other cards get 5 dp gaps including the outer edges.
        endlessRecyclerView.addItemDecoration(new DecorationCard(5).paddingSlide(true).headCnt(1));
        endlessRecyclerView.setIAdapter(mMoreAdapter);
        endlessRecyclerView.setEndlessListener(endlessListener);
        endlessRecyclerView.addOnScrollListener(onScrollListener);//记录滚动距离，用于TopTabLayout的伪联动
        // A full data change resets the stored scroll distance, so later tab jumps are measured
        // from a fresh top.
        mMoreAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                scrolledY = 0;//重置滚动距离为0
            }
        });
        loadData();
    }

    @Override
    public void getData() {
        SClient.getService(StoreService.class)
                .getCountryStationData(pavilionID)
                .compose(this.<CountryStationPageData>bindToLifecycle())
                .subscribe(new HttpSubscriber<CountryStationPageData>(this) {
                    @Override
                    public void onNext(CountryStationPageData entity) {
                        // The container stays hidden until the first successful response arrives.
                        container.setVisibility(View.VISIBLE);
                        updateView(entity);
                    }
                });
    }

    private void updateView(CountryStationPageData data) {
        //广告位
        if (data.getAdvertisement() != null) {
            ImageEnginer.getEngine().loadNormal(this, data.getAdvertisement().getImageUrl(), bannerImageView);
        }
        //导航
        cachedViews.clear();
        List<CountryStationPageData.NameBean> menuList = data.getNavigationList();
        if (menuList != null) {
            tabLayout.removeAllTabs();
            for (CountryStationPageData.NameBean bean : menuList) {
                tabLayout.addTab(tabLayout.newTab().setText(bean.getName()));
            }
            // The tab is selected before the listener is attached, so this initial selection does
            // not trigger a scroll.
            if (tabLayout.getTabAt(0) != null) {
                tabLayout.getTabAt(0).select();
                tabLayout.addOnTabSelectedListener(topTabLayoutSelectListener);
            }
        }
        //专题
        if (data.getTopicsList() == null || data.getTopicsList().isEmpty()) {
            topicRrecyclerView.setVisibility(View.GONE);
        } else {
            mTopicAdapter.resetData(data.getTopicsList());
            topicRrecyclerView.getAdapter().notifyDataSetChanged();
            topicRrecyclerView.setVisibility(View.VISIBLE);
            cachedViews.add(topicRrecyclerView);
        }
        //品牌
        if (data.getBrandsList() == null || data.getBrandsList().isEmpty()) {
            brandLayout.setVisibility(View.GONE);
        } else {
            // The brand block is built by an operator from IRecyclerOptionAdapter, using the fixed
            // title and type code shown; its view is added before resetData is called.
            OtherColumnData otherData = new OtherColumnData("品牌直达", "102");
            otherData.setBrandList(data.getBrandsList());
            IRecyclerOperator op = IRecyclerOptionAdapter.getOperator(otherData, CountryStationActivity.this);
            brandLayout.setVisibility(View.VISIBLE);
            brandLayout.addView(op.getView());
            op.resetData();
            cachedViews.add(brandLayout);
        }

        //更多
        if (data.getMoreList() == null || data.getMoreList().isEmpty()) {
            moreLayout.setVisibility(View.GONE);
            moreTabLayout.setVisibility(View.GONE);
        } else {
            cachedViews.add(moreLayout);
            moreTabLayout.removeAllTabs();
            for (SortInfo sort : data.getMoreList()) {
                TabLayout.Tab tab = moreTabLayout.newTab().setText(sort.getClassName());
                tab.setTag(sort.getClassID());
                moreTabLayout.addTab(tab);
            }
            if (moreTabLayout.getTabAt(0) != null) {
                moreTabLayout.addOnTabSelectedListener(moreTabLayoutSelectListener);
                // The first class tab was selected automatically when it was added, before any
                // listener existed, so the listener is called directly to load that class's
                // products.
                moreTabLayoutSelectListener.onTabSelected(moreTabLayout.getTabAt(0));//选中第一个
            }
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_country_station;
    }

    //上拉加载
    private String currentSelectClassID;
    private EndlessRecyclerView.EndlessListener endlessListener = new EndlessRecyclerView.EndlessListener() {
        @Override
        public void onEndless() {
            // The search combines the selected class with the station ID, and the page number
            // comes from endlessRecyclerView.getNextPage().
            SearchOptions options = new SearchOptions.Builder()
                    .sortId(currentSelectClassID)
                    .brandID(pavilionID)//id都用brandID字段
                    .mode(4)
                    .create();
            SClient.getService(ProductService.class)
                    .searchProduct(options, endlessRecyclerView.getNextPage())
                    .compose(CountryStationActivity.this.<List<ProductInfo>>bindToLifecycle())
                    .subscribe(new HttpSubscriber<List<ProductInfo>>() {
                        @Override
                        public void onNext(List<ProductInfo> datas) {
                            endlessRecyclerView.notifyLoadMore(datas);
                        }
                    });
        }
    };

    /**
     * Sum of dy since the last reset, used as the grid's current vertical scroll offset.
     */
    private int scrolledY;
    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            scrolledY += dy;
        }
    };
    private TabLayout.OnTabSelectedListener topTabLayoutSelectListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Collapses the app bar with animation before scrolling to the section.
            appBarLayout.setExpanded(false, true);
            //1、找到对应位置的缓存数组
            //2、滑动到目的位置
            int index = tab.getPosition();
            // There can be more navigation tabs than sections with data, so an out-of-range index
            // does nothing.
            if (index < 0 || cachedViews == null || index >= cachedViews.size()) {
                return;
            }
            View view = cachedViews.get(index);
            int top = view.getTop();
            // Example: a section whose top is 800 while scrolledY is 300 needs a further scroll of
            // 500 pixels.
            endlessRecyclerView.smoothScrollBy(0, top - scrolledY);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            // Tapping the current tab again scrolls to its section once more.
            onTabSelected(tab);
        }
    };

    private TabLayout.OnTabSelectedListener moreTabLayoutSelectListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // The grid is reset before the class changes, so the first request starts a fresh
            // list.
            endlessRecyclerView.reset();
            currentSelectClassID = (String) tab.getTag();
            endlessListener.onEndless();


        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };
}
