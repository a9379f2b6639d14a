/*
 * Shows one type of order as a paged list and handles the actions on each order row. On first
 * visibility it reads the type from the arguments and sets up the endless list. Each page is
 * fetched through OrderService.getOrderList with that type and the list's next page. Each row view
 * holder reports its button actions through IOrderOperate to this fragment, which either confirms
 * with a dialog and calls the order service, or opens another activity with the order's ID or
 * JSON. Every request is bound to the fragment's DETACH event, so its callbacks stop once the
 * fragment detaches.
 */
package com.prideto.mall.android.function.order.fragment;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.prideto.mall.R;
import com.prideto.mall.android.base.BaseAdapter;
import com.prideto.mall.android.base.BaseBean;
import com.prideto.mall.android.base.BaseLazyListFragment;
import com.prideto.mall.android.bean.data.OrderInfo;
import com.prideto.mall.android.bean.data.UserAddressInfo;
import com.prideto.mall.android.data.service.OrderService;
import com.prideto.mall.android.data.service.SClient;
import com.prideto.mall.android.features.decoration.DecorationLinear;
import com.prideto.mall.android.function.order.activity.DeliveryProgressActivity;
import com.prideto.mall.android.function.order.activity.OrderDetailActivity;
import com.prideto.mall.android.function.order.activity.UploadIDCardActivtiy;
import com.prideto.mall.android.function.pay.PayActivity;
import com.prideto.mall.android.itfc.IOrderOperate;
import com.prideto.mall.android.utils.AlertDialogUtils;
import com.prideto.mall.android.viewholder.OrderVH;
import com.prideto.mall.common.network.subscriber.HttpSubscriber;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.List;

public class OrderListFragment extends BaseLazyListFragment implements IOrderOperate {

    /**
     * Each row holder gets this fragment as its operate listener, so the row buttons end up in the
     * IOrderOperate methods below.
     */
    private BaseAdapter baseAdapter = new BaseAdapter<OrderVH, OrderInfo>() {
        @Override
        public OrderVH onCreateViewHolder(ViewGroup parent, int viewType) {
            return new OrderVH(recyclerView).setOperateListener(OrderListFragment.this);
        }
    };

    /**
     * The order type filter as a string, for example the int argument 2 becomes "2"; a missing
     * "type" key reads as 0 and becomes "0".
     */
    private String typeOrder;

    @Override
    public void onFragmentFirstVisible() {
        typeOrder = String.valueOf(getArguments().getInt("type"));
        initEndlessRecyclerView();
        recyclerView.addItemDecoration(DecorationLinear.createCommonInteral());
        recyclerView.setIAdapter(baseAdapter);
    }

    @Override
    protected void onFragmentVisibleLoadData() {
        getData();
    }

    @Override
    public void getData() {
        // Reloading resets the list and shows the loading view, then onEndless requests whatever
        // page getNextPage reports after the reset.
        recyclerView.reset();
        showLoading();
        onEndless();
    }

    @Override
    protected int getNodataImageRes() {
        return R.drawable.icon_nodata_order;
    }

    @Override
    protected CharSequence getNodataText() {
        return "您还没有相关的订单";
    }

    @Override
    public void onEndless() {
        // Each call fetches one page for typeOrder and passes the result to notifyLoadMore.
        SClient.getService(OrderService.class)
                .getOrderList(typeOrder,recyclerView.getNextPage())
                .compose(bindUntilEvent(FragmentEvent.DETACH))
                .subscribe(new HttpSubscriber<List<OrderInfo>>(this) {
                    @Override
                    public void onNext(List<OrderInfo> orderInfos) {
                        recyclerView.notifyLoadMore(orderInfos);
                    }
                });
    }

    @Override
    public void deleteOperate(String orderId, final int position) {
        AlertDialog dialog = new AlertDialog.Builder(baseActivity,R.style.SfjAlertDialogBtnColor).setMessage(mContext.getString(R.string.hint_confirm_delete_order))
                .setPositiveButton(mContext.getString(R.string.confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Nothing is deleted until the user taps confirm.
                        SClient.getService(OrderService.class)
                                .deleteOrder(orderId)
                                .compose(bindUntilEvent(FragmentEvent.DETACH))
                                .subscribe(new HttpSubscriber<BaseBean>(OrderListFragment.this) {
                                    @Override
                                    public void onNext(BaseBean baseBean) {
                                        // The row goes from the data and the adapter at the
                                        // captured position, then the rows left are rebound from 0
                                        // so their stored positions move down; with 5 rows,
                                        // deleting position 1 leaves 4, refreshed over 0 to 4. An
                                        // empty list gets a full refresh.
                                        baseAdapter.getData().remove(position);
                                        recyclerView.getAdapter().notifyItemRemoved(position);
                                        int realSize = baseAdapter.getData().size();
                                        if(realSize != 0){
                                            recyclerView.getAdapter().notifyItemRangeChanged(0,realSize);
                                        }else{
                                            baseAdapter.notifyDataSetChanged();
                                        }
                                    }
                                });
                    }
                }).setNegativeButton(mContext.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    // Cancel does nothing else; the dialog simply closes.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).create();
        dialog.show();
    }

    @Override
    public void payOperate(OrderInfo orderInfo) {
        // The pay screen gets the order as JSON plus an address built from the order's receiver,
        // mobile and delivery address, also as JSON.
        Gson gson = new Gson();
        UserAddressInfo userAddressInfo = new UserAddressInfo();
        userAddressInfo.setReceiverName(orderInfo.getOrderReceiver());
        userAddressInfo.setMobile(orderInfo.getMobile());
        userAddressInfo.setShowAddress(orderInfo.getOrderReceiveAddress());
        PayActivity.start(getActivity(), gson.toJson(orderInfo),gson.toJson(userAddressInfo));
    }

    @Override
    public void uploadIdentityOperate(OrderInfo orderInfo) {
        UploadIDCardActivtiy.start(baseActivity, new Gson().toJson(orderInfo));
    }

    @Override
    public void remindDeliveryOperate(String orderId) {
        // On success this only shows a toast; the list is not reloaded.
        SClient.getService(OrderService.class)
                .remindDelivery(orderId)
                .compose(bindUntilEvent(FragmentEvent.DETACH))
                .subscribe(new HttpSubscriber<BaseBean>() {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        showToast(getString(R.string.hint_operate_suc));
                    }
                });
    }

    @Override
    public void extendOperate(String orderId) {
        // Extending the order reloads the list through onOperateSuc.
        SClient.getService(OrderService.class)
                .extendOrder(orderId)
                .compose(bindUntilEvent(FragmentEvent.DETACH))
                .subscribe(new HttpSubscriber<BaseBean>(this) {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        onOperateSuc();
                    }
                });
    }

    @Override
    public void confirmOperate(final String orderId) {
        // Confirming receipt runs only after the dialog is confirmed; the cancel button has no
        // listener and only closes the dialog.
        AlertDialog dialog = new AlertDialog.Builder(baseActivity).setMessage(mContext.getString(R.string.hint_confirm_accept_order)).
                setPositiveButton(mContext.getString(R.string.confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SClient.getService(OrderService.class)
                                .confirmOrder(orderId)
                                .compose(bindUntilEvent(FragmentEvent.DETACH))
                                .subscribe(new HttpSubscriber<BaseBean>(OrderListFragment.this) {
                                    @Override
                                    public void onNext(BaseBean baseBean) {
                                        onOperateSuc();
                                    }
                                });
                    }
                }).setNegativeButton(mContext.getString(R.string.cancel), null).create();
        dialog.show();
        AlertDialogUtils.setupButtonColor(dialog,mContext);
    }

    /**
     * Shared success path for extend and confirm: the list is reset so changed order states show
     * up, then a success toast is shown.
     */
    private void onOperateSuc() {
        reset();
        showToast(getString(R.string.hint_operate_suc));
    }

    @Override
    public void showProgressOperate(String orderId) {
        DeliveryProgressActivity.start(baseActivity,orderId);
    }

    /**
     * imageUrl is not used; rating opens the detail screen for orderId.
     */
    @Override
    public void ratingOperate(String orderId, String imageUrl) {
        OrderDetailActivity.start(mContext,orderId);
    }
}
