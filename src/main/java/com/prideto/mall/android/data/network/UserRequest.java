/*
 * Declares the client side of the mall app's HTTP API as one Retrofit service interface, plus the
 * string codes that callers pass in its type-like fields. Each method names one server action
 * through a relative POST path. Its parameters become form fields, or a whole map of fields, in
 * the request body. The reply is wrapped in an rx Observable of HttpResponse holding the bean type
 * that the method names. The interface holds no state and no call order is enforced here. Any
 * sequence, such as fetching a verify code before registering or reading a page before the next,
 * is up to the callers.
 */
package com.prideto.mall.android.data.network;

import com.prideto.mall.android.base.BaseBean;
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
import com.prideto.mall.android.bean.data.StoreInfo;
import com.prideto.mall.android.bean.data.UserAddressInfo;
import com.prideto.mall.android.bean.data.UserInfo;
import com.prideto.mall.android.bean.data.VipCardInfo;
import com.prideto.mall.android.bean.data.WithdrawalExamineListInfo;
import com.prideto.mall.android.function.order.bean.PaySignBody;
import com.prideto.mall.android.function.pay.bean.PayCodeInfo;
import com.prideto.mall.android.function.pay.bean.PayMethodInfo;
import com.prideto.mall.android.function.user.bean.MakeOrderUserInfo;
import com.prideto.mall.common.network.response.HttpResponse;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import rx.Observable;

public interface UserRequest {

    /**
     * Codes for the verifyCodeType field of getVerifyCode. Its javadoc maps 0 to registering, 1 to
     * recovering a password, 2 to binding a mobile and 3 to adding a bank card. The "3" value
     * lives further down as CAPTCHA_TYPE_ADD_BANKCARD.
     */
    String CAPTCHA_TYPE_REGISTE = "0";
    /**
     * Used when a user recovers a password. The code that arrives by SMS is then sent as
     * verifyCode to paswdfb, which posts to getUserPassword.
     */
    String CAPTCHA_TYPE_FINDBACK = "1";
    /**
     * Verify code type for binding a mobile number. bindMobile takes the received value in its
     * code field.
     */
    String CAPTCHA_TYPE_BINDMOBILE = "2";
    /**
     * Values for the modifyType field of userInfoModify. Its javadoc documents 1 to 4: 1 sends
     * userImage[], 2 sends nickName, 3 sends mobile and 4 sends oldPassword and newPassword.
     */
    String MODIFY_AVATAR = "1";
    /**
     * With this type, nickName carries the new name. The other optional fields of userInfoModify
     * can be passed as null so that they are left out of the body.
     */
    String MODIFY_NAME = "2";
    /**
     * Pairs with the mobile field of userInfoModify.
     */
    String MODIFY_MOBILE = "3";
    /**
     * Pairs with the oldPassword and newPassword fields of userInfoModify. The payPassword field
     * is a separate parameter of the same method.
     */
    String MODIFY_PASSWORD = "4";
    /**
     * 修改性别
     */
    String MODIFY_GENDER = "5";
    /**
     * 修改免密支付
     */
    String MODIFY_NO_PAY_PWD = "7";
    /**
     * 修改订单推送（0关闭 1打开）
     */
    String MODIFY_POINT_PUSH = "6";

    /**
     * 0普通用户 1商家用户
     */
    String USER_TYPE_BUYER = "0";

    /**
     * Counterpart of USER_TYPE_BUYER. The two strings "0" and "1" are the only user type codes
     * declared here.
     */
    String USER_TYPE_SELLER = "1";

    /**
     * 0 获取申请商家类型
     */
    String query_manager_shops_type_list = "0";
    /**
     * 1 获取商家账户列表 ，扩展（创建商家）
     */
    String query_manager_shops_type_users = "1";
    /**
     * 2 获取制单商家列表（制单操作时）
     */
    String query_manager_shops_type_make_order = "2";

    /**
     * Interface fields are implicitly public static final, so the explicit modifiers here change
     * nothing. The value "3" extends the CAPTCHA_TYPE group above, the code getVerifyCode's
     * javadoc gives for adding a bank card.
     */
    public static final String CAPTCHA_TYPE_ADD_BANKCARD = "3";

    /*商家用户以下参数*/
    /**
     * 0 提现
     */
    String SELLER_ACCOUNT_WITHDRAW_TYPE_MONEY = "0";
    /**
     * 1 提取佣金
     */
    String SELLER_ACCOUNT_WITHDRAW_TYPE_POINT = "1";

    /*资金明细*/
    /**
     * 5: 第三方充值
     */
    String MY_ASSERT_DETAIL_SELLER_MAKE_ORDER = "5";
    /**
     * 6：佣金入账
     */
    String MY_ASSERT_DETAIL_TYPE_COMISSION = "6";

    /*商家管理操作*/
    String OPEARATE_BUSINESS_TYPE_ADD = "Add";
    /**
     * The business management operations are words rather than digit codes, unlike most groups
     * here. Whatever field receives them gets the exact text "Add", "Delete" or "Edit", case
     * included.
     */
    String OPEARATE_BUSINESS_TYPE_DEL = "Delete";
    /**
     * Last of the three operation words. setBusinessManager takes a free-form type string, so
     * nothing in this interface limits it to these values.
     */
    String OPEARATE_BUSINESS_TYPE_EDIT = "Edit";

    /*充值类型*/
    /**
     * 充值方式(微信)
     */
    String CHARGE_WX = "0";
    /**
     * 充值方式(ali)
     */
    String CHARGE_ALI = "1";

    /*会员卡卡历史记录类型*/
    /**
     * 消费记录
     */
    String TYPE_VIPCARD_RECORD_CONSUME = "1";
    /**
     * 充值记录
     */
    String TYPE_VIPCARD_RECORD_CHARGE = "2";

    /*手机充值支出方式<br/>"account"余额支付，"alipay"支付宝支付，"card"会员卡支付，"businessCard",商务卡支付"sellerPoint",佣金支付，"wechat"微信支付*/
    String PAY_TYPE_BALANCE = "account";
    /**
     * Pay type strings match the list in the comment just above. "account" is balance, "alipay"
     * and "wechat" are the two external channels, "card" is the member card, "sellerPoint" is
     * commission and "businessCard" is the business card.
     */
    String PAY_TYPE_ALI = "alipay";
    /**
     * Member card payment. The member card endpoints further down (applyForCard, getCardInfo,
     * memberCardRecharge, getCardRecordList) sit under the sfjpay path.
     */
    String PAY_TYPE_VIP = "card";
    /**
     * Text value for the external channel also represented by CHARGE_WX. The CHARGE constants use
     * digit codes, while this group uses words, so the two groups cannot be swapped.
     */
    String PAY_TYPE_WECHAT = "wechat";
    /**
     * Commission-backed payment. SELLER_ACCOUNT_WITHDRAW_TYPE_POINT is the matching seller code
     * for drawing out that commission.
     */
    String PAY_TYPE_SELLER_POINT = "sellerPoint";
    /**
     * Business card payment. The business cards themselves are listed by getCompanyCards and added
     * with addNewCompanyCard.
     */
    String PAY_TYPE_COM_CARD = "businessCard";

    String GET_VERIFY_URL = "app_api/index.php?url=/v4/user/getVerifyCode";
    /**
     * Codes for the modifyType field of addressModify, as its javadoc lists them. Adding goes with
     * addressID "0", while deleting and modifying pass the existing address ID.
     */
    String ADDRESS_ADD = "1";
    /**
     * For a delete, addressModify still declares every receiver field. Passing null leaves those
     * fields out of the body, but the javadoc marks several as required, and whether the server
     * still demands them on delete is not decided here.
     */
    String ADDRESS_DELETE = "2";
    /**
     * Modify sends the full address again, keyed by addressID. The reply is a single
     * UserAddressInfo rather than the list that getReceiveAddressList returns.
     */
    String ADDRESS_MODIFY = "3";

    /**
     * 用户登录
     *
     * @param mobile
     * @param password
     * @return
     */
    @FormUrlEncoded
    @POST("app_api/index.php?url=/v4/user/userLogin")
    Observable<HttpResponse<UserInfo>> userLogin(@Field("mobile") String mobile,
                                                 @Field("password") String password,
                                                 @Field("deviceToken") String deviceToken);

    /**
     * 微信/QQ/微博登录方法
     * 如果返回码是1，则为登录成功，返回参数与UserLogin一致；如果返回码是-1，则登录失败，返回提示"请绑定帐号"；如果返回码是-2，则通讯录有号码相同的情况下，返回提示，"手机号码已经注册"<br/>
     * <p/>
     * platform:平台类型["wx":微信, "qq":qq, "wb":微博]<br/>
     * nickName:第三登方登录者的昵称<br/>
     * userImage:第三登方登录者的头像<br/>
     * unionid:微信登录者的[unionid]<br/>
     * openid:qq登录者的[openid]微信登录者的[openid]微博登录者的[id]<br/>
     *
     * @param platform
     * @param openid
     * @param nickName
     * @param userImage
     * @param deviceToken
     * @param unionid
     * @return
     */
    @FormUrlEncoded
    @POST("app_api/index.php?url=/v4/user/userThirdLogin")
    Observable<HttpResponse<UserInfo>> userThirdLogin(@Field("platform") String platform, @Field("openid") String openid, @Field("nickName") String nickName, @Field("userImage") String userImage, @Field("deviceToken") String deviceToken, @Field("unionid") String unionid);

    /**
     * 验证手机码号是否绑定第三方的方法<br/>
     * 如果返回码是1，则此号码合法，可以绑定；如果返回码是-1，则此号码不合法，提示手机码号已经绑定<br/>
     *
     * @param userID
     * @param mobile
     * @return
     */
    @FormUrlEncoded
    @POST("app_api/index.php?url=/v4/user/checkMobileBind")
    Observable<HttpResponse<BindInfo>> checkMobileBind(@Field("userID") String userID, @Field("mobile") String mobile);

    /**
     * @param mobile
     * @param verifyCodeType 验证码类型 0：注册，1：找回密码 2：绑定手机号 3：添加银行卡
     * @return
     */
    @FormUrlEncoded
    @POST("app_api/index.php?url=/v4/user/getVerifyCode")
    Observable<HttpResponse<BaseBean>> getVerifyCode(@Field("mobile") String mobile, @Field("verifyCodeType") String verifyCodeType);

    /**
     * 绑定手机的方法<br/>
     *
     * @param userID
     * @param mobile
     * @return
     */
    @FormUrlEncoded
    @POST("app_api/index.php?url=/v4/user/bindMobile")
    Observable<HttpResponse<UserInfo>> bindMobile(@Field("userID") String userID, @Field("mobile") String mobile, @Field("password") String password,
                                                  @Field("code") String code, @Field("provinceID") String provinceID, @Field("cityID") String cityID,
                                                  @Field("districtID") String districtID, @Field("identity") String identity);

    /**
     * 用户注册的方法<br/>
     *
     * @param mobile     用户注册手机号
     * @param password   密码,4-32个字节
     * @param verifyCode 验证码 十进制
     * @param shopID     配送商家用户ID
     * @param provinceID 省份ID
     * @param cityID     城市ID
     * @param districtID 区县ID
     * @param identity   身份证号
     * @return
     */
    @FormUrlEncoded
    @POST("app_api/index.php?url=/v4/user/userRegister")
    Observable<HttpResponse<UserInfo>> userRegister(@Field("mobile") String mobile, @Field("password") String password, @Field("verifyCode") String verifyCode,
                                                    @Field("shopID") String shopID, @Field("provinceID") String provinceID, @Field("cityID") String cityID,
                                                    @Field("districtID") String districtID, @Field("identity") String identity);

    /**
     * 第三方用户绑定账号的方法<br/>
     * 如果返回码是1，则为登录成功；如果返回码是-1，则登录失败，返回提示"验证码不匹配"；如果返回码是-3，则登录失败，返回提示"账号或密码不匹配"<br/>
     * 传入参数: mobile:用户注册手机号 password:密码:4个字节以上 platform
     * :平台类型["wx":微信, "qq":qq, "wb":微博] openid:qq登录者的[openid]微信登录者的
     * [openid]微博登录者的[id] unionid:微信登录者的[unionid]
     *
     * @param mobile
     * @param password
     * @param deviceToken
     * @param platform
     * @param openid
     * @param unionid
     * @param provinceID
     * @param cityID
     * @param districtID
     * @param identity
     * @return
     */
    @FormUrlEncoded
    @POST("app_api/index.php?url=/v4/user/thirdLoginBind")
    Observable<HttpResponse<UserInfo>> thirdLoginBind(@Field("mobile") String mobile, @Field("password") String password,
                                                      @Field("deviceToken") String deviceToken, @Field("platform") String platform,
                                                      @Field("openid") String openid, @Field("unionid") String unionid,
                                                      @Field("provinceID") String provinceID, @Field("cityID") String cityID,
                                                      @Field("districtID") String districtID, @Field("identity") String identity);

    /**
     * 找回密码方法<br/>
     * 传入参数: mobile:用户注册手机号 verifyCode:验证码 十进制 password:新的密码
     *
     * @param mobile
     * @param newPwd
     * @param verifyCode
     * @return
     */
    @FormUrlEncoded
    @POST("app_api/index.php?url=/v4/user/getUserPassword")
    Observable<HttpResponse<BaseBean>> paswdfb(@Field("mobile") String mobile, @Field("password") String newPwd, @Field("verifyCode") String verifyCode);

    /**
     * 注册登出时状态消去不推送
     *
     * @param userID
     * @return
     */
    @FormUrlEncoded
    @POST("app_api/index.php?url=/v4/user/userLogout")
    Observable<HttpResponse<BaseBean>> userLogout(@Field("userID") String userID);

    /**
     * 登录完善资料
     *
     * @param userID
     * @param provinceID 省ID
     * @param cityID     城市ID
     * @param districtID 区县ID
     * @param identity   身份证号
     * @return
     */
    @FormUrlEncoded
    @POST("app_api/index.php?url=/v4/user/userAddInfo")
    Observable<HttpResponse<BaseBean>> UserAddInfo(@Field("userID") String userID, @Field("provinceID") String provinceID, @Field("cityID") String cityID,
                                                   @Field("districtID") String districtID, @Field("identity") String identity);

    /**
     * 用户信息修改的方法<br/>
     * 传入参数: modifyType:修改标识类型 1:修改图像 2:修改昵称 3:修改手机号 4:修改密码
     * userImage:上传头像图片文件(与modifyType为1相关)，图片类型（png、jpg、gif）nickName:用户的昵称(与modifyType为2相关)
     * oldPassword:修改前旧的密码(与modifyType为4相关) newPassword:修改时新密码(与modifyType为4相关)
     */
    @FormUrlEncoded
    @POST("app_api/index.php?url=/v4/user/userInfoModify")
    Observable<HttpResponse<BaseBean>> userInfoModify(@Field("userID") String userIDs, @Field("modifyType") String modifyType, @Field("userImage[]") String[] userImage,
                                                      @Field("nickName") String nickName, @Field("mobile") String mobile, @Field("pointsPush") String pointsPush,
                                                      @Field("noPayPassword") String noPayPassword, @Field("oldPassword") String oldPassword,
                                                      @Field("newPassword") String newPassword, @Field("payPassword") String payPassword);

    /**
     * 解除绑定账号的方法<br/>
     * 如果返回码是1，则操作成功
     *
     * @param userID
     * @return
     */
    @FormUrlEncoded
    @POST("app_api/index.php?url=/v4/user/unbind")
    Observable<HttpResponse<UserInfo>> unbind(@Field("userID") String userID);

    /**
     * 获取我的页面信息
     *
     * @param userID
     * @return
     */
    @FormUrlEncoded
    @POST("app_api/index.php?url=/v4/user/getMyInfo")
    Observable<HttpResponse<DataUserPage>> getMyInfo(@Field("userID") String userID);

    /**
     * 获取消息的方法
     *
     * @param userId
     * @param pageNum
     * @param pageSize
     * @return
     */
    @FormUrlEncoded
    @POST("app_api/index.php?url=/v4/user/getUserMsg")
    Observable<HttpResponse<List<MessageInfo>>> getNewsList(@Field("userID") String userId,
                                                            @Field("pageNum") String pageNum,
                                                            @Field("pageSize") String pageSize);

    /**
     * 修改消息为已读
     *
     * @param userID 信息的用户ID
     * @param newsID 消息的id
     * @return
     */
    @FormUrlEncoded
    @POST("app_api/index.php?url=/v4/user/hasReadMsg")
    Observable<HttpResponse<BaseBean>> hasReadMsg(@Field("userID") String userID,
                                                  @Field("newsID") String newsID);

    /*商家入驻接口*/

    /**
     * 申请商家
     *
     * @param userID
     * @param mobile                 用户注册手机号
     * @param gender                 性别： 1、男 2、女 3、保密
     * @param contactName            联系人
     * @param contactPhone           联系电话
     * @param eMail                  邮箱
     * @param company                公司名称
     * @param businessLicense        营业执照注册号
     * @param legalPerson            法人
     * @param identity               身份证号码
     * @param businessLicensePlace   营业执照所在省市区（代码格式：410100）
     * @param businessLicensePlaceID
     * @param businessLicenseDetailPlace
     * @param bankAccountNumber
     * @param branchBankName
     * @param branchBankPlace
     * @param shopClassify
     * @param shopLevel
     * @param shopName
     * @param shopLogo
     * @param shopLoginAccount
     * @param shopLoginPassword
     * @param needExamineProduct
     * @return
     */
    @FormUrlEncoded
    @POST("app_api/index.php?url=/v4/manager/addShops")
    Observable<HttpResponse<BaseBean>> addShops(
            @Field("userID") String userID,/*userID*/
            @Field("mobile") String mobile,/*用户注册手机号*/
            @Field("gender") String gender,/*性别： 1、男 2、女 3、保密*/
            @Field("contactName") String contactName,/*联系人*/
            @Field("contactPhone") String contactPhone,/*联系电话*/
            @Field("email") String eMail,/*邮箱*/
            @Field("company") String company,/*公司名称*/
            @Field("businessLicense") String businessLicense,/*营业执照注册号*/
            @Field("legalPerson") String legalPerson,/*法人*/
            @Field("identity") String identity,/*身份证号码*/
            @Field("businessLicensePlace") String businessLicensePlace,/*营业执照所在省市区（代码格式：410100）*/
            @Field("businessLicensePlaceID") String businessLicensePlaceID,/*营业执照所在省市区ID*/
            @Field("businessLicenseDetailPlace") String businessLicenseDetailPlace,/*营业执照所在详细地址*/
            @Field("bankAccountNumber") String bankAccountNumber,/*银行账号*/
            @Field("branchBankName") String branchBankName,/*开户行名称*/
            @Field("branchBankPlace") String branchBankPlace,/*开户行所在区*/
            @Field("shopCategory") String shopClassify,/*店铺分类ID*/
            @Field("creditPoint") String shopLevel,/*店铺级别ID*/
            @Field("shopName") String shopName,/*店铺名称*/
            @Field("shopLogo") String shopLogo,/*店铺logo*/
            @Field("shopLoginAccount") String shopLoginAccount,/*商家登录账号（手机号）*/
            @Field("shopLoginPassword") String shopLoginPassword,/*商家登录密码*/
            @Field("needExamineProduct") String needExamineProduct/*是否需要审核商品*/
    );

    /**
     * 获取用户收货地址列表
     *
     * @param userID
     * @return
     */
    @FormUrlEncoded
    @POST("app_api/index.php?url=/v4/address/getReceiveAddressList")
    Observable<HttpResponse<List<UserAddressInfo>>> getReceiveAddressList(@Field("userID") String userID);

    /**
     * 接收或修改收货地址信息
     *
     * @param userID
     * @param addressId   如果增加传0，修改时传入修改的地址ID，删除传入删除的地址id
     * @param modifyType  修改类型 1：增加，2：删除，3：修改
     * @param receiverName 收货人姓名， 不能为空  接口返回提示：收货人姓名不能为空
     * @param mobile      收货人手机号码， 不能为空  接口返回提示：收货人手机号码不能为空
     * @param address     收货人地址信息， 不能为空 接口返回提示：收货人地址信息不能为空
     * @param countryID   收货人国家ID，我国为1  不能为空 接口返回提示：收货人国家不能为空
     * @param country     收货人国家名称，中国  不能为空 接口返回提示：收货人国家不能为空
     * @param provinceID  收货人省份ID  不能为空 接口返回提示：收货人省份不能为空
     * @param province    收货人省份  不能为空 接口返回提示：收货人省份不能为空
     * @param cityID      收货人城市ID  不能为空 接口返回提示：收货人城市不能为空
     * @param city        收货人城市 不能为空 接口返回提示：收货人城市不能为空
     * @param districtID  收货人区县ID
     * @param district    收货人区县
     * @param email       收货人邮箱
     * @param postCode    收货人邮政编码  不能为空 接口返回提示：收货人邮政编码不能为空
     * @param isDefault   是否设置默认地址  不能为空 接口返回提示：是否设置默认地址不能为空
     * @return
     */
    @FormUrlEncoded
    @POST("app_api/index.php?url=/v4/address/receiveAddressModify")
    Observable<HttpResponse<UserAddressInfo>> addressModify(@Field("userID") String userID,
                                                            @Field("addressID") String addressId,
                                                            @Field("modifyType") String modifyType,
                                                            @Field("receiverName") String receiverName,
                                                            @Field("mobile") String mobile,
                                                            @Field("address") String address,
                                                            @Field("countryID") String countryID,
                                                            @Field("country") String country,
                                                            @Field("provinceID") String provinceID,
                                                            @Field("province") String province,
                                                            @Field("cityID") String cityID,
                                                            @Field("city") String city,
                                                            @Field("districtID") String districtID,
                                                            @Field("district") String district,
                                                            @Field("email") String email,
                                                            @Field("postCode") String postCode,
                                                            @Field("isDefault") String isDefault);

    /**
     * 获取省份地址列表的方法<br/>
     * 返回码是1则为成功，省份id和省份名称存于对象[ProvincesAddressData]中
     *
     * @param userID
     * @return
     */
    @FormUrlEncoded
    @POST("app_api/index.php?url=/v4/manager/getProvincesAddressList")
    Observable<HttpResponse<ProvincesAddressInfo>> getProvincesAddressList(@Field("userID") String userID);

    /**
     * 获取店铺类型列表
     *
     * @param userID
     * @return
     */
    @FormUrlEncoded
    @POST("app_api/index.php?url=/v4/manager/getShopTypeList")
    Observable<HttpResponse<List<ShopTypeInfo>>> getShopTypeList(@Field("userID") String userID);

    /**
     * 获取管理员下商家列表
     *
     * @param userID          用户id
     * @param type            0 获取申请商家类型 1 获取商家账户列表 ，扩展（创建商家） 2 获取制单商家列表（制单操作时）
     * @param shopID          商家id
     * @param searchContent   商家名称 手机号
     * @param pageNum         页索引 （-1读取全部条目）
     * @param pageSize        页大小
     * @return
     */
    @FormUrlEncoded
    @POST("app_api/index.php?url=/v4/manager/showShopsWithManager")
    Observable<HttpResponse<ManagerShopsInfo>> showShopsWithManager(@Field("userID") String userID,
                                                                    @Field("type") String type,
                                                                    @Field("shopID") String shopID,
                                                                    @Field("searchContent") String searchContent,
                                                                    @Field("pageNum") String pageNum,
                                                                    @Field("pageSize") String pageSize);

    /**
     * Lists the stores under one business manager, filtered by businessManagerID and by
     * searchContent. It returns a plain list of StoreInfo, whereas showShopsWithManager returns a
     * ManagerShopsInfo wrapper. Paging uses pageNum and pageSize as strings, like the other list
     * calls.
     */
    @FormUrlEncoded
    @POST("app_api/index.php?url=/v4/manager/showShopsWithBusinessManager")
    Observable<HttpResponse<List<StoreInfo>>> showShopsWithBusinessManager(@Field("userID") String userID,
                                                                           @Field("searchContent") String searchContent,
                                                                           @Field("businessManagerID") String businessManagerID,
                                                                           @Field("pageNum") String pageNum,
                                                                           @Field("pageSize") String pageSize);

    /**
     * 用户消费记录 || 充值记录
     *
     * @param userID   用户ID
     * @param type     参考下面参数类型定义
     * @param pageNum  第一次访问时传入-1，后期传入上次接口返回的pageNum参数的值
     * @param pageSize 记录每页个数
     * @return
     */
    @FormUrlEncoded
    @POST("app_api/index.php?url=/v4/account/getAccountRecordeList")
    Observable<HttpResponse<List<RecordeInfo>>> getAccoutRecorde(@Field("userID") String userID,//用户ID
                                                                 @Field("type") String type,//参考下面参数类型定义
                                                                 @Field("pageNum") String pageNum,//最后一次获取的pageNum参数
                                                                 @Field("pageSize") String pageSize);//记录每页个数

    /**
     * 获取用户充值金额列表<br/>
     * 如果返回码是0，则操作失败；如果返回码是1，则操作成功，返回对象 参考：[rechargeAmountData]
     *
     * @param userID
     * @return
     */
    @FormUrlEncoded
    @POST("app_api/index.php?url=/v4/aggregate/getRechargeAmountList")
    Observable<HttpResponse<RechargeAmountInfo>> getRechargeAmountList(@Field("userID") String userID);

    /**
     * 获取用户充值账户记录
     *
     * @param userID
     * @param pageNum  第一次访问时传入-1，后期传入上次接口返回的pageNum参数的值
     * @param pageSize 记录每页个数
     * @return
     */
    @FormUrlEncoded
    @POST("app_api/index.php?url=/v4/aggregate/rechargeRecord")
    Observable<HttpResponse<List<RechargeHistroyInfo>>> getRechargeRecord(@Field("userID") String userID,
                                                                          @Field("pageNum") String pageNum,
                                                                          @Field("pageSize") String pageSize);

    /**
     * 手机/油卡充值
     *
     * @param userID
     * @param orderType      充值类型 手机/油卡
     * @param rechargeID     充值方案ID（没有为0）
     * @param mobile         手机号码
     * @param gasCard        油卡号
     * @param payPassword    支付密码
     * @return
     */
    @FormUrlEncoded
    @POST("app_api/index.php?url=/v4/aggregate/rechargeCallsAndGasCards")
    Observable<HttpResponse<OrderInfo>> rechargeCallsAndGasCards(@Field("userID") String userID,
                                                                 @Field("type") String orderType,
                                                                 @Field("rechargeID") String rechargeID,
                                                                 @Field("mobile") String mobile,
                                                                 @Field("gasCard") String gasCard,
                                                                 @Field("payPassword") String payPassword);

    /**
     * 获取广告页面信息
     *
     * @param userID
     * @return
     */
    @FormUrlEncoded
    @POST("app_api/index.php?url=/v4/account/getAdvertisingInfo")
    Observable<HttpResponse<RechargeAdvertisingInfo>> getAdvertisingInfo(@Field("userID") String userID);

    /**
     * Withdraws from an ordinary account. The amount travels as a string, so formatting and
     * decimal places are whatever the caller produces. The type field is free text. The seller
     * variant, sellerAccountWithdraw, has the same three fields but a different path.
     */
    @FormUrlEncoded
    @POST("app_api/index.php?url=/v4/account/accountWithdraw")
    Observable<HttpResponse<BaseBean>> accountWithdraw(@Field("userID") String userID,
                                                       @Field("withdrawAmount") String withdrawAmount,
                                                       @Field("type") String type);

    /**
     * The only lookup here keyed by mobile number alone, with no userID sent. It returns a
     * MakeOrderUserInfo from the user function package.
     */
    @FormUrlEncoded
    @POST("app_api/index.php?url=/v4/account/getUserInfoByMobile")
    Observable<HttpResponse<MakeOrderUserInfo>> getUserInfoByMobile(@Field("mobile") String mobile);

    /**
     * Lists bank cards for a user. The type field narrows the list, and its values are not defined
     * in this interface.
     */
    @FormUrlEncoded
    @POST("app_api/index.php?url=/v4/account/getMyBankCards")
    Observable<HttpResponse<List<BankCardInfo>>> getMyBankCards(@Field("userID") String userID, @Field("type") String type);

    /**
     * Binds a card under the name, card number and type given, with kaihuhang naming the opening
     * bank. CAPTCHA_TYPE_ADD_BANKCARD exists for the verify code of this flow, but this method
     * sends no code field itself.
     */
    @FormUrlEncoded
    @POST("app_api/index.php?url=/v4/account/bindBankCard")
    Observable<HttpResponse<BaseBean>> bindBankCard(@Field("userID") String userID,
                                                    @Field("name") String name,
                                                    @Field("card") String card,
                                                    @Field("type") String type,
                                                    @Field("kaihuhang") String kaihuhang,//开户行
                                                    @Field("isComplete") String isComplete/*是否完善个人信息，1：完善 0：不完善*/);

    @POST("app_api/index.php?url=/v4/account/bankList")
    Observable<HttpResponse<List<String>>> getBankList();

    /**
     * Pages through fund movements. The assetsType field selects the kind;
     * MY_ASSERT_DETAIL_SELLER_MAKE_ORDER "5" and MY_ASSERT_DETAIL_TYPE_COMISSION "6" are the two
     * codes declared for it here.
     */
    @FormUrlEncoded
    @POST("app_api/index.php?url=/v4/account/getMyAssetsDetail")
    Observable<HttpResponse<List<FundInfo>>> getMyAssetsDetail(@Field("userID") String userID,
                                                               @Field("assetsType") String assetsType,
                                                               @Field("pageNum") String pageNum,
                                                               @Field("pageSize") String pageSize);

    /**
     * Reads the seller-side balance. It shares the BalanceInfo bean with getBalance, but the two
     * posts go to different paths, getSellerAccountBalance and getAccountBalance.
     */
    @FormUrlEncoded
    @POST("app_api/index.php?url=/v4/account/getSellerAccountBalance")
    Observable<HttpResponse<BalanceInfo>> getSellerAccountBalance(@Field("userID") String userID);

    /**
     * 获取用户账户信息
     */
    @FormUrlEncoded
    @POST("app_api/index.php?url=/v4/account/getAccountBalance")
    Observable<HttpResponse<BalanceInfo>> getBalance(@Field("userID") String userID);

    /**
     * Seller withdraw. The type field takes SELLER_ACCOUNT_WITHDRAW_TYPE_MONEY "0" for funds or
     * SELLER_ACCOUNT_WITHDRAW_TYPE_POINT "1" for commission, the two codes declared for seller
     * users.
     */
    @FormUrlEncoded
    @POST("app_api/index.php?url=/v4/account/sellerAccountWithdraw")
    Observable<HttpResponse<BaseBean>> sellerAccountWithdraw(@Field("userID") String userID,
                                                             @Field("withdrawAmount") String withdrawAmount,
                                                             @Field("type") String type);

    /**
     * Starts a balance top-up and returns a PaySignBody, which the caller hands on to the chosen
     * payment flow. The rechargeType field takes the CHARGE codes, "0" or "1".
     */
    @FormUrlEncoded
    @POST("app_api/index.php?url=/v4/account/accountRecharge")
    Observable<HttpResponse<PaySignBody>> accountCharge(@Field("userID") String userID,
                                                 @Field("mobile") String mobile,
                                                 @Field("rechargeAmount") String rechargeAmount,
                                                 @Field("rechargeType") String rechargeType);//支付类型

    /**
     * Recharges with a prepaid card's ID and password instead of a payment channel. The result
     * comes back as CardChargeInfo.
     */
    @FormUrlEncoded
    @POST("app_api/index.php?url=/v4/account/cardRecharge")
    Observable<HttpResponse<CardChargeInfo>> accountChargeCard(@Field("userID") String userID,
                                                               @Field("cardID") String cardID,
                                                               @Field("cardPassword") String cardPassword);

    /**
     * 设置支付密码
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @Headers("RSA_ENCRYPT_KEY:rsa_encrypt")
    @POST("app_api/index.php?url=/v4/user/setPayPassword")
    Observable<HttpResponse<BaseBean>> setPayPassword(@FieldMap Map<String, String> params);

    /**
     * 获取支付状态，是否设置支付密码
     */
    @FormUrlEncoded
    @POST("app_api/index.php?url=/v4/user/payPasswordStatus")
    Observable<HttpResponse<PayPasswordStatusInfo>> payPasswordStatus(@Field("userID") String userID);

    /**
     * Despite the method name, it posts to order/getShoppingCardList with the cart ID. It lists
     * the business cards usable for that cart.
     */
    @FormUrlEncoded
    @POST("app_api/index.php?url=/v4/order/getShoppingCardList")
    Observable<HttpResponse<List<CompanyCardInfo>>> getCompanyCards(@Field("userID") String userID,@Field("cartID") String cartID);

    /**
     * Posts to order/getRedPaperList. totalPrice is sent as a string alongside cartID, so which
     * gifts come back can depend on the amount the caller formats.
     */
    @FormUrlEncoded
    @POST("app_api/index.php?url=/v4/order/getRedPaperList")
    Observable<HttpResponse<List<PresentInfo>>> getGifts(@Field("userID") String userID,@Field("totalPrice") String totalPrice,@Field("cartID") String cartID);

    /**
     * Posts to order/bindShoppingCard with the card number and its password. Only a BaseBean comes
     * back, so callers that need the updated card list call getCompanyCards again.
     */
    @FormUrlEncoded
    @POST("app_api/index.php?url=/v4/order/bindShoppingCard")
    Observable<HttpResponse<BaseBean>> addNewCompanyCard(@Field("userID") String userID,@Field("shoppingCardNum") String shoppingCardNum,@Field("password") String password);

    /**
     * Searches and pages the business managers under a user. The list holds BusinessManagerInfo
     * items.
     */
    @FormUrlEncoded
    @POST("app_api/index.php?url=/v4/manager/getBusinessManagerList")
    Observable<HttpResponse<List<BusinessManagerInfo>>> getBusinessManagerList(@Field("userID") String userID, @Field("searchContent") String searchContent, @Field("pageNum") String pageNum, @Field("pageSize") String pageSize);

    /**
     * Creates or changes a business manager depending on type; the OPEARATE_BUSINESS_TYPE words
     * are the operation names declared in this interface. Both password and surePassword are sent
     * as given, and nothing here compares them. businessManagerID selects the record to act on,
     * and commissionProportion is passed as text.
     */
    @FormUrlEncoded
    @POST("app_api/index.php?url=/v4/manager/setBusinessManager")
    Observable<HttpResponse<BaseBean>> setBusinessManager(@Field("userID") String userID,
                                                          @Field("type") String type,
                                                          @Field("mobile") String mobile,
                                                          @Field("accountName") String accountName,
                                                          @Field("contactName") String contactName,
                                                          @Field("contactPhone") String contactPhone,
                                                          @Field("commissionProportion") String commissionProportion,
                                                          @Field("password") String password,
                                                          @Field("surePassword") String surePassword,
                                                          @Field("businessManagerID") String businessManagerID);

    /**
     * Pages through the products the user follows, despite the method name. It returns ProductInfo
     * items.
     */
    @FormUrlEncoded
    @POST("app_api/index.php?url=/v4/product/getProductsFocusList")
    Observable<HttpResponse<List<ProductInfo>>> getProsCollect(@Field("userID") String userID, @Field("pageNum") String pageNum, @Field("pageSize") String pageSize);

    /**
     * Same paging pattern as getProsCollect, but for followed shops. It returns StoreInfo items,
     * the same bean that showShopsWithBusinessManager uses.
     */
    @FormUrlEncoded
    @POST("app_api/index.php?url=/v4/shop/getShopsFocusList")
    Observable<HttpResponse<List<StoreInfo>>> getStoreFocus(@Field("userID") String userID, @Field("pageNum") String pageNum, @Field("pageSize") String pageSize);

    @FormUrlEncoded
    @Headers("RSA_ENCRYPT_KEY:rsa_encrypt")
    @POST("app_api/index.php?url=/v4/sfjpay/applyForCard")
    Observable<HttpResponse<BaseBean>> applyForCard(@Field("userID") String userID, @Field("name") String name, @Field("mobile") String mobile, @Field("identity") String identity,
                                                    @Field("identityPhoto") String identityPhoto,/*手持身份证照片*/
                                                    @Field("isPhysical") String isPhysical/*是否需要实体卡 0：不需要 1：需要*/);

    /**
     * Reads the user's member card with the same fixed header as applyForCard. The reply is a
     * VipCardInfo.
     */
    @FormUrlEncoded
    @Headers("RSA_ENCRYPT_KEY:rsa_encrypt")
    @POST("app_api/index.php?url=/v4/sfjpay/getCardInfo")
    Observable<HttpResponse<VipCardInfo>> getCardInfo(@Field("userID") String userID);

    @FormUrlEncoded
    @Headers("RSA_ENCRYPT_KEY:rsa_encrypt")
    @POST("app_api/index.php?url=/v4/sfjpay/memberCardRecharge")
    Observable<HttpResponse<PaySignBody>> memCardRechargeWithSign(@FieldMap Map<String, String> params);

    /**
     * Posts to the same memberCardRecharge path as memCardRechargeWithSign, but without the header
     * and with one prepared sfSign field. The two methods return the same PaySignBody, so callers
     * choose by what they hold.
     */
    @FormUrlEncoded
    @POST("app_api/index.php?url=/v4/sfjpay/memberCardRecharge")
    Observable<HttpResponse<PaySignBody>> memCardRecharge(@Field("sfSign") String sfSign);

    @FormUrlEncoded
    @Headers("RSA_ENCRYPT_KEY:rsa_encrypt")
    @POST("app_api/index.php?url=/v4/sfjpay/bindMemberCard")
    Observable<HttpResponse<BaseBean>> bindMemberCard(@FieldMap Map<String, String> params);

    /**
     * Fetches a pay code without the header. payType selects the kind of code.
     */
    @FormUrlEncoded
    @POST("app_api/index.php?url=/v4/sfjpay/getPayCode")
    Observable<HttpResponse<PayCodeInfo>> getPayCode(@Field("userID") String userID,@Field("payType") String payType);

    /**
     * Same path and fields as getPayCode, but it adds the RSA_ENCRYPT_KEY header. Both return
     * PayCodeInfo.
     */
    @FormUrlEncoded
    @Headers("RSA_ENCRYPT_KEY:rsa_encrypt")
    @POST("app_api/index.php?url=/v4/sfjpay/getPayCode")
    Observable<HttpResponse<PayCodeInfo>> getPayCodeWithSigned(@Field("userID") String userID,@Field("payType") String payType);

    /**
     * Member card history under the fixed header. It reuses the RecordeInfo bean of
     * getAccoutRecorde, and its type is presumably picked through a map entry with the
     * TYPE_VIPCARD_RECORD codes, "1" for consumption and "2" for recharge.
     */
    @FormUrlEncoded
    @Headers("RSA_ENCRYPT_KEY:rsa_encrypt")
    @POST("app_api/index.php?url=/v4/sfjpay/getCardRecordList")
    Observable<HttpResponse<List<RecordeInfo>>> getCardRecordeList(@FieldMap Map<String, String> params);

    /**
     * Lists payment methods for a user without the header. It returns PayMethodInfo items.
     */
    @FormUrlEncoded
    @POST("app_api/index.php?url=/v4/sfjpay/getPayTypeList")
    Observable<HttpResponse<List<PayMethodInfo>>> getPayMethod(@Field("userID")String userID);

    /**
     * Same path as getPayMethod, but it also sends shopID and adds the fixed header. Callers
     * wanting methods for one shop use this variant.
     */
    @FormUrlEncoded
    @Headers("RSA_ENCRYPT_KEY:rsa_encrypt")
    @POST("app_api/index.php?url=/v4/sfjpay/getPayTypeList")
    Observable<HttpResponse<List<PayMethodInfo>>> getPayMethodWithSign(@Field("userID")String userID,@Field("shopID") String shopID);

    /**
     * Pages the evaluations for a product. The reply is a single ProductCommentInfo wrapper rather
     * than a list, and the type field filters which comments come back.
     */
    @FormUrlEncoded
    @POST("app_api/index.php?url=/v4/product/getEvaluationsList")
    Observable<HttpResponse<ProductCommentInfo>> getUserEvaluationList(@Field("userID") String userID, @Field("productID") String productID, @Field("type") String type,
                                                                       @Field("pageNum") String pageNum, @Field("pageSize") String pageSize);

    /**
     * Performs an admin review action on a shop. The type field carries the decision, and no codes
     * for it are declared in this interface.
     */
    @FormUrlEncoded
    @POST("app_api/index.php?url=/v4/manager/shopExamine")
    Observable<HttpResponse<BaseBean>> shopExamine(@Field("userID") String userID,@Field("type") String type,@Field("shopID") String shopID);

    /**
     * Pages the withdrawal requests awaiting review, filtered by type and searchContent. The
     * result is wrapped in WithdrawalExamineListInfo.
     */
    @FormUrlEncoded
    @POST("app_api/index.php?url=/v4/manager/getWithdrawalExamineList")
    Observable<HttpResponse<WithdrawalExamineListInfo>> getWithdrawalExamineList(@Field("userID") String userID, @Field("type") String type, @Field("searchContent") String searchContent,
                                                                                 @Field("pageNum") String pageNum, @Field("pageSize") String pageSize);

    @FormUrlEncoded
    @POST("app_api/index.php?url=/v4/manager/withdrawalExamine")
    Observable<HttpResponse<BaseBean>> withdrawalExamine(@Field("userID") String userID, @Field("withdrawalID") String withdrawalID, @Field("type") String type, @Field("refuseReason") String refuseReason);

    /**
     * Posts to user/afterShare with only userID and link. It shares that path with afterShare
     * below and differs only in the fields it sends and the BaseBean it expects back.
     */
    @FormUrlEncoded
    @POST("app_api/index.php?url=/v4/user/afterShare")
    Observable<HttpResponse<BaseBean>> shareCallback(@Field("userID") String userID, @Field("link") String link);

    /**
     * Same afterShare path, but it adds orderID and type and reads the reply as PayShareInfo. This
     * is the form used when a share follows an order.
     */
    @FormUrlEncoded
    @POST("app_api/index.php?url=/v4/user/afterShare")
    Observable<HttpResponse<PayShareInfo>> afterShare(@Field("userID") String userID,
                                                      @Field("orderID") String orderID,
                                                      @Field("type") String type,
                                                      @Field("link") String link);

    /**
     * Reports a finished payment for an order. The reply is read as the same PayShareInfo that
     * getPayShareInfo and afterShare return.
     */
    @FormUrlEncoded
    @POST("app_api/index.php?url=/v4/user/afterPay")
    Observable<HttpResponse<PayShareInfo>> afterPay(@Field("userID") String userID,
                                                      @Field("orderID") String orderID);


    /**
     * Reads share details for an order by userID and orderID alone, without the link or type
     * fields that afterShare sends.
     */
    @FormUrlEncoded
    @POST("app_api/index.php?url=/v4/user/getPayShareInfo")
    Observable<HttpResponse<PayShareInfo>> getPayShareInfo(@Field("userID") String userID,
                                                           @Field("orderID") String orderID);

    /**
     * A seller tops up on behalf of another user: makeOrderUserID names the user credited and
     * userID names the seller. Like accountCharge, it takes a rechargeAmount and a rechargeType
     * and returns a PaySignBody for the payment step.
     */
    @FormUrlEncoded
    @POST("app_api/index.php?url=/v4/account/sellerMakeOrder")
    Observable<HttpResponse<PaySignBody>> sellerMakeOrder(@Field("makeOrderUserID") String makeOrderUserID,
                                                          @Field("userID") String userID,
                                                          @Field("rechargeAmount") String rechargeAmount,
                                                          @Field("rechargeType") String rechargeType);
}
