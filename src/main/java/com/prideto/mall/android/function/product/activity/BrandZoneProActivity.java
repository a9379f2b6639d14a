/*
 * Shows one brand's product grid with its name and description, paged through the base list's
 * EndlessRecyclerView. Each page request sends the brand id from the launching intent, the current
 * sort and rank codes, and the next page number from recyclerView. The first page comes from
 * getData, which calls the endless listener directly. Later pages come from the recycler's endless
 * callback, and a new sort choice resets the recycler and reloads. Each response reveals the
 * header, sets the brand text and adds the page's products.
 */
package com.prideto.mall.android.function.product.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.prideto.mall.R;
import com.prideto.mall.android.base.BaseAdapter;
import com.prideto.mall.android.base.activity.BaseListActivity;
import com.prideto.mall.android.bean.data.BrandZoneInfo;
import com.prideto.mall.android.bean.data.ProductInfo;
import com.prideto.mall.android.data.service.ProductService;
import com.prideto.mall.android.data.service.SClient;
import com.prideto.mall.android.features.decoration.DecorationCard;
import com.prideto.mall.android.function.main.viewholder.ComProductVH;
import com.prideto.mall.android.utils.ToolbarUtils;
import com.prideto.mall.android.widget.EndlessRecyclerView;
import com.prideto.mall.android.widget.ModuleBrandProSort;
import com.prideto.mall.common.network.subscriber.HttpSubscriber;

/**
 * 品牌专区
 */

public class BrandZoneProActivity extends BaseListActivity {
    @BindView(R.id.layAll)
    LinearLayout layAll;
    @BindView(R.id.tvBrandName)
    TextView tvBrandName;
    @BindView(R.id.tvBrandDesc)
    TextView tvBrandDesc;
    @BindView(R.id.moduleBrandSort)
    ModuleBrandProSort moduleBrandProSort;

    BaseAdapter adapterBrandList;
    /**
     * Read from the "bran_id" extra, which must match the key written in start.
     */
    String brandId;
    private String mSortType;
    private String mRankType;

    public static void start(Context context, String brandId) {
        Intent intent = makeIntent(context, BrandZoneProActivity.class);
        intent.putExtra("bran_id", brandId);
        ActivityCompat.startActivity(context, intent, null);
    }

    @Override
    public void initView() {
        super.initView();
        ToolbarUtils.initToolBar(this, "");

        brandId = getIntent().getStringExtra("bran_id");
        // Starting codes sent with the first request, kept until ModuleBrandProSort reports a new
        // choice.
        mSortType = "0";
        mRankType ="2";

        // Hidden until a response arrives, so no empty header shows while loading.
        layAll.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.addItemDecoration(new DecorationCard(5));
        adapterBrandList = new BaseAdapter<ComProductVH, ProductInfo>(mContext, null) {
            @Override
            public ComProductVH onCreateViewHolder(ViewGroup parent, int viewType) {
                return new ComProductVH(parent, R.layout.item_pros_home_recommend);
            }
        };
        // endlessListener is a field initializer, so it is already assigned when initView
        // registers it.
        recyclerView.setEndlessListener(endlessListener);
        recyclerView.setIAdapter(adapterBrandList);

        moduleBrandProSort.setSortRankListener(new ModuleBrandProSort.SortRankListener() {
            @Override public void getSortRankInfo(String sortType, String rankType) {
                BrandZoneProActivity.this.mSortType = sortType;
                BrandZoneProActivity.this.mRankType = rankType;
                // Resetting before loading makes getNextPage start over, so the new sort does not
                // add to pages from the old one.
                recyclerView.reset();
                loadData();
            }
        });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_brand_zone;
    }

    @Override
    public void getData() {
        endlessListener.onEndless();
    }


    private EndlessRecyclerView.EndlessListener endlessListener = new EndlessRecyclerView.EndlessListener() {
        @Override
        public void onEndless() {
            // Reads brandId, mSortType and mRankType on each call, so every page uses the sort in
            // force at that moment.
            SClient.getService(ProductService.class)
                    .getBrandProductsList(brandId, mSortType, mRankType, recyclerView.getNextPage())
                    .compose(bindToLifecycle())
                    .subscribe(new HttpSubscriber<BrandZoneInfo>(BrandZoneProActivity.this) {
                        @Override
                        public void onNext(BrandZoneInfo brandZoneInfo) {
                            layAll.setVisibility(View.VISIBLE);
                            tvBrandName.setText(brandZoneInfo.getBrandName());
                            // An empty or null description hides the description view instead of
                            // showing blank text.
                            if (TextUtils.isEmpty(brandZoneInfo.getBrandDescription())) {
                                tvBrandDesc.setVisibility(View.GONE);
                            } else {
                                tvBrandDesc.setText(brandZoneInfo.getBrandDescription());
                            }
                            // Hands this page's products to the recycler, which adds them to the
                            // list.
                            recyclerView.notifyLoadMore(brandZoneInfo.getProductList());
                        }
                    });
        }
    };

    @Override
    protected int getNodataImageRes() {
        return R.drawable.icon_nodata_pro;
    }

    @Override
    protected CharSequence getNodataText() {
        return "没有找到商品";
    }

}
