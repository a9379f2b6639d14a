/*
 * Shows a titled two-column grid of recommended products that loads page by page from
 * ProductService and hides itself when there is nothing to show. The recommendation type comes
 * from a constructor or from the view's first styled attribute, and it chooses how loading starts.
 * The home and mine types first fetch recently browsed products and use their ids as the keyword.
 * The shopping cart type loads page one at once, and other types wait for loadData. Further pages
 * come when the EndlessRecyclerView calls onEndless or when a parent NestedScrollView reaches its
 * bottom.
 */
package com.prideto.mall.android.function.main.widget.flowdata;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prideto.mall.R;
import com.prideto.mall.android.base.BaseAdapter;
import com.prideto.mall.android.bean.data.ProductInfo;
import com.prideto.mall.android.bean.data.RecommendProductInfo;
import com.prideto.mall.android.data.service.ProductService;
import com.prideto.mall.android.data.service.SClient;
import com.prideto.mall.android.data.service.UserService;
import com.prideto.mall.android.features.decoration.DecorationCard;
import com.prideto.mall.android.function.main.viewholder.ComProductVH;
import com.prideto.mall.android.utils.StringUtil;
import com.prideto.mall.android.utils.TransformUtils;
import com.prideto.mall.android.widget.EndlessRecyclerView;
import com.prideto.mall.common.network.subscriber.SilentSubscriber;
import com.prideto.mall.common.utils.screen.ScreenUtil;

import java.util.List;

public class RecommendProductView extends LinearLayout implements EndlessRecyclerView.EndlessListener {
    @BindView(R.id.tvRecommend)
    TextView tvRecommend;
    @BindView(R.id.recycler)
    EndlessRecyclerView recyclerView;

    private RecommendProductListener mListener;

    public RecommendProductView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RecommendProductView(Context context, String type) {
        super(context);
        this.type = type;
        init(context, null);
    }

    public RecommendProductView(Context context, String type, String keyWord) {
        super(context);
        this.type = type;
        this.keyWord = keyWord;
        init(context, null);
    }

    private void init(Context context, AttributeSet attrs) {
        // The layout is inflated without attaching and then added, so its root becomes a single
        // child of this LinearLayout.
        View view = LayoutInflater.from(context).inflate(R.layout.view_recommend_product, this, false);
        addView(view);
        ButterKnife.bind(this);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RecommendProductView);
        // A type passed to a constructor wins over the styled attribute, which is read only when
        // type is still null.
        if (type == null) {
            type = typedArray.getString(0);
        }

        typedArray.recycle();

        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setEndlessAble(true);
        int padding = ScreenUtil.dip2px(5f);
        recyclerView.setEndlessListener(this);
        recyclerView.setPadding(padding, padding, padding, padding);
        recyclerView.addItemDecoration(new DecorationCard(4));
        recyclerView.setIAdapter(mProductAdapter);
        // Types are matched against string resources. A type that matches none starts no load
        // until loadData is called.
        if (context.getString(R.string.recommend_type_home).equals(type)) {
            getHistroyBrowse();
        } else if (context.getString(R.string.recommend_type_mine).equals(type)) {
            getHistroyBrowse();
        } else if (context.getString(R.string.recommend_type_shoppingcart).equals(type)) {
            recyclerView.reset();
            onEndless();
        }
    }

    BaseAdapter mProductAdapter = new BaseAdapter<ComProductVH, ProductInfo>() {
        @Override
        public ComProductVH onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ComProductVH(parent, R.layout.item_pros_home_recommend);
        }
    };

    private String type;
    String keyWord;

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    /**
     * Resets the list and requests the page the recycler reports next, so the keyword should be
     * set before calling.
     */
    public void loadData() {
        recyclerView.reset();
        onEndless();
    }

    @Override
    public void onEndless() {
        // The page number comes from the recycler as a string. Page 1 is the only page that can
        // hide the view or notify the listener.
        final int curPage = StringUtil.StringToInt(recyclerView.getNextPage());
        SClient.getService(ProductService.class)
                .getRecommendProductList(type, keyWord, "" + curPage)
                .compose(TransformUtils.handleNetwork())
                .subscribe(new SilentSubscriber<RecommendProductInfo>() {
                    @Override
                    public void onNext(RecommendProductInfo recommendProductInfo) {
                        if (recommendProductInfo != null) {
                            // An empty title hides the whole view whatever the products are. A
                            // null response changes nothing.
                            if (TextUtils.isEmpty(recommendProductInfo.getTitle()))
                                RecommendProductView.this.setVisibility(GONE);
                            else {
                                // Only an empty first page hides the view. An empty later page,
                                // such as page 3 after two full pages, is still passed to
                                // notifyLoadMore and the view stays visible.
                                if (curPage == 1 &&
                                        (recommendProductInfo.getProductList() == null || recommendProductInfo.getProductList().isEmpty()))
                                    RecommendProductView.this.setVisibility(GONE);
                                else {
                                    tvRecommend.setText("•  " + recommendProductInfo.getTitle() + "  •");
                                    recyclerView.notifyLoadMore(recommendProductInfo.getProductList());
                                    // The listener is told once per load sequence, on a first page
                                    // that has products.
                                    if (mListener != null && curPage == 1) {
                                        mListener.parentAdd();
                                    }
                                    RecommendProductView.this.setVisibility(VISIBLE);
                                }
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    public void addParentScrollListener(final NestedScrollView scrollView) {
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The bottom is reached when scrollY equals content height minus viewport height.
                // With a 3000 px child in a 1200 px scroll view, that is scrollY 1800. This
                // replaces any scroll listener already set on scrollView.
                if (isShown() && scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    loadMore();
                }
            }
        });
    }

    private void getHistroyBrowse() {
        SClient.getService(UserService.class).getProsRecently("1").subscribe(new SilentSubscriber<List<ProductInfo>>() {
            @Override
            public void onNext(List<ProductInfo> productInfos) {
                if (productInfos != null && productInfos.size() > 0) {
                    // Joins the product ids with commas, so ids 12, 34 and 56 give the keyword
                    // 12,34,56.
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < productInfos.size(); i++) {
                        ProductInfo productInfo = productInfos.get(i);
                        sb.append(productInfo.getProductId());
                        if (i < productInfos.size() - 1) {
                            sb.append(",");
                        }
                    }
                    keyWord = sb.toString();

                    // Loading starts only while the grid is still empty, so an answer that arrives
                    // after products are shown does not reset the list.
                    if (mProductAdapter.getData().size() == 0) {
                        recyclerView.reset();
                        onEndless();
                    }
                } else {
                    // A null or empty history hides the view and loads no recommendations.
                    RecommendProductView.this.setVisibility(GONE);
                }
            }
        });
    }

    public void loadMore() {
        // Skips when the grid is off screen or a request is running, because the scroll listener
        // can fire many times at the bottom.
        if (recyclerView.isShown() && !recyclerView.getLoadingStatus()) {
            recyclerView.loadMore();
        }
    }

    public void setRecommendProductListener(RecommendProductListener listener) {
        mListener = listener;
    }

    /**
     * Lets a parent react when the first page of products has been added.
     */
    public interface RecommendProductListener {
        void parentAdd();
    }
}
