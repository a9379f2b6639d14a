/*
 * Wraps order, cart, after-sales and payment requests as Rx observables over the injected order
 * and cart request clients, and each request it sends carries the current user id from AppManager.
 * Order creation first walks the per-shop cart entries, checks the delivery and self-pickup
 * choices, and flattens them into comma-joined strings for one request. Payment starts in pay. The
 * wechat and alipay types get a signature from getOrderSign and then run the matching SDK flow;
 * balance and card types send one direct pay request chosen by pay scene. Every payment path
 * reports its outcome only through the IPayCallback passed in, so callers wait on that callback
 * rather than on a return value.
 */
package com.prideto.mall.android.data.service.impl;

import android.content.Context;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.prideto.mall.R;
import com.prideto.mall.android.base.BaseBean;
import com.prideto.mall.android.base.activity.BaseActivity;
import com.prideto.mall.android.bean.data.AfterServiceInfo;
import com.prideto.mall.android.bean.data.AsReasonInfo;
import com.prideto.mall.android.bean.data.BalanceInfo;
import com.prideto.mall.android.bean.data.ConsultDetailInfo;
import com.prideto.mall.android.bean.data.DeliveryProgressInfo;
import com.prideto.mall.android.bean.data.IdentityInfo;
import com.prideto.mall.android.bean.data.IntegralUseStateResp;
import com.prideto.mall.android.bean.data.InvoiceInfo;
import com.prideto.mall.android.bean.data.LogisticsCompanyInfo;
import com.prideto.mall.android.bean.data.LogisticsInfo;
import com.prideto.mall.android.bean.data.OrderCreateInvoice;
import com.prideto.mall.android.bean.data.OrderInfo;
import com.prideto.mall.android.bean.data.OrderRemainInfo;
import com.prideto.mall.android.bean.data.RefundAmountDetailInfo;
import com.prideto.mall.android.bean.data.RefundInfo;
import com.prideto.mall.android.bean.data.ShipInfo;
import com.prideto.mall.android.bean.data.ShopcartInfo;
import com.prideto.mall.android.bean.other.AlipayResult;
import com.prideto.mall.android.data.network.CartRequest;
import com.prideto.mall.android.data.network.OrderRequest;
import com.prideto.mall.android.data.service.OrderService;
import com.prideto.mall.android.features.RxBus;
import com.prideto.mall.android.function.order.bean.GeneratOrderData;
import com.prideto.mall.android.function.order.bean.OnPayPasswordInfo;
import com.prideto.mall.android.function.order.bean.PaySignBody;
import com.prideto.mall.android.function.pay.bean.ImplPayRetrun;
import com.prideto.mall.android.function.pay.bean.PayOptions;
import com.prideto.mall.android.function.pay.bean.PayScene;
import com.prideto.mall.android.function.pay.widget.PayMethodLayout;
import com.prideto.mall.android.function.product.bean.DynamicPriceBean;
import com.prideto.mall.android.manager.application.AppManager;
import com.prideto.mall.android.utils.PayUtils;
import com.prideto.mall.android.utils.TransformUtils;
import com.prideto.mall.common.network.ApiException;
import com.prideto.mall.common.network.response.HttpResponse;
import com.prideto.mall.common.network.subscriber.SilentSubscriber;
import com.prideto.mall.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class OrderServiceImpl implements OrderService {

    /**
     * Field-injected request clients. They are set by member injection after the empty constructor
     * runs, so the constructor must not use them.
     */
    @Inject
    OrderRequest orderRequest;

    @Inject
    CartRequest cartRequest;

    /**
     * Injected context used only to create the WeChat API instance. Localized strings elsewhere
     * come from AppManager's context or from the activity.
     */
    @Inject
    Context mContext;

    @Inject
    public OrderServiceImpl() {

    }

    /**
     * Asks the server about the pay password for this price and type. The request takes the type
     * before the price, the reverse of this method's parameter order.
     */
    @Override
    public Observable<OnPayPasswordInfo> onPayPassword(String price, String typeID) {
        return orderRequest.onPayPassword(AppManager.getUserId(),typeID,price)
           .compose(TransformUtils.netSchedulers());
    }

    /**
     * Fetches delivery options for the selected carts at the given address and attaches them to
     * the caller's cart list in place. The emitted BaseBean is empty and only signals that the
     * list has been updated.
     */
    @Override
    public Observable<BaseBean> getShipInfo(String addressID, String shopCartIDs, List<ShopcartInfo> data) {
        return orderRequest.getDeliveryMode(AppManager.getUserId(), shopCartIDs, addressID).compose(TransformUtils.netIOSchedulers()).map(new Func1<List<ShipInfo>, BaseBean>() {
            @Override
            public BaseBean call(List<ShipInfo> shipInfoList) {
                // Each ShipInfo is matched against every cart entry with the same shop id, so the
                // caller's objects are changed rather than copied. If two ShipInfo items share a
                // shop id, the later one overwrites the earlier. For example, ships for shops A
                // and B against carts A, B and C leave C's ship info as it was.
                for (ShipInfo ship : shipInfoList) {
                    for (ShopcartInfo shop : data) {
                        if (TextUtils.equals(shop.getShopID(), ship.getShopID())) {
                            shop.setLocal_ship_info(ship);
                        }
                    }
                }
                return new BaseBean();
            }
        });
    }


    /**
     * The total is sent in its float string form, so 12.5f goes out as 12.5, next to the
     * comma-separated cart ids.
     */
    @Override
    public Observable<IntegralUseStateResp> getIntegralUseState(float totalPrice, String cartIds) {
        return orderRequest.getIntegralEnable(AppManager.getUserId(), String.valueOf(totalPrice), cartIds)
                .compose(TransformUtils.netSchedulers());

    }

    @Override
    public Observable<List<InvoiceInfo>> getOrderInvoice(String cartIds) {
        return orderRequest.getInvoiceCost(AppManager.getUserId(), cartIds)
                .compose(TransformUtils.netSchedulers());
    }

    /**
     * Validates the user's per-shop choices, then builds one order-creation request from them. On
     * any validation failure it returns an error observable, and no request is made.
     */
    @Override
    public Observable<OrderInfo> createOrder(GeneratOrderData orderData,
                                             boolean useIntegral,
                                             String payPassword) {

        List<String> deliveryModeID = new ArrayList<>();
        List<String> buyerRemark = new ArrayList<>();

        List<String> selfDay = new ArrayList<>();
        List<String> selfPoint = new ArrayList<>();

        List<OrderCreateInvoice> invoiceInfos = new ArrayList<>();

        // Validation and flattening happen in one pass. The first entry missing a choice stops the
        // method, and later entries are not checked.
        for (int i = 0, cnt = orderData.getData().size(); i < cnt; i++) {
            ShopcartInfo shopcarItem = orderData.getData().get(i);
            // Without a chosen delivery mode the order cannot be built. This fails with an
            // ApiException of code -1 carrying a localized hint, which subscribers see just like a
            // server error.
            if (shopcarItem.local_cur_delivery_info == null) {
                return Observable.error(new ApiException(AppManager.getContext().getString(R.string.hint_create_order_no_delivery), "-1"));
            }

            // Self-pickup entries also need both a pickup date and a pickup point. An empty or
            // null string for either fails in the same way as a missing delivery mode.
            if (shopcarItem.isbSelfPoint()) {
                if (TextUtils.isEmpty(shopcarItem.getLocal_delivery_date())) {
                    return Observable.error(new ApiException(AppManager.getContext().getString(R.string.hint_create_order_no_self_date), "-1"));
                }
                if (TextUtils.isEmpty(shopcarItem.getLocal_delivery_point())) {
                    return Observable.error(new ApiException(AppManager.getContext().getString(R.string.hint_create_order_no_self_point), "-1"));
                }
            }

            // Each entry is prefixed by its shop id and a bar, so shops A and B with delivery
            // modes 3 and 5 join to A|3,B|5. Day and point are added for every entry, self-pickup
            // or not, so the i-th item of each joined list belongs to the same shop.
            deliveryModeID.add(shopcarItem.getShopID() + "|" + shopcarItem.local_cur_delivery_info.getDeliveryModeID());
            buyerRemark.add(shopcarItem.getShopID() + "|" + shopcarItem.local_remark);
            selfDay.add(shopcarItem.local_delivery_date);
            selfPoint.add(shopcarItem.local_delivery_point);

            // Only entries with invoicing switched on and an invoice object contribute. With none,
            // Gson serializes the empty list to [], so the field is still sent.
            if (shopcarItem.local_invoice_enable_state && shopcarItem.local_create_order_invoice != null) {
                invoiceInfos.add(shopcarItem.local_create_order_invoice);
            }
        }

        // The company card id and the integral are sent as null when absent. With useIntegral
        // true, orderData must already hold an integral state response, because its integral is
        // read directly.
        Observable<OrderInfo> observable = orderRequest.createOrderNew(
                AppManager.getUserId(), orderData.getAddressId(), orderData.getShopcartIds(),
                TextUtils.join(",", deliveryModeID),
                TextUtils.join(",", selfDay),
                TextUtils.join(",", selfPoint),
                TextUtils.join(",", buyerRemark),
                orderData.getGiftId(),
                orderData.getSelectedCompanyCardInfo() == null ? null : orderData.getSelectedCompanyCardInfo().getShoppingCardID() ,
                useIntegral ? orderData.getIntegralUseStateResp().getIntegral() : null,
                orderData.getIdentifyID(),
                new Gson().toJson(invoiceInfos),
                payPassword
        ).compose(TransformUtils.netSchedulers());
        return observable;
    }


    /**
     * Requests the order figures used for integral calculation. It sends only delivery modes,
     * gift, integral and invoices; unlike createOrder, it skips the self-pickup checks and
     * remarks.
     */
    @Override
    public Observable<OrderInfo> getOrderIntegral(GeneratOrderData orderData, boolean useIntegral) {

        List<String> deliveryModeID = new ArrayList<>();
        List<OrderCreateInvoice> invoiceInfos = new ArrayList<>();

        for (int i = 0, cnt = orderData.getData().size(); i < cnt; i++) {
            ShopcartInfo shopcarItem = orderData.getData().get(i);
            // A missing delivery mode yields an empty observable here rather than an error. It
            // completes without emitting, so subscribers get neither a result nor a failure
            // message.
            if (shopcarItem.local_cur_delivery_info == null) {
                return Observable.empty();
            }
            // Same shopId|deliveryModeID format as in createOrder, so the server receives the same
            // delivery string for the preview and for the real order.
            deliveryModeID.add(shopcarItem.getShopID() + "|" + shopcarItem.local_cur_delivery_info.getDeliveryModeID());
            if (shopcarItem.local_invoice_enable_state && shopcarItem.local_create_order_invoice != null) {
                invoiceInfos.add(shopcarItem.local_create_order_invoice);
            }
        }

        Observable<OrderInfo> observable = orderRequest.getOrderInternal(
                AppManager.getUserId(), orderData.getAddressId(), orderData.getShopcartIds(),
                TextUtils.join(",", deliveryModeID),
                orderData.getGiftId(),
                useIntegral ? orderData.getIntegralUseStateResp().getIntegral() : null,
                new Gson().toJson(invoiceInfos)
        ).compose(TransformUtils.netSchedulers());
        return observable;
    }

    /**
     * Turns the balance check into a pass-through for chaining.
     */
    @Override
    public Observable<String> canBalancePay(final String orderId) {
        return orderRequest.canBalancePay(AppManager.getUserId(), orderId)
                .compose(TransformUtils.netSchedulers())
                .flatMap(new Func1<BalanceInfo, Observable<String>>() {
                    @Override
                    public Observable<String> call(BalanceInfo balanceInfo) {
                        // When the balance suffices, the order id itself is emitted so the caller
                        // can go straight on to payment. Otherwise the stream fails with an
                        // ApiException of code -1.
                        return balanceInfo.canBalancePay() ? Observable.just(orderId) :
                                Observable.<String>error(new ApiException("余额不足","-1"));
                    }
                });
    }



    /**
     * Updates the quantity of one cart line and emits the recalculated price data, so the caller
     * can refresh totals without another request.
     */
    @Override
    public Observable<DynamicPriceBean> changeCartProductCnt(final String cartId, final String productCnt) {
        return cartRequest.changeProsCountInCart(AppManager.getUserId(), cartId, productCnt)
                .compose(TransformUtils.netSchedulers());
    }

    /**
     * Saves the buyer's note for one product set in a cart line; the result is the recalculated
     * price data, as for quantity changes.
     */
    @Override
    public Observable<DynamicPriceBean> changeCartProductDescription(String cartId, String productSetId, String content) {
        return cartRequest.changeProductDescription(AppManager.getUserId(), cartId, productSetId, content)
                .compose(TransformUtils.netSchedulers());

    }


    /**
     * Builds the payment signature request according to the pay scene.
     */
    @Override
    public Observable<PaySignBody> getOrderSign(final PayOptions options) {

        // Starts empty, so a scene other than the three handled ones completes at once with no
        // body, and the SDK flow in doPayWithWxpay or doPayWithAlipay never starts.
        Observable<PaySignBody> payObservable = Observable.empty();

        if(options.getPayScene() == PayScene.ONLINE_PAY){
            // The online sign request takes the order id and pay code first and the user id last,
            // unlike the other calls here.
            payObservable = orderRequest.getOnlineOrderSign(options.getOrderID(),options.getRealPayCode(),AppManager.getUserId())
                       .compose(TransformUtils.netIOSchedulers());

        }else if(options.getPayScene() == PayScene.OFFLINE_PAY){
            // Offline payment is signed with the pay password, sent after the user id, pay code
            // and order id.
            payObservable = orderRequest.getOfflineOrderSignWithSigned(
                    AppManager.getUserId(),options.getRealPayCode(),options.getOrderID(),options.getPayPassword())
                                  .compose(TransformUtils.netSchedulers());
        }else if(options.getPayScene() == PayScene.SCAN_PAY){
            // Scan payment has no order id. It pays a store directly, identified by store id and
            // amount, so the body is built as a key map with these exact field names.
            Map<String,String> map = new HashMap<>();
            map.put("userID",AppManager.getUserId());
            map.put("shopID",options.getStoreID());
            map.put("payPrice",options.getPayPrice());
            map.put("payType",options.getRealPayCode());
            map.put("payPassword",options.getPayPassword());
            payObservable = orderRequest.getScanPaySign(map)
                              .compose(TransformUtils.netSchedulers());
        }

        return payObservable;
    }

    /**
     * Sends the holder name, ID number, validity range and image paths for one order in a single
     * request.
     */
    @Override
    public Observable<BaseBean> uploadIDCard(String orderID, String userName,
                                             String sfzID, String startValidDate,
                                             String endValidDate, List<String> paths) {
        return orderRequest.upLoadIdentityCard(AppManager.getUserId(),orderID,userName,sfzID,startValidDate,
               endValidDate,paths).compose(TransformUtils.netSchedulers());
    }

    @Override
    public Observable<IdentityInfo> getIDCardInfo(String identityID) {

        return null;
    }

    /**
     * Pages hold a fixed 10 orders. pageIndex and statusKey are passed through unchanged.
     */
    @Override
    public Observable<List<OrderInfo>> getOrderList(String statusKey, String pageIndex) {
        return orderRequest.getOrderList(AppManager.getUserId(), statusKey, pageIndex, "10")
                .compose(TransformUtils.netSchedulers());
    }

    /**
     * The order operations below each send just the user id and order id and emit the server's
     * empty BaseBean on success.
     */
    @Override
    public Observable<BaseBean> deleteOrder(String orderID) {
        return orderRequest.deleteOrder(AppManager.getUserId(), orderID)
                .compose(TransformUtils.netSchedulers());
    }

    @Override
    public Observable<BaseBean> extendOrder(String orderID) {
        return orderRequest.extendOrder(AppManager.getUserId(), orderID)
                .compose(TransformUtils.netSchedulers());
    }

    @Override
    public Observable<BaseBean> confirmOrder(String orderID) {
        return orderRequest.confirmOrder(AppManager.getUserId(), orderID)
                .compose(TransformUtils.netSchedulers());
    }

    @Override
    public Observable<BaseBean> remindDelivery(String orderID) {
        return orderRequest.remindSend(AppManager.getUserId(), orderID)
                .compose(TransformUtils.netSchedulers());
    }

    @Override
    public Observable<BaseBean> submitComment(String orderID,
                                              String tag,
                                              String content,
                                              String descriptionScore,
                                              String deliveryScore,
                                              String serviceScore,
                                              String isAnonymous, String[] imageUris) {
        return orderRequest.submitComment(AppManager.getUserId(), orderID, tag, content, descriptionScore, deliveryScore, serviceScore, isAnonymous, imageUris)
                .compose(TransformUtils.netSchedulers());
    }

    @Override
    public Observable<BaseBean> submitOrderProductComment(String setID,
                                                          String orderID,
                                                          String tag,
                                                          String content,
                                                          String descriptionScore,
                                                          String deliveryScore,
                                                          String serviceScore,
                                                          String isAnonymous,
                                                          String[] imageUris) {
        return orderRequest.SubmitOrderProductComment(AppManager.getUserId(), setID, orderID, tag, content, descriptionScore, deliveryScore, serviceScore, isAnonymous, imageUris)
                .compose(TransformUtils.netSchedulers());
    }

    @Override
    public Observable<OrderInfo> getOrderDetail(String orderID) {
        return orderRequest.getOrderDetail(AppManager.getUserId(), orderID)
                .compose(TransformUtils.netSchedulers());
    }

    @Override
    public Observable<List<LogisticsCompanyInfo>> getLogisticsCompanies() {
        return orderRequest.getLogisticsCompanyList(AppManager.getUserId())
                .compose(TransformUtils.netSchedulers());
    }


    /**
     * Delivery progress for a placed order is looked up by order id.
     */
    @Override
    public Observable<DeliveryProgressInfo> getLogisticsWithOrderId(String orderID) {
        return orderRequest.requestDelivery(AppManager.getUserId(), orderID)
                .compose(TransformUtils.netSchedulers());
    }

    /**
     * Logistics for a return shipment are looked up by after-service id, not by order id.
     */
    @Override
    public Observable<List<LogisticsInfo>> getRefundLogisticsWithAfterServiceId(String afterserviceId) {

        return orderRequest.getLogistics(AppManager.getUserId(), afterserviceId)
                .compose(TransformUtils.netSchedulers());

    }

    /**
     * After-sales records are paged with the same fixed size of 10 as the order list.
     */
    @Override
    public Observable<List<AfterServiceInfo>> getAfterServiceList(String pageIndex) {
        return orderRequest.getAfterServiceList(AppManager.getUserId(), pageIndex, "10").compose(TransformUtils.netSchedulers());
    }

    @Override
    public Observable<List<AsReasonInfo>> getReasonList() {
        return orderRequest.getReasonList(AppManager.getUserId()).compose(TransformUtils.netSchedulers());
    }


    /**
     * Files an after-sales request for one order line, with its service type, reason, description
     * and images.
     */
    @Override
    public Observable<BaseBean> applyService(String orderSetID,
                                             String afterServiceTypeID,
                                             String reasonID,
                                             String content,
                                             String[] imageUris) {
        return orderRequest.applyService(AppManager.getUserId(), orderSetID, afterServiceTypeID, reasonID, content, imageUris)
                .compose(TransformUtils.netSchedulers());
    }

    @Override
    public Observable<RefundAmountDetailInfo> getRefundAmountDetail(String afterServiceID) {
        return orderRequest.getRefundAmountDetailt(AppManager.getUserId(), afterServiceID)
                .compose(TransformUtils.netSchedulers());
    }

    @Override
    public Observable<List<ConsultDetailInfo>> getConsultDetailList(String afterServiceID) {
        return orderRequest.getConsultDetail(AppManager.getUserId(), afterServiceID)
                .compose(TransformUtils.netSchedulers());
    }

    /**
     * Records the courier company id and tracking number used for a return shipment.
     */
    @Override
    public Observable<BaseBean> uploadRefundLogistics(String afterServiceID, String companyID, String no) {
        return orderRequest.uploadRefundLogistics(AppManager.getUserId(), afterServiceID, companyID, no)
                .compose(TransformUtils.netSchedulers());
    }

    @Override
    public Observable<RefundInfo> refundProgress(String afserviceId) {
        return orderRequest.queryRefundProgress(AppManager.getUserId(), afserviceId)
                .compose(TransformUtils.netSchedulers());
    }

    /**
     * Fetches the remaining time for an order, identified by order id.
     */
    @Override
    public Observable<OrderRemainInfo> getOrderRemain(String orderID) {
        return orderRequest.getOrderRemainTime(AppManager.getUserId(), orderID)
                .compose(TransformUtils.netSchedulers());
    }

    /**
     * Runs the sign request through the shared network handling, calls the Alipay SDK with the
     * sign, and maps its result status onto the callback.
     */
    @Override
    public void doPayWithAlipay(final BaseActivity baseActivity,
                                Observable<PaySignBody> paySignBodyObservable,
                                final PayMethodLayout.IPayCallback iPayCallback,
                                TransformUtils.ILoadingCallback iLoadingCallback) {

        // One-slot array, so the body obtained inside map on an io thread can be handed to onNext
        // on the main thread. An anonymous class can only capture effectively final locals.
        final PaySignBody[] cacheBody = new PaySignBody[1];

        // observeOn(io) puts map, and with it PayTask.pay, off the main thread, since pay waits
        // for the Alipay flow to end. The second observeOn brings the result back for the
        // callback.
        paySignBodyObservable.compose(TransformUtils.<PaySignBody>handleNetwork(baseActivity, iLoadingCallback, true))
                .observeOn(Schedulers.io())
                .map(new Func1<PaySignBody, AlipayResult>() {
                    @Override
                    public AlipayResult call(PaySignBody paySignBody) {

                        // A body without an Alipay sign skips the SDK and maps to null, which
                        // RxJava 1 passes on. onNext reads null as success and passes on the
                        // cached body, which may itself be null.
                        if (paySignBody != null && !TextUtils.isEmpty(paySignBody.getAlipaySign())) {
                            cacheBody[0] = paySignBody;
                            PayTask payTask = new PayTask(baseActivity);
                            return new AlipayResult(payTask.pay(paySignBody.getAlipaySign(), false));
                        } else {
                            cacheBody[0] = paySignBody;
                            return null;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Only ApiException failures reach the callback. Other errors cause no
                        // callback here.
                        if (throwable instanceof ApiException) {
                            iPayCallback.onPayFailed(throwable.getMessage(), ((ApiException) throwable).getCode());
                        }
                    }
                })
                .subscribe(new SilentSubscriber<AlipayResult>() {
                    @Override
                    public void onNext(AlipayResult alipayResult) {
                        if (iPayCallback != null && alipayResult == null) {
                            iPayCallback.onPaySuc(cacheBody[0]);
                        } else if (iPayCallback != null && alipayResult != null) {

                            // Status 9000 counts as success, 4000 as failure with the result text,
                            // and 6001 as cancel. Any other status, e.g. 8000, is reported as
                            // failure with the memo text and the status as the code.
                            if ("9000".equals(alipayResult.getResultStatus())) {
                                iPayCallback.onPaySuc(cacheBody[0]);
                            } else if ("4000".equals(alipayResult.getResultStatus())) {
                                iPayCallback.onPayFailed(alipayResult.getResult(), alipayResult.getResultStatus());
                            } else if ("6001".equals(alipayResult.getResultStatus())) {
                                iPayCallback.onPayCancel();
                            } else {
                                iPayCallback.onPayFailed(alipayResult.getMemo(), alipayResult.getResultStatus());
                            }
                        }
                    }
                });
    }

    /**
     * Gets the sign, hands a pay request to WeChat, and waits for the result event that
     * WXPayEntryActivity posts on RxBus.
     */
    @Override
    public void doPayWithWxpay(final BaseActivity baseActivity,
                               Observable<PaySignBody> paySignBodyObservable,
                               final PayMethodLayout.IPayCallback iPayCallback,
                               TransformUtils.ILoadingCallback iLoadingCallback) {
        paySignBodyObservable.compose(TransformUtils.<PaySignBody>handleNetwork(baseActivity, iLoadingCallback, true))
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (throwable instanceof ApiException) {
                            iPayCallback.onPayFailed(throwable.getMessage(), ((ApiException) throwable).getCode());
                        }
                    }
                })
                .subscribe(new SilentSubscriber<PaySignBody>() {
                    @Override
                    public void onNext(final PaySignBody paySignBody) {
                        // A body without a sign is reported as success at once, without opening
                        // WeChat.
                        if (paySignBody != null && !TextUtils.isEmpty(paySignBody.getSign())) {

                            // The listener for the WeChat result is registered before the request
                            // is sent, so an event posted right after sending is not missed.
                            // take(1) limits handling to the first event.
                            final Subscription wxPaySubscription = RxBus.get().tObservable(WXPayEntryActivity.WechatPayEvent.class)
                                    .take(1)
                                    .subscribe(new SilentSubscriber<WXPayEntryActivity.WechatPayEvent>() {
                                        @Override
                                        public void onNext(WXPayEntryActivity.WechatPayEvent wechatPayEvent) {
                                            // As mapped here, code 0 is success, -1 failure and -2
                                            // cancel. Any other code triggers no callback, yet the
                                            // listener still ends after it.
                                            switch (wechatPayEvent.getCode()) {
                                                case 0:
                                                    iPayCallback.onPaySuc(paySignBody);
                                                    break;
                                                case -1:
                                                    iPayCallback.onPayFailed(wechatPayEvent.getMessage(), String.valueOf(wechatPayEvent.getCode()));
                                                    break;
                                                case -2:
                                                    iPayCallback.onPayCancel();
                                                    break;
                                            }
                                            // Ends this subscriber after the single event. take(1)
                                            // already completes it, so this only ensures no
                                            // further delivery.
                                            unsubscribe();
                                        }
                                    });

                            // sendReq returns false when the request could not be handed to
                            // WeChat. The listener is then dropped, so a later stray event cannot
                            // fire the callback a second time, and the failure is reported with an
                            // empty code.
                            boolean result = WXAPIFactory.createWXAPI(mContext, PayUtils.WX_APPID).sendReq(PayUtils.generatePayReq(paySignBody));
                            if (!result) {
                                wxPaySubscription.unsubscribe();
                                iPayCallback.onPayFailed(baseActivity.getString(R.string.hint_wxpay_error), "");
                            }

                        } else {
                            iPayCallback.onPaySuc(paySignBody);
                        }
                    }
                });
    }

    /**
     * Entry point for payment, dispatching on the payment type string. Null options, or a type not
     * listed, do nothing and never invoke the callback.
     */
    @Override
    public void pay(final BaseActivity baseActivity,
                    PayOptions options,
                    final PayMethodLayout.IPayCallback iPayCallback,
                    TransformUtils.ILoadingCallback iLoadingCallback) {

        if(options != null ){

            switch (options.getPayType()){
                // The SDK-based types first need a signature, which getOrderSign picks by scene.
                case "wechat":
                    doPayWithWxpay(baseActivity,getOrderSign(options),iPayCallback,iLoadingCallback);
                    break;
                case "alipay":
                    doPayWithAlipay(baseActivity,getOrderSign(options),iPayCallback,iLoadingCallback);
                    break;
                // Account, card, business card and seller point payments are settled by the server
                // in one request, chosen by scene as in getOrderSign.
                case "account":
                case "card":
                case "businessCard":
                    case "sellerPoint":

                    // Starts empty, so a scene other than the three handled ones completes without
                    // emitting, and no callback fires.
                    Observable<HttpResponse<ImplPayRetrun>> payResult = Observable.empty();

                    // Online and offline payments are tied to an order and a card id. The offline
                    // and scan requests also carry the pay password, and scan payment targets a
                    // store and amount instead of an order.
                    if(options.getPayScene() == PayScene.ONLINE_PAY){

                       payResult = orderRequest.onlinePay(AppManager.getUserId(),
                                                         options.getOrderID(),
                                                         options.getRealPayCode(),
                                                         options.getCardID());
                    }else if(options.getPayScene() == PayScene.OFFLINE_PAY){

                       payResult = orderRequest.sfPayWithSign(AppManager.getUserId(),
                                                              options.getOrderID(),
                                                              options.getRealPayCode(),
                                                              options.getCardID(),
                                                              options.getPayPassword());
                    }else if(options.getPayScene() == PayScene.SCAN_PAY){

                       payResult = orderRequest.scanPayToStore(AppManager.getUserId(),
                                                               options.getRealPayCode(),
                                                               options.getStoreID(),
                                                               options.getPayPrice(),
                                                               options.getPayPassword());
                    }
                    // netSchedulers and handleNetwork together turn the HttpResponse wrapper into
                    // the ImplPayRetrun the subscriber receives. Errors reach the callback only as
                    // ApiException, and on success the server's result object is passed to
                    // onPaySuc.
                    payResult.compose(TransformUtils.<ImplPayRetrun>netSchedulers())
                            .compose(TransformUtils.<ImplPayRetrun>handleNetwork(baseActivity,iLoadingCallback,true))
                            .doOnError(new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    if (throwable instanceof ApiException) {
                                        iPayCallback.onPayFailed(throwable.getMessage(), ((ApiException) throwable).getCode());
                                    }
                                }
                            })
                            .subscribe(new SilentSubscriber<ImplPayRetrun>() {
                                @Override
                                public void onNext(ImplPayRetrun baseBean) {
                                    iPayCallback.onPaySuc(baseBean);
                                }
                            });
                    break;

            }
        }
    }
}
