/*
 * Lists the products the user has recently viewed, one per row, fetching pages from UserService.
 * getData and the endless-scroll listener both end in getProsRecently, so the first load and later
 * pages share one request path that appends results to the list. The menu clears the history and
 * then reloads the list.
 */
package com.prideto.mall.android.function.product.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.MenuItem;
import android.view.ViewGroup;

import com.prideto.mall.R;
import com.prideto.mall.android.base.BaseAdapter;
import com.prideto.mall.android.base.activity.BaseListActivity;
import com.prideto.mall.android.bean.data.ProductInfo;
import com.prideto.mall.android.data.service.SClient;
import com.prideto.mall.android.data.service.UserService;
import com.prideto.mall.android.features.decoration.DecorationLinear;
import com.prideto.mall.android.function.main.viewholder.ComProductVH;
import com.prideto.mall.android.utils.ToolbarUtils;
import com.prideto.mall.android.widget.EndlessRecyclerView;
import com.prideto.mall.common.network.subscriber.SilentSubscriber;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.List;

public class RecentBrowseActivity extends BaseListActivity {

  private BaseAdapter adapterProduct = new BaseAdapter<ComProductVH, ProductInfo>(mContext, null) {
    @Override
    public ComProductVH onCreateViewHolder(ViewGroup parent, int viewType) {
      return new ComProductVH(recyclerView, R.layout.item_pros_search_result_linear);
    }
  };
  /**
   * Triggered by the list for more items; getData also calls it directly, so this listener is the
   * single entry point for loading.
   */
  private EndlessRecyclerView.EndlessListener endlessListener = new EndlessRecyclerView.EndlessListener() {
    @Override
    public void onEndless() {
      getProsRecently();
    }
  };

  public static void start(Context context) {
    Intent intent = makeIntent(context, RecentBrowseActivity.class);
    context.startActivity(intent);
  }

  @Override
  public void initView() {
    super.initView();

    ToolbarUtils.initToolBar(this, getString(R.string.recently_browse));
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    recyclerView.addItemDecoration(new DecorationLinear(1, true));
    recyclerView.setEndlessListener(endlessListener);
    recyclerView.setIAdapter(adapterProduct);
    getData();
  }


  /**
   * Requests the next page of the history and appends it; the request is bound until DESTROY, so a
   * result arriving after the activity is destroyed is dropped.
   */
  private void getProsRecently() {
    SClient.getService(UserService.class)
        .getProsRecently(recyclerView.getNextPage())
        .compose(this.<List<ProductInfo>>bindUntilEvent(ActivityEvent.DESTROY))
        .subscribe(new SilentSubscriber<List<ProductInfo>>() {
          @Override
          public void onNext(List<ProductInfo> productInfos) {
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
    return "暂无浏览记录";
  }

  @Override
  public void getData() {
    // Goes through the listener rather than calling the request directly, so the first page and
    // later pages load the same way.
    endlessListener.onEndless();
  }

  @Override
  protected int getMenuRes() {
    return R.menu.recent_browse;
  }

  /**
   * Any menu item, whatever its id, triggers clearing: the history is deleted, the list is reset,
   * and the first page is requested again, before the base class also handles the item.
   */
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    SClient.getService(UserService.class).deleteAllRecently();
    recyclerView.reset();
    getProsRecently();
    return super.onOptionsItemSelected(item);
  }
}
