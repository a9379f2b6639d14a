/*
 * Declares the order-side service: building and creating orders, order lists and details, delivery
 * tracking, comments, invoices, cart price changes, after-sale refunds and return logistics,
 * ID-card upload, and payment. Each query or action returns an rx Observable of a response bean,
 * except the payment entry points, which return void and report through a
 * PayMethodLayout.IPayCallback plus a TransformUtils.ILoadingCallback. getOrderSign emits the same
 * PaySignBody type that doPayWithWxpay and doPayWithAlipay take as an Observable, so its result
 * can be handed straight to either. As a BaseService it inherits the string flags ENABLE "1" and
 * UNABLE "0", and SClient.init registers its implementation under OrderService.class.
 */
package com.prideto.mall.android.data.service;

import com.prideto.mall.android.base.BaseBean;
import com.prideto.mall.android.base.activity.BaseActivity;
import com.prideto.mall.android.bean.data.AfterServiceInfo;
import com.prideto.mall.android.bean.data.AsReasonInfo;
import com.prideto.mall.android.bean.data.ConsultDetailInfo;
import com.prideto.mall.android.bean.data.DeliveryProgressInfo;
import com.prideto.mall.android.bean.data.IdentityInfo;
import com.prideto.mall.android.bean.data.IntegralUseStateResp;
import com.prideto.mall.android.bean.data.InvoiceInfo;
import com.prideto.mall.android.bean.data.LogisticsCompanyInfo;
import com.prideto.mall.android.bean.data.LogisticsInfo;
import com.prideto.mall.android.bean.data.OrderInfo;
import com.prideto.mall.android.bean.data.OrderRemainInfo;
import com.prideto.mall.android.bean.data.RefundAmountDetailInfo;
import com.prideto.mall.android.bean.data.RefundInfo;
import com.prideto.mall.android.bean.data.ShopcartInfo;
import com.prideto.mall.android.function.order.bean.GeneratOrderData;
import com.prideto.mall.android.function.order.bean.OnPayPasswordInfo;
import com.prideto.mall.android.function.order.bean.PaySignBody;
import com.prideto.mall.android.function.pay.bean.PayOptions;
import com.prideto.mall.android.function.pay.widget.PayMethodLayout;
import com.prideto.mall.android.function.product.bean.DynamicPriceBean;
import com.prideto.mall.android.utils.TransformUtils;

import java.util.List;

import rx.Observable;

/**
 * order 相关接口
 */
public interface OrderService extends BaseService {


    /**
     * Takes the same GeneratOrderData and isSelect flag as createOrder, but no invoice, and emits
     * an OrderInfo without the invoice JSON that createOrder also sends.
     */
    Observable<OrderInfo> getOrderIntegral(GeneratOrderData data, boolean isSelect);

    /**
     * The invoice travels as a single pre-serialised JSON string rather than an InvoiceInfo, so
     * the caller must build that JSON itself; the other two arguments match getOrderIntegral.
     */
    Observable<OrderInfo> createOrder(GeneratOrderData data, boolean isSelect, String invoiceJson);

    //查询用户的订单 列表
    Observable<List<OrderInfo>> getOrderList(String status, String cpn);


    //获取订单详情信息
    Observable<OrderInfo> getOrderDetail(String orderId);

    //获取物流 进度信息
    Observable<DeliveryProgressInfo> getLogisticsWithOrderId(String orderId);

    //删除订单
    Observable<BaseBean> deleteOrder(String orderId);

    //订单提醒发货
    Observable<BaseBean> remindDelivery(String orderId);

    //确认收货 确认订单
    Observable<BaseBean> confirmOrder(String orderId);


    //提交评论信息
    Observable<BaseBean> submitComment(String storeJson, //店铺评论信息
                                       String productJson,//商品评价信息,json 格式
                                       String products,//json 格式
                                       String unAnonymous,
                                       String orderId,
                                       String unUse,
                                       String storeId,
                                       String[] files);


    /**
     * Carries one productId and skuId pair per call, while submitComment sends store and product
     * data together as JSON strings; images go as a String array in both.
     */
    Observable<BaseBean> submitOrderProductComment(String unUse, //仅独立build 使用
                                                   String unUse2,//仅独立build 使用
                                                   String unAnonymous,//是否匿名 1:是 0:否,
                                                   String orderId,//订单号码
                                                   String content,//追评内容,
                                                   String productId,//商品Id
                                                   String skuId,//规格id
                                                   String storeId,
                                                   String[] files);//评论时上传的图片

    //查询订单是否能开具发票
    Observable<BaseBean> getShipInfo(String addressId, String skuId, List<ShopcartInfo> list);

    //获取用户的积分状态
    Observable<IntegralUseStateResp> getIntegralUseState(float integral, String totalMoney);


    //获取订单可以选择的 开票信息
    Observable<List<InvoiceInfo>> getOrderInvoice(String storeId);


    /**
     * The count is passed as a String, not a number, and the reply is a DynamicPriceBean, the same
     * type that changeCartProductDescription and ProductService.getPriceWithProperty emit.
     */
    Observable<DynamicPriceBean> changeCartProductCnt(String storeId, String cnt);

    /**
     * Emits the same DynamicPriceBean as changeCartProductCnt, so screens can treat a quantity
     * change and a spec change alike.
     */
    Observable<DynamicPriceBean> changeCartProductDescription(String addressId, String productItem, String skuId);

    //获取退货原因 列表
    Observable<List<AsReasonInfo>> getReasonList();

    //提交售后申请,
    Observable<BaseBean> applyService(String description,//问题描述
                                      String reason,//退货原因编号,
                                      String type,//退货类型 1，3，5，表示退款 退款退货 仅退款
                                      String orderId,
                                      String[] files);//图片


    //查询退款进度
    Observable<RefundInfo> refundProgress(String orderId);

    //获取退货详情 数据
    Observable<RefundAmountDetailInfo> getRefundAmountDetail(String processId);

    //查询退货物流信息
    Observable<List<LogisticsInfo>> getRefundLogisticsWithAfterServiceId(String afterServiceId);

    //上传退货物流信息
    Observable<BaseBean> uploadRefundLogistics(String companyCode,
                                               String courierNumber,
                                               String processId);


    //获取所有的 物流公司
    Observable<List<LogisticsCompanyInfo>> getLogisticsCompanies();


    //上传用户身份证信息
    Observable<BaseBean> uploadIDCard(String idNo, //身份证号码
                                      String positiveImg,//正面
                                      String inverseImg,//反面
                                      String name,//名字
                                      String orderId,
                                      List<String> otherImgs);//其他证明

    //获取用户的身份证信息
    Observable<IdentityInfo> getIDCardInfo(String orderId);

    //追加未付款的订单
    Observable<BaseBean> extendOrder(String orderId);

    /**
     * The cart-origin flag is a String rather than a boolean, so the caller chooses its exact
     * text.
     */
    Observable<OrderRemainInfo> getOrderRemain(String isFromShopcart);

    //一卡通设置支付密码
    Observable<OnPayPasswordInfo> onPayPassword(String password, String code);

    //检查用户账户余额加是否能全额支付订单
    Observable<String> canBalancePay(String orderId);

    //申请服务请求
    Observable<List<AfterServiceInfo>> getAfterServiceList(String orderId);

    /**
     * Returns nothing: the caller learns the outcome only through the IPayCallback, with the
     * ILoadingCallback passed alongside and the BaseActivity as host.
     */
    void pay(BaseActivity activity, PayOptions options, PayMethodLayout.IPayCallback callback, TransformUtils.ILoadingCallback loadingCallback);

    /**
     * Its Observable<PaySignBody> is exactly the argument type doPayWithWxpay and doPayWithAlipay
     * take.
     */
    Observable<PaySignBody> getOrderSign(PayOptions options);

    /**
     * Takes the signing step as an Observable instead of a ready PaySignBody, for example the one
     * getOrderSign returns; like pay, it reports only through the callbacks.
     */
    void doPayWithWxpay(BaseActivity activity, Observable<PaySignBody> observable, PayMethodLayout.IPayCallback callback, TransformUtils.ILoadingCallback loadingCallback);

    /**
     * Same parameter list as doPayWithWxpay, so a caller can switch between the two without
     * changing how it builds the sign Observable or its callbacks.
     */
    void doPayWithAlipay(BaseActivity activity, Observable<PaySignBody> observable, PayMethodLayout.IPayCallback callback, TransformUtils.ILoadingCallback loadingCallback);

    //获取咨询详情列表
    Observable<List<ConsultDetailInfo>> getConsultDetailList(String id);
}
