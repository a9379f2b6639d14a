/*
 * Declares the user-side service: login by third party or password, registration and phone
 * binding, profile and address changes, cart and collection lists, search and browsing history,
 * card and wallet balances and records, recharges, withdrawals, bank and company cards, merchant
 * and manager administration, messages and post-payment sharing. Most calls return an rx
 * Observable of a response bean; the rest return void, and of those the recharge methods report
 * through a PayMethodLayout.IPayCallback. BindMobile and register take the identical
 * eight-argument list, and thirdLoginBind repeats it with code and deviceToken added. SClient.init
 * registers the implementation under UserService.class.
 */
package com.prideto.mall.android.data.service;

import com.prideto.mall.android.base.BaseBean;
import com.prideto.mall.android.base.activity.BaseActivity;
import com.prideto.mall.android.bean.data.AddShopBean;
import com.prideto.mall.android.bean.data.BalanceInfo;
import com.prideto.mall.android.bean.data.BankCardInfo;
import com.prideto.mall.android.bean.data.BindInfo;
import com.prideto.mall.android.bean.data.BusinessManagerInfo;
import com.prideto.mall.android.bean.data.CardChargeInfo;
import com.prideto.mall.android.bean.data.CompanyCardInfo;
import com.prideto.mall.android.bean.data.DataUserPage;
import com.prideto.mall.android.bean.data.FundInfo;
import com.prideto.mall.android.bean.data.ManagerShopsInfo;
import com.prideto.mall.android.bean.data.MessageInfo;
import com.prideto.mall.android.bean.data.OrderInfo;
import com.prideto.mall.android.bean.data.PayPasswordStatusInfo;
import com.prideto.mall.android.bean.data.PayShareInfo;
import com.prideto.mall.android.bean.data.PresentInfo;
import com.prideto.mall.android.bean.data.ProductCommentInfo;
import com.prideto.mall.android.bean.data.ProductInfo;
import com.prideto.mall.android.bean.data.ProvincesAddressInfo;
import com.prideto.mall.android.bean.data.RechargeAdvertisingInfo;
import com.prideto.mall.android.bean.data.RechargeAmountInfo;
import com.prideto.mall.android.bean.data.RechargeHistroyInfo;
import com.prideto.mall.android.bean.data.RecordeInfo;
import com.prideto.mall.android.bean.data.ShopTypeInfo;
import com.prideto.mall.android.bean.data.ShopcartInfo;
import com.prideto.mall.android.bean.data.StoreInfo;
import com.prideto.mall.android.bean.data.UserAddressInfo;
import com.prideto.mall.android.bean.data.UserInfo;
import com.prideto.mall.android.bean.data.VipCardInfo;
import com.prideto.mall.android.bean.data.WithdrawalExamineListInfo;
import com.prideto.mall.android.function.order.bean.PaySignBody;
import com.prideto.mall.android.function.pay.bean.PayCodeInfo;
import com.prideto.mall.android.function.pay.bean.PayMethodInfo;
import com.prideto.mall.android.function.pay.widget.PayMethodLayout;
import com.prideto.mall.android.function.user.bean.MakeOrderUserInfo;

import java.util.List;

import rx.Observable;

/**
 * User 相关接口
 */
public interface UserService extends BaseService {


    //通过第三方登录
    Observable<UserInfo> loginByThirdPart(String openId, String type, String code, String union_id, String gender);

    //退出登录
    Observable<BaseBean> userLoginOut();


    //获取充值 相关的广告数据
    Observable<RechargeAdvertisingInfo> getAdvertisingInfo();

    // 手机号是否绑定  三方绑定
    Observable<BindInfo> checkMobileBind(String mobile);

    //获取用户的订单数据
    Observable<DataUserPage> getUserData();

    //修改 用户的个人信息
    Observable<BaseBean> userInfoModify(String avatar,//头像本地路径url
                                        String[] nickName,//昵称
                                        String realName,//真实姓名
                                        String mobile_phone,//电话号码
                                        String sex,//性别 1： 男    2：女
                                        String signature,//签名
                                        String province,//省
                                        String city,//市
                                        String district);//县

    //通过手机号码 登录
    Observable<UserInfo> loginByPassword(String mobile,//手机号码
                                         String pid);//个人密码（明文）

    //找回密码
    Observable<BaseBean> findPassword(String mobile, String code, String password);

    //查询密码状态
    Observable<PayPasswordStatusInfo> payPasswordStatus();

    //设置支付密码
    Observable<BaseBean> setPayPassword(final String password, String randomCode, String captchar);

    //获取 购物车相关数据
    Observable<List<ShopcartInfo>> getShopcartList(String userId);

    //查询用户的坐标信息,获取收货地址列表
    Observable<List<UserAddressInfo>> getAddressList();

    // 通过 包含 数据对象 批量删除
    Observable<BaseBean> deleteShopcarts(List<ShopcartInfo> beans);

    //从购物车中删除指定的商品
    void deleteFromShopcartWithProduct(ProductInfo beans);

    //获取已收藏商品的详情列表
    Observable<List<ProductInfo>> getProsCollection(String orderby);

    //获取已收藏的店铺列表
    Observable<List<StoreInfo>> getStoreCollection(String orderby);

    //获取点击最多商品
    Observable<List<ProductInfo>> getProsRecently(String orderBy);

    //删除最近流量
    void deleteAllRecently();

    //获取商品的评论
    Observable<ProductCommentInfo> getUserCommentList(String id, String pageCount, String tags, String uuid);

    //获取我的礼品券
    Observable<List<PresentInfo>> getGifts(String id, String et);

    //获取  账户信息 余额 积分 等等
    Observable<VipCardInfo> getCardInfo();

    //获取卡交易的记录
    Observable<List<RecordeInfo>> getCardRecordeList(String cardno, String pageIndex, String pageSize);

    //获取钱包交易的记录
    Observable<List<RecordeInfo>> getWalletRecord(String pageIndex, String pageSize);

    //获取 资金 明细 数据
    Observable<List<FundInfo>> getMyAssetsDetail(String tags, String mark);

    //查询用户的信息（for buildOrder page）
    Observable<MakeOrderUserInfo> getUserInfoByMobile(String mobile);

    //获取账户余额 信息
    Observable<BalanceInfo> getBalance();

    // 查询用户手机验证码 （  参考 descripetion）
    Observable<PayCodeInfo> getPayCode(String code);

    //获取支付方式列表
    Observable<List<PayMethodInfo>> getPayMethods(String orderId);


    //添加用户的实体店信息
    Observable<BaseBean> userAddInfo(String address, String bigImg, String businessLicense, String realName);

    //获取默认地址列表
    Observable<UserAddressInfo> getDefaultAddress();

    //搜索历史记录
    void addSearchHistory(String arr);

    //查询搜索历史记录
    Observable<List<String>> querySearchHistory();

    //清除最近搜索历史
    void clearSearchHistory();

    //获取银行列表
    Observable<List<String>> getBankList();

    //查询 账户的资金
    Observable<RechargeAmountInfo> getRechargeAmountList();

    //充值的卡信息获取
    Observable<CardChargeInfo> chargeCard(String card_num, String slm);

    //查询充值记录(充值卡)
    Observable<List<RechargeHistroyInfo>> getRechargeRecord(String pageCount);

    //电话，气卡， 充值接口
    Observable<OrderInfo> rechargeCallsAndGasCards(String bigPrice, String phone, String pid, String rpid, String code);

    //绑定充值卡接口
    Observable<BaseBean> bindMemberCard(String cardNumber,
                                        String cardPwd);

    //查询账户余额
    Observable<BalanceInfo> getSellerAccountBalance();

    /**
     * Amount and password are both plain Strings; sellerAccountWithdraw takes the same two
     * arguments in the same order, and the interface likewise offers two balance queries,
     * getBalance and getSellerAccountBalance, both emitting BalanceInfo.
     */
    Observable<BaseBean> accountWithDraw(String withdraw, String wdPwd);

    /**
     * Same argument shape as accountWithDraw, so callers must choose between the two by which
     * account they mean, not by what they pass.
     */
    Observable<BaseBean> sellerAccountWithdraw(String withdraw, String wdPwd);

    /**
     * All five card fields are plain Strings passed by position with no bean around them, so
     * swapping two at a call site still compiles; only argument order keeps them matched.
     */
    Observable<BaseBean> bindBankCard(String inInfoCardNum, //银行卡号
                                      String inInfoDescp,//银行名称
                                      String inInfoAddress,//银行卡主姓名
                                      String inInfoPhone,//身份证号
                                      String inInfoType);//银行预留手机号

    //获取收账户列表  只查询个人的
    Observable<List<BankCardInfo>> getBankCards(String type);

    //获取企业收款账户列表
    Observable<List<CompanyCardInfo>> getCompanyCards(String type);

    /**
     * Needs only the card number and bank, fewer fields than bindBankCard; getCompanyCards lists
     * company accounts in the CompanyCardInfo shape.
     */
    Observable<BaseBean> addNewCompanyCard(String cardNumber,
                                           String availableBank);

    /**
     * ftType is the one array argument, so several values can go in one call while every other
     * field is a single String.
     */
    Observable<BaseBean> applyForCard(String cardNum,
                                      String balance,
                                      String inInfoAddress,
                                      String[] ftType,
                                      String inInfoType);

    /**
     * Emits a PaySignBody, the same type OrderService.getOrderSign produces, so the result can go
     * into the same payment path.
     */
    Observable<PaySignBody> sellerMakeOrder(String sign, //商家扫码付款 ftx
                                            String orderAmount,//付款金额
                                            String orderId);//扫描出的支付码;

    /**
     * password and rePwd are sent separately, so the confirmation value reaches the service as is.
     * For the region field, two ids such as 12 and 34 would be sent as the single string "12,34".
     */
    Observable<BaseBean> setBusinessManager(String password,//管理员密码
                                            String realName,//管理员姓名
                                            String rePwd,//确定密码
                                            String mobilePhone,//班级电话
                                            String idcardImg,//管理员身份证正面照
                                            String idcardBackImg,//管理员身份证反面照
                                            String idcard,//身份证号
                                            String userId,//管理员账号,
                                            String inInfoAddress);//地理区域(多个地区id","分开)

    //暂无
    Observable<BaseBean> shopExamine(String shopId, String btn);

    //系统消息
    Observable<List<MessageInfo>> getMessageList(String pageIndex);

    //有无新信息
    Observable<BaseBean> hasReadMsg(String imId);


    //Steam Type passWord Type
    Observable<UserInfo> BindMobile(String stream, String streamType, String password, String unionId, String streamUserName, String headImage, String unionIdCode, String unionIdType);


    //三方注册
    Observable<UserInfo> register(String stream, String streamType, String password, String unionId, String streamUserName, String headImage, String unionIdCode, String unionIdType);


    //add shops
    Observable<BaseBean> addShops(AddShopBean addShopBean);

    //获取二维码
    Observable<PayShareInfo> getPayShareInfo(String orderId);

    //获取分享信息
    Observable<PayShareInfo> afterPay(String orderId);

    /**
     * Emits the same PayShareInfo as getPayShareInfo and afterPay, but is keyed by chargeId with a
     * description and result instead of an orderId.
     */
    Observable<PayShareInfo> afterShare(String chargeId, String description, String result);

    //BindWX
    Observable<UserInfo> thirdLoginBind(String stream, String streamType, String password, String unionId, String userName, String headImage, String unionIdCode, String unionIdType, String code, String deviceToken);


    //unbindWechat  open id
    Observable<UserInfo> unBind();

    //修改地址
    Observable<UserAddressInfo> addressModify(UserAddressInfo addressInfo, String userId);

    /**
     * Returns void, so unlike afterShare nothing comes back to the caller.
     */
    void shareCallback(String orderId);

    //商家待审批申请
    Observable<WithdrawalExamineListInfo> getWithdrawalExamineList(String pageIndex,//页数
                                                                   String pageSize,//每页个数
                                                                   String inInfoAppDst);

    //商家申请审批接口
    Observable<BaseBean> withdrawalExamine(String audit_txt, //信息内容
                                           String inInfoId,//当前记录id
                                           String inInfoAppDst);//同意 0,拒绝 1


    //查询黑卡省
    Observable<ProvincesAddressInfo> getProvincesAddressList();

    //黑卡三方支付
    void memCardRecharge(String cardNum, //银行卡号
                         String cost,//金额
                         String payPwd,//密码
                         String orderId,
                         final BaseActivity activity,
                         final PayMethodLayout.IPayCallback callback);


    //账户 三方 充值  Ali
    void accountRechargeByAli(final String ildDesa,
                              final String balance,
                              final BaseActivity activity,
                              final PayMethodLayout.IPayCallback callback);

    //微信充值账户余额,
    void accountRechargeByWechat(final String ildDesa,
                                 final String balance,
                                 final BaseActivity activity,
                                 final PayMethodLayout.IPayCallback callback);

    //查找所有分类
    Observable<List<ShopTypeInfo>> getShopTypeList();

    //利用权限 去查找 店铺
    Observable<ManagerShopsInfo> showShopsWithManager(String pid, //站点Id
                                                      String curr,// 页数
                                                      String offset, //个数
                                                      String shopType);//店铺类型


    //User 商家 直接查询店铺
    Observable<List<StoreInfo>> showShopsWithBusinessManager(String shop_id,
                                                             String pageIndex,
                                                             String pageSize);


    /**
     * The search content matches name, phone number, bank card or device code; pass an empty one
     * when not searching. The page number comes from the list's next page; a page holds 10.
     */
    Observable<List<BusinessManagerInfo>> getBusinessManagerList(String searchContent,//搜索关键字， 需要按照   用户的姓名 和手机号码，银行卡， 设备码  去查询， 没有，请传空
                                                                 String pageNum);//页数 初始 写0 即可


}
