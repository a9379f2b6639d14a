/*
 * Shows a brand street: a tab row and a vertical list built from the same brand sort list, kept in
 * step so that picking a tab scrolls its matching row to the top. initView sets up the list and
 * calls getData, which fetches a StreetBrandInfo. The request is tied to the activity's DESTROY
 * event, and the result goes to updateUi, which fills tabs and list, wires tab-to-scroll, and
 * shows the "more" button. The more button opens a popup grid of the same sorts, and choosing one
 * selects the matching tab, which reuses the same scroll path. The tab index is used as the list
 * position throughout.
 */
package com.prideto.mall.android.function.product.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.MainThread;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prideto.mall.R;
import com.prideto.mall.android.base.BaseAdapter;
import com.prideto.mall.android.base.activity.BaseActivity;
import com.prideto.mall.android.bean.data.BrandSortInfo;
import com.prideto.mall.android.bean.data.StreetBrandInfo;
import com.prideto.mall.android.data.service.ProductService;
import com.prideto.mall.android.data.service.SClient;
import com.prideto.mall.android.features.decoration.DecorationLinear;
import com.prideto.mall.android.utils.ToolbarUtils;
import com.prideto.mall.android.viewholder.StreetBrandVH;
import com.prideto.mall.android.widget.CommonPopupWindow;
import com.prideto.mall.android.widget.ModuleBrandSortSel;
import com.prideto.mall.android.widget.TablayoutUtil;
import com.prideto.mall.common.network.subscriber.HttpSubscriber;
import com.trello.rxlifecycle.android.ActivityEvent;

/**
 * 品牌街
 */

public class BrandStreetActivity extends BaseActivity {


    public static void start(Context context) {
        Intent intent = makeIntent(context, BrandStreetActivity.class);
        ActivityCompat.startActivity(context, intent, null);
    }

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tabBrand)
    TabLayout tablayout;
    @BindView(R.id.ivMore)
    ImageView ivMore;

    /**
     * Set on every response, including empty ones; showMoreBrands reads its sort list when it
     * builds the popup.
     */
    private StreetBrandInfo mData;
    /**
     * Built lazily on the first more-click and reused afterwards, so its sort data is what mData
     * held at that moment.
     */
    private CommonPopupWindow popupWindowBrands;


    @BindView(R.id.recyclerViewBrand)
    RecyclerView recyclerViewBrand;
    private BaseAdapter<StreetBrandVH, BrandSortInfo> adapter = new BaseAdapter<StreetBrandVH, BrandSortInfo>(mContext, null) {
        @Override
        public StreetBrandVH onCreateViewHolder(ViewGroup parent, int viewType) {
            return new StreetBrandVH(parent);
        }
    };

    @Override
    public int getLayoutRes() {
        return R.layout.activity_brand_street;
    }

    @Override
    public void initView() {
        ToolbarUtils.initToolBar(this, R.string.brand_street_title);
        recyclerViewBrand.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerViewBrand.addItemDecoration(new DecorationLinear(12));
        recyclerViewBrand.setAdapter(adapter);
        getData();
    }

    @Override
    public void getData() {
        SClient.getService(ProductService.class)
                .getBrandsStreet()
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HttpSubscriber<StreetBrandInfo>(this) {
                    @Override
                    public void onNext(StreetBrandInfo streetBrandInfos) {
                        BrandStreetActivity.this.updateUi(streetBrandInfos);
                    }
                });
    }


    @MainThread
    private void updateUi(StreetBrandInfo streetBrandInfo) {

        mData = streetBrandInfo;
        // A null or empty sort list returns before any tab, adapter or more-button change, so the
        // screen stays empty.
        if (streetBrandInfo.getBrandsSortList() == null ||
                streetBrandInfo.getBrandsSortList().size() == 0)
            return;

        for (BrandSortInfo brandSortInfo : streetBrandInfo.getBrandsSortList()) {
            tablayout.addTab(tablayout.newTab().setText(brandSortInfo.getBrandsSortName()));
        }

        // Tab 0 is selected before the listener is added, so this first selection does not trigger
        // a scroll.
        tablayout.getTabAt(0).select();
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                setRecyclerViewScroll(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        TablayoutUtil.adjustLineWidth(tablayout);

        // Filled from the same list as the tabs, so tab i matches row i.
        adapter.resetData(mData.getBrandsSortList());
        adapter.notifyDataSetChanged();

        ivMore.setVisibility(View.VISIBLE);
        //滑动响应事件

        recyclerViewBrand.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only acts on the first scroll callback after setRecyclerViewScroll jumped to a
                // row below the viewport; clearing the flag first keeps the scrollBy below from
                // repeating the alignment.
                if (recyclerNeedRemove) {
                    recyclerNeedRemove = false;
                    LinearLayoutManager manager = (LinearLayoutManager) recyclerViewBrand.getLayoutManager();
                    // Turns the selected adapter position into a child index; for example, tab 7
                    // with first visible row 4 gives child 3, whose top offset is then scrolled
                    // away.
                    int n = tablayout.getSelectedTabPosition() - manager.findFirstVisibleItemPosition();
                    if (0 <= n && n < recyclerView.getChildCount()) {
                        int top = recyclerView.getChildAt(n).getTop();
                        recyclerView.scrollBy(0, top);
                    }
                }
            }
        });
    }

    //刷新 Recyclerview，判断下滑距离
    private boolean recyclerNeedRemove = false;

    /**
     * Brings row scrollIndex to the top of the list using one of three cases, based on where the
     * row sits against the visible range.
     */
    private void setRecyclerViewScroll(int scrollIndex) {

        LinearLayoutManager manager = (LinearLayoutManager) recyclerViewBrand.getLayoutManager();
        int fir = manager.findFirstVisibleItemPosition();
        int end = manager.findLastVisibleItemPosition();

        // A row above or at the first visible one is snapped to the top by scrollToPosition.
        if (scrollIndex <= fir) {
            recyclerViewBrand.scrollToPosition(scrollIndex);
        } else if (scrollIndex <= end) {
            int top = recyclerViewBrand.getChildAt(scrollIndex - fir).getTop();
            recyclerViewBrand.scrollBy(0, top);
        } else {
            // A row below the viewport first comes into view, usually at the bottom, and the
            // scroll listener then finishes the alignment to the top.
            recyclerViewBrand.scrollToPosition(scrollIndex);
            recyclerNeedRemove = true;
        }
    }


    /**
     * 更多品牌
     */
    @OnClick(R.id.ivMore)
    public void showMoreBrands() {
        // mData must already be set here; updateUi only shows ivMore after a non-empty sort list
        // arrives.
        if (popupWindowBrands == null) {
            ModuleBrandSortSel moduleBrands = new ModuleBrandSortSel(mContext);
            moduleBrands.setSortData(mData.getBrandsSortList());
            moduleBrands.setFlowlayoutListener(new ModuleBrandSortSel.FlowBrandSortListener() {
                @Override public void clickChild(int pos) {
                    popupWindowBrands.dismiss();
                    // Selecting a tab fires onTabSelected and scrolls, but picking the tab that is
                    // already selected goes to onTabReselected, which does nothing.
                    if(tablayout.getTabAt(pos) != null){
                        tablayout.getTabAt(pos).select();
                    }
                }
                @Override public void hiddenView() {
                    popupWindowBrands.dismiss();
                }
            });
            popupWindowBrands = new CommonPopupWindow.Builder(this)
                    .setView(moduleBrands)
                    .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    .setBackGroundLevel(1.0f)
                    .setOutsideTouchable(true)
                    .setAnimationStyle(R.style.NormalWindowFadeAnimation)
                    .create();
        }
        // Anchored below the toolbar, and filling the full width and height.
        popupWindowBrands.showAsDropDown(toolbar);
    }

}
