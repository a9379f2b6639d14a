/*
 * Declares the order, after-sale, review and payment calls for Retrofit. Each method posts
 * form-encoded fields to an index.php route named by the url query parameter and returns an RxJava
 * Observable of a parsed HttpResponse. The checkout queries getDeliveryMode, getInvoiceCost,
 * getIntegralEnable and getOrderInternal send the same cartID field that createOrder and
 * createOrderNew use. On the payment side, signing calls such as getOnlineOrderSign and
 * getScanPaySign sit beside pay calls such as onlinePay and scanPayToStore. Four payment calls add
 * a fixed RSA_ENCRYPT_KEY header that the other calls do not send.
 */
package com.prideto.mall.android.data.network;

import com.prideto.mall.android.base.BaseBean;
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
import com.prideto.mall.android.bean.data.OrderInfo;
import com.prideto.mall.android.bean.data.OrderRemainInfo;
import com.prideto.mall.android.bean.data.RefundAmountDetailInfo;
import com.prideto.mall.android.bean.data.RefundInfo;
import com.prideto.mall.android.bean.data.ShipInfo;
import com.prideto.mall.android.function.order.bean.OnPayPasswordInfo;
import com.prideto.mall.android.function.order.bean.PaySignBody;
import com.prideto.mall.android.function.pay.bean.ImplPayRetrun;
import com.prideto.mall.common.network.response.HttpResponse;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import rx.Observable;

public interface OrderRequest {

    /**
     * 微信支付：wxpay
     * 支付宝支付：alipay
     */
     String PAYTYPE_WX = "wxpay";
     /**
      * Either string can be passed unchanged to the String payType field of getOnlineOrderSign,
      * onlinePay, getOfflineOrderSignWithSigned, scanPayToStore or sfPayWithSign; onlinePay called
      * with PAYTYPE_ALI posts payType=alipay. Of these calls, getOfflineOrderSignWithSigned,
      * scanPayToStore and sfPayWithSign also carry payPassword, while onlinePay and
      * getOnlineOrderSign do not. onPayPassword is the call that asks whether a password is
      * required.
      */
     String PAYTYPE_ALI = "alipay";
    // 0:预存款 1:E卡 2:VIP预存款 3:商家积分
    String PAY_CODE_BALANCE = "0";
    /**
     * Held as Strings, so each code can go into a String form field without conversion.
     */
    String PAY_CODE_COM_CARD = "1";
    String PAY_CODE_VIP = "2";
    String PAY_CODE_SELLER_POINT = "3";

    /**
     * The after-sale types are ints, while applyService takes afterServiceTypeNum as a String, so
     * the caller converts first: String.valueOf(AS_EXCHANGE_GOOD) gives "2", and the form sends
     * afterServiceTypeNum=2. The values 1, 2 and 3 line up with the types listed in applyService's
     * javadoc.
     */
    int AS_REFUND_REGOOD = 1;
    int AS_EXCHANGE_GOOD = 2;
    int AS_REFUND_ONLY = 3;
    /**
     * AS_REPAIR takes 0, so the four after-sale constants span 0 to 3, while applyService's
     * javadoc lists only 1, 2 and 3.
     */
    int AS_REPAIR = 0;


    /**
     * Sends the cart lines in cartID together with the address, delivery mode, the invoice fields
     * invoiceInfo, invoiceClass and invoiceType, remarks, redPaperID, identity and mobile, and
     * answers with OrderInfo. createOrderNew posts to a separate route. In place of the three
     * invoice fields and mobile, it sends selfDate, selfPoint, shoppingCardID, integral, a single
     * invoiceList and payPassword, so the two calls do not match field for field.
     */
    @POST("app_api/index.php?url=/v4/order/createOrder")
    @FormUrlEncoded
    Observable<HttpResponse<OrderInfo>> createOrder(@Field("userID") String userID,
                                                    @Field("addressID") String address,
                                                    @Field("cartID") String goodsId,
                                                    @Field("deliveryModeID") String shipModeId,
                                                    @Field("invoiceInfo") String invoice,
                                                    @Field("invoiceClass") String invoiceRegular,
                                                    @Field("remarks") String beizhu,
                                                    @Field("redPaperID") String redCouponId,
                                                    @Field("identity") String identityInfo,
                                                    @Field("invoiceType") String invoiceType,
                                                    @Field("mobile") String mobile);

    /**
     * @param userID
     * @param address
     * @param goodsId
     * @param shipModeId
     * @param selfDate     自提日期
     * @param selfPoint    自提点
     * @param beizhu
     * @param redCouponId  red pager id
     * @param lijianCardId
     * @param integration  是否使用积分
     * @param identityInfo
     * @param invoiceJson
     * @param psd          支付密码
     * @return
     */
    @POST("app_api/index.php?url=/v4/order/createOrder_new")
    @FormUrlEncoded
    Observable<HttpResponse<OrderInfo>> createOrderNew(@Field("userID") String userID,
                                                       @Field("addressID") String address,
                                                       @Field("cartID") String goodsId,
                                                       @Field("deliveryModeID") String shipModeId,
                                                       @Field("selfDate") String selfDate,
                                                       @Field("selfPoint") String selfPoint,
                                                       @Field("remarks") String beizhu,
                                                       @Field("redPaperID") String redCouponId,
                                                       @Field("shoppingCardID") String lijianCardId,
                                                       @Field("integral") String integration,
                                                       @Field("identity") String identityInfo,
                                                       @Field("invoiceList") String invoiceJson,
                                                       @Field("payPassword") String psd
    );

    /**
     * 获取物流公司列表
     *
     * @param token
     * @return
     */
    @POST("app_api/index.php?url=/v4/order/getLogisticsCompanyList")
    @FormUrlEncoded
    Observable<HttpResponse<List<LogisticsCompanyInfo>>> getLogisticsCompanyList(@Field("userID") String token);

    /**
     * 往售后单中填写物流信息
     *
     * @param userID
     * @param afterServiceID
     * @param companyID      物流公司编号
     * @param logisticsID    物流单号
     * @return
     */
    @POST("app_api/index.php?url=/v4/order/uploadRefundLogistics")
    @FormUrlEncoded
    Observable<HttpResponse<BaseBean>> uploadRefundLogistics(@Field("userID") String userID,
                                                             @Field("afterServiceID") String afterServiceID,
                                                             @Field("companyID") String companyID,
                                                             @Field("logisticsID") String logisticsID);


    /**
     * 申请售后订单
     *
     * @param userID
     * @param recID
     * @param afterServiceTypeNum 售后类型 1.退货退款 2.换货 3仅退款
     * @param refundReason        退换货原因
     * @param refundRemark        退货备注信息
     * @param imagePath
     * @return
     */
    @POST("app_api/index.php?url=/v4/order/applyAfterService")
    @FormUrlEncoded
    Observable<HttpResponse<BaseBean>> applyService(@Field("userID") String userID,
                                                    @Field("recID") String recID,
                                                    @Field("afterServiceTypeNum") String afterServiceTypeNum,
                                                    @Field("refundReason") String refundReason,
                                                    @Field("refundRemark") String refundRemark,
                                                    @Field("imagePath[]") String[] imagePath);


    /**
     * 获取退款金额详情
     *
     * @param token
     * @param recID
     * @return
     */
    @POST("app_api/index.php?url=/v4/order/refundAmountDetail")
    @FormUrlEncoded
    Observable<HttpResponse<RefundAmountDetailInfo>> getRefundAmountDetailt(@Field("userID") String token,
                                                                            @Field("afterServiceID") String recID);

    /**
     * 申请售后刷新售后单列表
     *
     * @param token
     * @param pageNum
     * @param pageSize
     * @return
     */
    @POST("app_api/index.php?url=/v4/order/getAfterServiceList")
    @FormUrlEncoded
    Observable<HttpResponse<List<AfterServiceInfo>>> getAfterServiceList(@Field("userID") String token,
                                                                         @Field("pageNum") String pageNum,
                                                                         @Field("pageSize") String pageSize);

    /**
     * 查询退款进度
     *
     * @param token
     * @param afterServiceID
     * @return
     */
    @POST("app_api/index.php?url=/v4/order/refundAmountProgress")
    @FormUrlEncoded
    Observable<HttpResponse<RefundInfo>> queryRefundProgress(@Field("userID") String token,
                                                             @Field("afterServiceID") String afterServiceID);

    /**
     * 查看协商详情
     *
     * @param token
     * @param afterServiceID
     * @return
     */
    @POST("app_api/index.php?url=/v4/order/consultDetail")
    @FormUrlEncoded
    Observable<HttpResponse<List<ConsultDetailInfo>>> getConsultDetail(@Field("userID") String token,
                                                                       @Field("afterServiceID") String afterServiceID);

    /**
     * 查询物流
     *
     * @param userID
     * @param afterSerciceNum
     * @return
     */
    @POST("app_api/index.php?url=/v4/order/refundShipping")
    @FormUrlEncoded
    Observable<HttpResponse<List<LogisticsInfo>>> getLogistics(@Field("userID") String userID,
                                                               @Field("afterServiceID") String afterSerciceNum);

    /**
     * 获取退换货理由列表
     *
     * @param token
     * @return
     */
    @POST("app_api/index.php?url=/v4/order/getRefundReasonList")
    @FormUrlEncoded
    Observable<HttpResponse<List<AsReasonInfo>>> getReasonList(@Field("userID") String token);

    /**
     * 获取订单列表
     *
     * @param userid
     * @param orderType 1.全部 2.待付款 3.待发货 4.待收货 5.已完成 6.待评价
     * @param pageNum   分页页数（第一页开始）
     * @param pageSize  每页显示条数
     * @return
     */
    @POST("app_api/index.php?url=/v4/order/getMyOrderList")
    @FormUrlEncoded
    Observable<HttpResponse<List<OrderInfo>>> getOrderList(@Field("userID") String userid,
                                                           @Field("orderType") String orderType,
                                                           @Field("pageNum") String pageNum,
                                                           @Field("pageSize") String pageSize);

    /**
     * //根据订单号获取支付签名
     *
     * @param orderSN
     * @param paytype
     * @param userid
     * @return
     */
    @POST("app_api/index.php?url=/v4/order/signOrder")
    @FormUrlEncoded
    Observable<HttpResponse<PaySignBody>> getOnlineOrderSign(@Field("orderSN") String orderSN,
                                                             @Field("payType") String paytype,
                                                             @Field("userID") String userid);

    /**
     * //订单支付
     * 微信支付：wxpay
     * 支付宝支付：alipay
     *
     * @param userid
     * @param orderID
     * @param payType
     * @param cardID
     * @return
     */
    @POST("app_api/index.php?url=/v4/order/orderPay")
    @FormUrlEncoded
    Observable<HttpResponse<ImplPayRetrun>> onlinePay(@Field("userID") String userid,
                                                      @Field("orderID") String orderID,
                                                      @Field("payType") String payType,
                                                      @Field("cardID") String cardID);

    /**
     * 查询支付是否需要输入支付密码
     *
     * @param userid
     * @param online      1=在线支付 2=线下掏小票支付
     * @param orderAmount
     * @return
     */
    @POST("app_api/index.php?url=/v4/order/getPayPasswordStatus")
    @FormUrlEncoded
    Observable<HttpResponse<OnPayPasswordInfo>> onPayPassword(@Field("userID") String userid,
                                                              @Field("online") String online,
                                                              @Field("orderAmount") String orderAmount);

    /**
     * //确认收货
     *
     * @param userid
     * @param orderID
     * @return
     */
    @POST("app_api/index.php?url=/v4/order/orderConfirm")
    @FormUrlEncoded
    Observable<HttpResponse<BaseBean>> confirmOrder(@Field("userID") String userid,
                                                    @Field("orderID") String orderID);

    /**
     * //删除订单
     *
     * @param userid
     * @param orderID
     * @return
     */
    @POST("app_api/index.php?url=/v4/order/orderDelete")
    @FormUrlEncoded
    Observable<HttpResponse<BaseBean>> deleteOrder(@Field("userID") String userid,
                                                   @Field("orderID") String orderID);

    /**
     * 获取订单详情
     *
     * @param userid
     * @param orderID
     * @return
     */
    @POST("app_api/index.php?url=/v4/order/orderDetail")
    @FormUrlEncoded
    Observable<HttpResponse<OrderInfo>> getOrderDetail(@Field("userID") String userid,
                                                       @Field("orderID") String orderID);

    /**
     * //是否可以余额支付
     *
     * @param userid
     * @param orderID
     * @return
     */
    @POST("app_api/index.php?url=/v4/order/checkBalancePay")
    @FormUrlEncoded
    Observable<HttpResponse<BalanceInfo>> canBalancePay(@Field("userID") String userid,
                                                        @Field("orderID") String orderID);

    /**
     * 查询是否可以使用积分
     *
     * @param userid
     * @param price
     * @param goodId
     * @return
     */
    @POST("app_api/index.php?url=/v4/order/enableIntegration")
    @FormUrlEncoded
    Observable<HttpResponse<IntegralUseStateResp>> getIntegralEnable(@Field("userID") String userid,
                                                                     @Field("totalPrice") String price,
                                                                     @Field("cartID") String goodId);

    /**
     * 提交订单评价
     *
     * @param userid
     * @param orderID
     * @param contentStr 评价内容
     * @param mark
     * @param goodMark   商品描述 differentPoint
     * @param serviceMark   物流评分
     * @param expressMark   服务评分
     * @param isannonymousN 是否匿名 1.匿名 2不匿名
     * @param imagePath     图片以数组形式传递
     * @return
     */
    @POST("app_api/index.php?url=/v4/order/orderEvaluate")
    @FormUrlEncoded
    Observable<HttpResponse<BaseBean>> submitComment(@Field("userID") String userid,
                                                     @Field("orderID") String orderID,
                                                     @Field("evaluateContent") String contentStr,
                                                     @Field("evaluateType") String mark,
                                                     @Field("descriptionScore") String goodMark,
                                                     @Field("deliveryScore") String serviceMark,
                                                     @Field("serviceScore") String expressMark,
                                                     @Field("isAnonymous") String isannonymousN,
                                                     @Field("imagePath[]") String[] imagePath);

    /**
     * //提交商品评价
     *
     * @param userID
     * @param recID
     * @param productId     商品id
     * @param contentStr    评价内容
     * @param mark          评级
     * @param differentMark 与描述相符
     * @param serviceMark   物流评分
     * @param expressMark   服务评分
     * @param isannonymousN 是否匿名
     * @param imagePath     图片以数组形式传递
     * @return
     */
    @POST("app_api/index.php?url=/v4/order/orderProductEvaluate")
    @FormUrlEncoded
    Observable<HttpResponse<BaseBean>> SubmitOrderProductComment(@Field("userID") String userID,
                                                                 @Field("orderID") String recID,
                                                                 @Field("productID") String productId,
                                                                 @Field("evaluateContent") String contentStr,
                                                                 @Field("evaluateType") String mark,
                                                                 @Field("descriptionScore") String differentMark,
                                                                 @Field("deliveryScore") String serviceMark,
                                                                 @Field("serviceScore") String expressMark,
                                                                 @Field("isAnonymous") String isannonymousN,
                                                                 @Field("imagePath[]") String[] imagePath);

    /**
     * //获取订单的身份
     *
     * @param userid
     * @param orderID
     * @return
     */
    @POST("app_api/index.php?url=/v4/getIdentityInfo")
    @FormUrlEncoded
    Observable<HttpResponse<IdentityInfo>> getIdentityInfo(@Field("userID") String userid,
                                                           @Field("orderID") String orderID);

    /**
     * 获取发票服务费用
     *
     * @param userID
     * @param cartID
     * @return
     */
    @POST("app_api/index.php?url=/v4/order/getInvoiceCost")
    @FormUrlEncoded
    Observable<HttpResponse<List<InvoiceInfo>>> getInvoiceCost(@Field("userID") String userID,
                                                               @Field("cartID") String cartID);

    /**
     * 获取配送方式
     * @param userID
     * @param cartID
     * @param addressID
     * @return
     */
    @POST("app_api/index.php?url=/v4/order/getDeliveryMode")
    @FormUrlEncoded
    Observable<HttpResponse<List<ShipInfo>>>getDeliveryMode(@Field("userID") String userID,
                                                            @Field("cartID") String cartID,
                                                            @Field("addressID") String addressID);

    /**
     * Posts the same userID, addressID, cartID, deliveryModeID, redPaperID, integral and
     * invoiceList fields that createOrderNew uses, without selfDate, selfPoint, remarks,
     * shoppingCardID, identity or payPassword, and answers with OrderInfo. Arguments bind by
     * position to the annotated names: cardID goes out as cartID, internalId as integral and
     * integralList as invoiceList. A caller who passes values in createOrderNew's field order
     * therefore fills the same fields here.
     */
    @POST("app_api/index.php?url=/v4/order/getOrderIntegral")
    @FormUrlEncoded
    Observable<HttpResponse<OrderInfo>>getOrderInternal(@Field("userID") String userID,
                                                        @Field("addressID") String addressID,
                                                        @Field("cartID") String cardID,
                                                        @Field("deliveryModeID") String deliveryModeID,
                                                        @Field("redPaperID") String redPaperID,
                                                        @Field("integral") String internalId,
                                                        @Field("invoiceList") String integralList);

    /**
     * //获取订单剩余支付时间
     *
     * @param userID  用户id
     * @param orderID 订单id
     * @return
     */
    @POST("app_api/index.php?url=/v4/order/getOrderRemainTime")
    @FormUrlEncoded
    Observable<HttpResponse<OrderRemainInfo>> getOrderRemainTime(@Field("userID") String userID,
                                                                 @Field("orderID") String orderID);


    /**
     * //订单延期
     *
     * @param userid
     * @param orderID
     * @return
     */
    @POST("app_api/index.php?url=/v4/order/orderExtend")
    @FormUrlEncoded
    Observable<HttpResponse<BaseBean>> extendOrder(@Field("userID") String userid,
                                                   @Field("orderID") String orderID);


    /**
     * 提醒发货
     * @param userid
     * @param orderID
     * @return
     */
    @POST("app_api/index.php?url=/v4/order/remindSend")
    @FormUrlEncoded
    Observable<HttpResponse<BaseBean>> remindSend(@Field("userID") String userid,
                                                  @Field("orderID") String orderID);


    /**
     * 获取过境物流和配送物流
     * @param userId
     * @param orderId
     * @return
     */
    @POST("app_api/index.php?url=/v4/getDeliveryProgress")
    @FormUrlEncoded
    Observable<HttpResponse<DeliveryProgressInfo>> requestDelivery(@Field("userID") String userId,
                                                                   @Field("orderID") String orderId);

    /**
     * 上传身份证审核所需信息
     * @param userId
     * @param orderId
     * @param userName
     * @param idCard
     * @param practicableDate
     * @param deadLineDate
     * @param imgs
     * @return
     */
    @POST("app_api/index.php?url=/v4/uploadIdentityCard")
    @FormUrlEncoded
    Observable<HttpResponse<BaseBean>> upLoadIdentityCard(@Field("userID") String userId,
                                                          @Field("orderID") String orderId,
                                                          @Field("name") String userName,
                                                          @Field("identityCard") String idCard,
                                                          @Field("validStartDate") String practicableDate,
                                                          @Field("validEndDate") String deadLineDate,
                                                          @Field("imagePath[]") List<String> imgs);


    /**
     * 店内交易-- 获取签名参数
     * @param signPara
     * @return
     */
    @POST("app_api/index.php?url=/v4/order/scanShopSignOrder")
    @FormUrlEncoded
    @Headers("RSA_ENCRYPT_KEY:rsa_encrypt")
    Observable<HttpResponse<PaySignBody>> getScanPaySign(@FieldMap Map<String, String> signPara);


    /**
     * 高佣订单  --获取RSA签名参数
     * @param userId
     * @param payType
     * @param orderId
     * @param payPwd
     * @return
     */
    @POST("app_api/index.php?url=/v4/sfjpay/sfSignOrder")
    @Headers("RSA_ENCRYPT_KEY:rsa_encrypt")
    @FormUrlEncoded
    Observable<HttpResponse<PaySignBody>> getOfflineOrderSignWithSigned(@Field("userID") String userId,
                                                                        @Field("payType") String payType,
                                                                        @Field("orderSN") String orderId,
                                                                        @Field("payPassword") String payPwd);


    /**
     * 店内交易--支付
     *
     * @param userId
     * @param paytype
     * @param shopid
     * @param orderPrice
     * @param payPwd
     * @return
     */
    @POST("app_api/index.php?url=/v4/order/scanShopPay")
    @FormUrlEncoded
    @Headers("RSA_ENCRYPT_KEY:rsa_encrypt")
    Observable<HttpResponse<ImplPayRetrun>> scanPayToStore(@Field("userID") String userId,
                                                           @Field("payType") String paytype,
                                                           @Field("shopID") String shopid,
                                                           @Field("payPrice") String orderPrice,
                                                           @Field("payPassword") String payPwd);

    /**
     * 高佣订单
     *
     * @param userid
     * @param orderID
     * @param payType
     * @param cardID
     * @param psd
     * @return
     */
    @POST("app_api/index.php?url=/v4/sfjpay/sfOrderPay")
    @FormUrlEncoded
    @Headers("RSA_ENCRYPT_KEY:rsa_encrypt")
    Observable<HttpResponse<ImplPayRetrun>> sfPayWithSign(@Field("userID") String userid,
                                                          @Field("orderID") String orderID,
                                                          @Field("payType") String payType,
                                                          @Field("cardID") String cardID,
                                                          @Field("payPassword") String psd);


}
