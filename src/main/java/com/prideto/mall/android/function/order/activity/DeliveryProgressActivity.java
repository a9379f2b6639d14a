/*
 * Shows delivery tracking for one order. start passes the order id as an extra, and initView reads
 * it and loads only when it is non-empty. getData asks OrderService for the logistics of that id.
 * onDeliveryProgressInfoGet fills the product image, carrier, tracking number and status, then
 * draws the progress steps or reveals the no-data text. The request is dropped when the activity
 * is destroyed.
 */
package com.prideto.mall.android.function.order.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.prideto.mall.R;
import com.prideto.mall.android.base.activity.BaseActivity;
import com.prideto.mall.android.bean.data.DeliveryProgressInfo;
import com.prideto.mall.android.data.service.OrderService;
import com.prideto.mall.android.data.service.SClient;
import com.prideto.mall.android.manager.imagemanager.ImageEnginer;
import com.prideto.mall.android.utils.ToolbarUtils;
import com.prideto.mall.android.widget.ModuleDeliveryProgress;
import com.prideto.mall.common.network.subscriber.HttpSubscriber;
import com.trello.rxlifecycle.android.ActivityEvent;

public class DeliveryProgressActivity extends BaseActivity {

  /**
   * Set by DeliveryProgressActivity_ViewBinding from the layout ids named here.
   */
  @BindView(R.id.image_view) ImageView imageView;
  @BindView(R.id.delivery_status_tv) TextView deliveryStatusTv;
  @BindView(R.id.delivery_company_tv) TextView deliveryCompanyTv;
  @BindView(R.id.delivery_id_tv) TextView deliveryIdTv;
  @BindView(R.id.module_delivery_progress) ModuleDeliveryProgress moduleDeliveryProgress;
  @BindView(R.id.nodata_tv) TextView nodataTv;

  /**
   * Order id from the "order_id" extra; stays null when the extra is missing.
   */
  String orderId;

  public static void start(Context context, String orderId) {
    Intent intent = makeIntent(context, DeliveryProgressActivity.class);
    intent.putExtra("order_id", orderId);
    context.startActivity(intent);
  }

  @Override
  public void initView() {
    this.orderId = getIntent().getStringExtra("order_id");
    ToolbarUtils.initToolBar(this, getString(R.string.delivery_progress));
    // With a null or empty id no request is sent and every view keeps its layout default.
    if(!TextUtils.isEmpty(orderId)) {
      loadData();
    }
  }

  @Override public int getLayoutRes() {
    return R.layout.activity_delivery_progress;
  }

  @Override
  public void getData() {
    SClient.getService(OrderService.class)
        .getLogisticsWithOrderId(orderId)
        .compose(bindUntilEvent(ActivityEvent.DESTROY))
        .subscribe(new HttpSubscriber<DeliveryProgressInfo>(this) {
          @Override
          public void onNext(DeliveryProgressInfo deliveryProgressInfo) {
            onDeliveryProgressInfoGet(deliveryProgressInfo);
          }
        });
  }

  private void onDeliveryProgressInfoGet(DeliveryProgressInfo deliveryProgressInfo) {
    ImageEnginer.getEngine().loadProduct(this, deliveryProgressInfo.getProductImage(), imageView);
    deliveryCompanyTv.setText(deliveryProgressInfo.getDeliveryType());
    deliveryIdTv.setText(deliveryProgressInfo.getDeliveryID());
    deliveryStatusTv.setText(deliveryProgressInfo.getDeliveryStatus());
    // A missing or empty step list shows nodataTv instead; the header fields above are filled in
    // either case.
    if (deliveryProgressInfo.getProgress()!=null&&!deliveryProgressInfo.getProgress().isEmpty()){
      moduleDeliveryProgress.init(deliveryProgressInfo.getProgress());
    }else{
      nodataTv.setVisibility(View.VISIBLE);
    }
  }
}
