/*
 * Shows one category of wallet records as a paged list that loads lazily the first time the
 * fragment becomes visible. On first visibility it reads the tab index from its arguments, derives
 * the category code sent to the server as index plus one, sets up the endless recycler view with a
 * divider and the adapter, and calls reset. Both getData and the endless-scroll callback go
 * through loadAccountRecord, which requests the recycler view's next page and appends the result
 * via notifyLoadMore. The same index also picks the category name in the empty-state text.
 */
package com.prideto.mall.android.function.user.fragment;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.prideto.mall.R;
import com.prideto.mall.android.base.BaseAdapter;
import com.prideto.mall.android.base.BaseLazyListFragment;
import com.prideto.mall.android.bean.data.RecordeInfo;
import com.prideto.mall.android.data.service.SClient;
import com.prideto.mall.android.data.service.UserService;
import com.prideto.mall.android.features.decoration.DecorationLinear;
import com.prideto.mall.android.viewholder.RecordeVH;
import com.prideto.mall.android.widget.EndlessRecyclerView;
import com.prideto.mall.common.network.subscriber.HttpSubscriber;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.List;

public class RecordeFragment extends BaseLazyListFragment implements EndlessRecyclerView.EndlessListener {

  /**
   * Category code passed to getWalletRecord; index 0 gives "1", index 2 gives "3".
   */
  private String type;

  /**
   * Tab index from the "index" argument; it stays 0 until onFragmentFirstVisible runs.
   */
  private int position = 0;

  /**
   * Each row gets a RecordeVH built from the parent; item data type is RecordeInfo.
   */
  BaseAdapter baseAdapter = new BaseAdapter<RecordeVH, RecordeInfo>() {

    @Override
    public RecordeVH onCreateViewHolder(ViewGroup parent, int viewType) {
      return new RecordeVH(parent);
    }
  };

  @Override
  public void onFragmentFirstVisible() {
    // The arguments must carry "index", since both the request type and the empty-state label
    // depend on it.
    position = getArguments().getInt("index");
    type = String.valueOf(position + 1);
    initEndlessRecyclerView();
    recyclerView.addItemDecoration(new DecorationLinear(LinearLayout.VERTICAL, true));
    recyclerView.setIAdapter(baseAdapter);
    reset();
  }

  @Override
  public void getData() {
    loadAccountRecord();
  }

  private void loadAccountRecord() {
    // Page number comes from the recycler view, so each call asks for the page after the last one
    // loaded; binding until DETACH stops delivery once the fragment is detached.
    SClient.getService(UserService.class)
        .getWalletRecord(type, recyclerView.getNextPage())
        .compose(this.<List<RecordeInfo>>bindUntilEvent(FragmentEvent.DETACH))
        .subscribe(new HttpSubscriber<List<RecordeInfo>>(this) {
          @Override
          public void onNext(List<RecordeInfo> recordeInfos) {
            recyclerView.notifyLoadMore(recordeInfos);
          }
        });
  }

  @Override
  protected int getNodataImageRes() {
    return R.drawable.icon_nodata_recorde;
  }

  @Override
  protected CharSequence getNodataText() {
    String[] tags = getResources().getStringArray(R.array.recorde_array);
    // The index must be within recorde_array, otherwise the lookup throws; the text reads as "no
    // <category> records".
    return "暂无" + tags[position] + "记录";
  }

  @Override
  public void onEndless() {
    loadAccountRecord();
  }

}
