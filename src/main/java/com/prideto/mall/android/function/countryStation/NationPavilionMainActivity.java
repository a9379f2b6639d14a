/*
 * Shows regions in a two-column grid under a header that holds an ad image. initView sets up the
 * header, the span rule, the spacing rule and the adapter, then calls loadData. getData's callback
 * stores the response in mPavilionInfo, and updateUi pushes the ad and the region list into the
 * view. The span rule, the spacing rule and isHalfWidth all read baseAdapter's data, indexed by
 * adapter position minus one for the header.
 */
package com.prideto.mall.android.function.countryStation;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.prideto.mall.R;
import com.prideto.mall.android.base.BaseAdapter;
import com.prideto.mall.android.base.activity.BaseActivity;
import com.prideto.mall.android.bean.data.PavilionInfo;
import com.prideto.mall.android.bean.data.RegionInfo;
import com.prideto.mall.android.data.service.SClient;
import com.prideto.mall.android.data.service.SystemService;
import com.prideto.mall.android.features.layoutmanager.CustomGridLayoutManager;
import com.prideto.mall.android.function.countryStation.viewholder.MainCountryVH;
import com.prideto.mall.android.manager.imagemanager.ImageEnginer;
import com.prideto.mall.android.manager.urlcontrol.SchemaManager;
import com.prideto.mall.android.utils.ToolbarUtils;
import com.prideto.mall.android.widget.EndlessRecyclerView;
import com.prideto.mall.common.network.subscriber.HttpSubscriber;
import com.prideto.mall.common.utils.screen.ScreenUtil;

/**
 * 国家馆首页
 */
public class NationPavilionMainActivity extends BaseActivity {

  /**
   * Largest pavilion count at which a region is half width. MainCountryVH uses the same bound to
   * choose 2 or 4 inner columns.
   */
  public static final int ITEM_SPAN_SIZE_1_COUNTRY_MAX = 2;

  public static void start(Context context) {
    Intent intent = makeIntent(context, NationPavilionMainActivity.class);
    ActivityCompat.startActivity(context, intent, null);
  }

  @BindView(R.id.recycler_view) EndlessRecyclerView recyclerView;
  ImageView ivNationPavilionAd;
  private PavilionInfo mPavilionInfo;
  /**
   * Holds the regions shown below the header. The span and spacing rules index its data list by
   * adapter position minus one.
   */
  BaseAdapter<MainCountryVH, RegionInfo> baseAdapter = new BaseAdapter<MainCountryVH, RegionInfo>() {
    @Override
    public MainCountryVH onCreateViewHolder(ViewGroup parent, int viewType) {
      return new MainCountryVH(parent);
    }
  };

  @Override
  public int getLayoutRes() {
    return R.layout.activity_nation_pavilion_main;
  }

  @Override
  public void initView() {
    ToolbarUtils.initToolBar(this, getString(R.string.title_nation_pavilion_main));
    GridLayoutManager gridLayoutManager = new CustomGridLayoutManager(this, 2);
    gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
      @Override
      public int getSpanSize(int position) {
        int spanSize = 1;
        int headCnt = 1;
        if (position < headCnt) {
          spanSize = 2;
        } else {
          position -= headCnt;
          if (baseAdapter.getData() != null && !baseAdapter.getData()
            .isEmpty() && position >= 0 && position < baseAdapter.getData().size()) {
            if (baseAdapter.getData().get(position).getPavilionList() == null)
              return 1;
            int itemSpanSize = baseAdapter.getData().get(position).getPavilionList().size() <= ITEM_SPAN_SIZE_1_COUNTRY_MAX?1:2;
            spanSize = itemSpanSize;
          }
        }
        return spanSize;
      }
    });
    final int comonInterval = ScreenUtil.dip2px(12);
    RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
      @Override
      public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        int headCnt = 1;
        if (position < headCnt) {
          return;
        } else {
          position -= headCnt;
          if (baseAdapter.getData() == null || baseAdapter.getData().isEmpty() || position < 0 || position >= baseAdapter.getData().size())
            return;
          if (baseAdapter.getData().get(position).getPavilionList() == null)
            return;
          if(baseAdapter.getData().get(position).getPavilionList().size() <= ITEM_SPAN_SIZE_1_COUNTRY_MAX){
            // A small region counts as the left cell when an even number of half-width regions
            // directly precede it. Otherwise it counts as the right cell.
            int halfWidthRun = 0;
            // With counts [1, 5, 2, 2], region 2 follows the full-width region 1, so its run is 0
            // and it is a left cell. Region 3 follows one half-width region, so its run is 1 and
            // it is a right cell.
            for (int i = position - 1; i >= 0 && isHalfWidth(i); i--) {
              halfWidthRun++;
            }
            if (halfWidthRun % 2 == 0) {
              outRect.left = comonInterval;
              outRect.right = 5;
            } else {
              outRect.left = 5;
              outRect.right = comonInterval;
            }
            outRect.bottom = comonInterval;
          }else {
            outRect.left = comonInterval;
            outRect.right = comonInterval;
            outRect.bottom = comonInterval;
          }
        }

      }
    };

    // The header must be inflated and ivNationPavilionAd assigned before loadData, because
    // updateUi writes to that image view.
    View headView = LayoutInflater.from(this).inflate(R.layout.head_contry_station,null,false);
    ivNationPavilionAd = (ImageView) headView.findViewById(R.id.ivNationPavilionAd);
    recyclerView.setEndlessAble(false);
    recyclerView.setHeadView(headView);
    recyclerView.addItemDecoration(itemDecoration);
    recyclerView.setLayoutManager(gridLayoutManager);
    recyclerView.setIAdapter(baseAdapter);
    loadData();
  }

  @Override
  public void getData() {

    // Bound to the activity's lifecycle, so the callback is dropped once that lifecycle ends. The
    // response replaces mPavilionInfo before updateUi reads it.
    SClient.getService(SystemService.class).getPavilionInfo()
      .compose(bindToLifecycle())
      .subscribe(new HttpSubscriber<PavilionInfo>(this) {
        @Override
        public void onNext(PavilionInfo pavilionInfo) {
          mPavilionInfo = pavilionInfo;
          hideLoading();
          updateUi();
        }
      });
  }

  /**
   * Counts a null pavilion list as half width, which matches the span of 1 that the span rule
   * gives such a region.
   */
  private boolean isHalfWidth(int index) {
    RegionInfo region = baseAdapter.getData().get(index);
    return region.getPavilionList() == null
      || region.getPavilionList().size() <= ITEM_SPAN_SIZE_1_COUNTRY_MAX;
  }

  private void updateUi() {
    recyclerView.setVisibility(View.VISIBLE);
    // A null or empty ad image URL hides the header image. Otherwise a tap on the image opens
    // ad_link through SchemaManager.
    if(TextUtils.isEmpty(mPavilionInfo.getAd_image())){
      ivNationPavilionAd.setVisibility(View.GONE);
    }else{
      ImageEnginer.getEngine().loadNormal(this,mPavilionInfo.getAd_image(),ivNationPavilionAd);
      ivNationPavilionAd.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          SchemaManager.parseUrl(mPavilionInfo.getAd_link(),NationPavilionMainActivity.this);
        }
      });
    }

    // A null region list leaves the adapter's current data unchanged.
    if(mPavilionInfo.getRegionList()!= null){
      recyclerView.notifyLoadMore(mPavilionInfo.getRegionList());
    }

  }
}
