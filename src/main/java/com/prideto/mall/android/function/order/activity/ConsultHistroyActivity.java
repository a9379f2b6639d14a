/*
 * Lists the negotiation records of one after-sale request. start puts the request id in the
 * intent, and initView reads it back, sets up a non-paging list with 15dp top and bottom padding,
 * and calls loadData. getData fetches the records from OrderService, sorts them by refund status
 * number and passes them to the list. The request is tied to the activity and dropped at DESTROY.
 */
package com.prideto.mall.android.function.order.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;

import com.prideto.mall.R;
import com.prideto.mall.android.adapter.ConsultAdapter;
import com.prideto.mall.android.base.BaseAdapter;
import com.prideto.mall.android.base.activity.BaseListActivity;
import com.prideto.mall.android.bean.data.ConsultDetailInfo;
import com.prideto.mall.android.data.service.OrderService;
import com.prideto.mall.android.data.service.SClient;
import com.prideto.mall.android.features.decoration.DecorationLinear;
import com.prideto.mall.android.utils.StringUtil;
import com.prideto.mall.android.utils.ToolbarUtils;
import com.prideto.mall.common.network.subscriber.HttpSubscriber;
import com.prideto.mall.common.utils.screen.ScreenUtil;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ConsultHistroyActivity extends BaseListActivity {

  BaseAdapter mBaseAdapter = new ConsultAdapter();

  public static void start(Context context, String afterServiceId) {
    Intent intent = makeIntent(context, ConsultHistroyActivity.class);
    intent.putExtra("as_id", afterServiceId);
    context.startActivity(intent);
  }

  /**
   * Read from the "as_id" extra in initView; null when the activity was started without that
   * extra.
   */
  private String afterServiceId;

  @Override
  public void initView() {
    super.initView();
    ToolbarUtils.initToolBar(this, getString(R.string.after_service_consult_histroy));
    afterServiceId = getIntent().getStringExtra("as_id");
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    recyclerView.addItemDecoration(DecorationLinear.createCommonInteral());
    // Endless loading is off because the records come in a single response; no page argument is
    // sent.
    recyclerView.setEndlessAble(false);
    // With clipping off, rows scroll through the padding instead of being cut at its edge.
    recyclerView.setClipToPadding(false);
    recyclerView.setIAdapter(mBaseAdapter);
    recyclerView.setPadding(0, ScreenUtil.dip2px(this, 15f), 0, ScreenUtil.dip2px(this, 15f));
    loadData();
  }

  @Override
  public void getData() {
    SClient.getService(OrderService.class)
        .getConsultDetailList(afterServiceId)
        .compose(bindUntilEvent(ActivityEvent.DESTROY))
        .subscribe(new HttpSubscriber<List<ConsultDetailInfo>>(this) {
          @Override
          public void onNext(List<ConsultDetailInfo> consultDetailInfos) {
            updateConsultDetailInfo(consultDetailInfos);
          }
        });
  }

  @Override
  protected int getNodataImageRes() {
    return super.getNodataImageRes();
  }

  @Override
  protected CharSequence getNodataText() {
    // Fixed text shown when the request returns no records.
    return "暂无协商记录";
  }

  private void updateConsultDetailInfo(List<ConsultDetailInfo> consultDetailInfos) {
    // Sorts the received list in place before handing it to the list view.
    Collections.sort(consultDetailInfos,new SortComparator());
    recyclerView.notifyLoadMore(consultDetailInfos);
  }
  public class SortComparator implements Comparator<ConsultDetailInfo> {
    @Override
    public int compare(ConsultDetailInfo info1, ConsultDetailInfo info2) {
      int statusnum1 = StringUtil.StringToInt(info1.getRefundStatusNum());
      int statusnum2 = StringUtil.StringToInt(info2.getRefundStatusNum());

      // Orders by descending status number: for statuses "2" and "5", compare returns 5 - 2 = 3,
      // which is positive, so the "2" record is placed after the "5" one.
      return statusnum2 - statusnum1;
    }
  }
}
