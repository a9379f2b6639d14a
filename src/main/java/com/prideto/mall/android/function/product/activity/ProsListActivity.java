/*
 * Shows a two-column grid of products of one type and loads further pages as the user scrolls.
 * start packs the product type and title into the intent; initView reads the title, sets up the
 * list and starts the first load. Each page comes from ProductService through getData, which both
 * the first load and the endless-scroll listener use, and the results are appended to the list.
 */
package com.prideto.mall.android.function.product.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.view.ViewGroup;

import com.prideto.mall.R;
import com.prideto.mall.android.base.BaseAdapter;
import com.prideto.mall.android.base.activity.BaseListActivity;
import com.prideto.mall.android.bean.data.ProductInfo;
import com.prideto.mall.android.data.service.ProductService;
import com.prideto.mall.android.data.service.SClient;
import com.prideto.mall.android.features.decoration.DecorationCard;
import com.prideto.mall.android.function.main.viewholder.ComProductVH;
import com.prideto.mall.android.utils.ToolbarUtils;
import com.prideto.mall.android.widget.EndlessRecyclerView;
import com.prideto.mall.common.network.subscriber.HttpSubscriber;
import com.prideto.mall.common.utils.screen.ScreenUtil;

import java.util.List;

public class ProsListActivity extends BaseListActivity {

  /**
   * type selects which products the service returns; title is plain text shown in the toolbar,
   * stored under the "title_id" key despite that name.
   */
  public static void start(Context context, String type, String title) {
    Intent intent = makeIntent(context, ProsListActivity.class);
    intent.putExtra("type", type);
    intent.putExtra("title_id", title);
    context.startActivity(intent);
  }


  /**
   * Every item is shown with ComProductVH using the home recommend item layout.
   */
  BaseAdapter mProductAdapter = new BaseAdapter<ComProductVH, ProductInfo>() {
    @Override
    public ComProductVH onCreateViewHolder(ViewGroup parent, int viewType) {
      return new ComProductVH(parent, R.layout.item_pros_home_recommend);
    }
  };
  /**
   * Called by the list when more items are needed, so scrolling reuses the same getData path as
   * the first load.
   */
  private EndlessRecyclerView.EndlessListener endlessListener = new EndlessRecyclerView.EndlessListener() {
    @Override
    public void onEndless() {
      getData();
    }
  };

  @Override
  public void initView() {
    super.initView();
    ToolbarUtils.initToolBar(
        this
        , getIntent().getStringExtra("title_id")
    );
    recyclerView.reset();
    GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setEndlessAble(true);
    // Five dp converted to pixels for the current screen, applied equally to all four sides of the
    // list.
    int padding = ScreenUtil.dip2px(5.0F);
    recyclerView.setEndlessListener(endlessListener);
    recyclerView.setPadding(padding, padding, padding, padding);
    recyclerView.addItemDecoration(new DecorationCard(4));
    recyclerView.setIAdapter(mProductAdapter);
    loadData();
  }

  @Override
  public void getData() {
    // Asks for recyclerView.getNextPage() of the product type, and ties the request to the
    // activity lifecycle so its result is not delivered to a finished screen.
    SClient.getService(ProductService.class)
        .getMoreProducts(
            getIntent().getStringExtra("type")
            , recyclerView.getNextPage()
        )
        .compose(this.<List<ProductInfo>>bindToLifecycle())
        .subscribe(new HttpSubscriber<List<ProductInfo>>(this) {
          @Override
          public void onNext(List<ProductInfo> productInfos) {
            // Hands the page to the list, which appends it after the items already shown.
            recyclerView.notifyLoadMore(productInfos);
          }
        });
  }

  @Override
  protected int getNodataImageRes() {
    return R.drawable.icon_nodata_pro;
  }

  @Override
  protected CharSequence getNodataText() {
    // Text shown when the list has no products.
    return "没有找到商品";
  }
}
