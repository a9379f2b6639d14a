/*
 * Exposes user, wallet, cart, address, membership-card and merchant-management operations as
 * RxJava observables. Most methods forward to an injected UserRequest or CartRequest call, add the
 * current user id from AppManager, and compose the result with a TransformUtils transformer; a few
 * read or write local data through DBManager instead. Every login-style flow (password,
 * third-party, bind, unbind, register, mobile bind) ends in the shared loginSuccessFunc step,
 * which stores the returned user and switches the app's login state. Recharge flows build a
 * signed-order observable and hand it to the OrderService from SClient for Alipay or WeChat Pay.
 * List endpoints are paged with a fixed page size of "10".
 */
package com.prideto.mall.android.data.service.impl;

import android.content.Context;
import android.text.TextUtils;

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
import com.prideto.mall.android.data.db.DBManager;
import com.prideto.mall.android.data.network.CartRequest;
import com.prideto.mall.android.data.network.UserRequest;
import com.prideto.mall.android.data.service.OrderService;
import com.prideto.mall.android.data.service.SClient;
import com.prideto.mall.android.data.service.UserService;
import com.prideto.mall.android.function.order.bean.PaySignBody;
import com.prideto.mall.android.function.pay.bean.PayCodeInfo;
import com.prideto.mall.android.function.pay.bean.PayMethodInfo;
import com.prideto.mall.android.function.pay.widget.PayMethodLayout;
import com.prideto.mall.android.function.user.bean.MakeOrderUserInfo;
import com.prideto.mall.android.manager.application.AppManager;
import com.prideto.mall.android.utils.TransformUtils;
import com.prideto.mall.common.network.subscriber.SilentSubscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Holds no state of its own beyond the injected collaborators and the shared login mapper, so one
 * instance can serve every caller; each call reads the user id from AppManager at call time rather
 * than caching it.
 */
public class UserServiceImpl implements UserService {


    /**
     * Application context used by loginSuccessFunc both to persist the user and to reset the local
     * database; it must be injected before any login flow emits.
     */
    @Inject
    Context context;
    @Inject
    UserRequest userRequest;
    @Inject
    CartRequest cartRequest;
    @Inject
    DBManager dbManager;

    /**
     * Shared final step of every login-style chain. The order matters: the user is saved first,
     * then the login flag and user id are set, and only then is DBManager reset, so the reset sees
     * the new identity. A null user from the server makes userInfo.save throw, and RxJava turns
     * that into onError for the subscriber instead of a crash.
     */
    private Func1<UserInfo, UserInfo> loginSuccessFunc = new Func1<UserInfo, UserInfo>() {
        @Override
        public UserInfo call(UserInfo userInfo) {
            userInfo.save(context);
            AppManager.setIsLogin(true);
            AppManager.setUserId(userInfo.getUserID());
            dbManager.reset(context);
            return userInfo;
        }
    };

    @Inject
    public UserServiceImpl() {
    }


    @Override
    public Observable<MakeOrderUserInfo> getUserInfoByMobile(String mobile) {
        return userRequest.getUserInfoByMobile(mobile)
                .compose(TransformUtils.netSchedulers());
    }

    @Override
    public Observable<PaySignBody> sellerMakeOrder(String targetUserID, String rechargeType, String rechargeAmount) {
        // The request takes the amount before the recharge type, so the last two parameters are
        // passed in the opposite order from this method's signature; keep that order if either
        // side changes.
        return userRequest.sellerMakeOrder(targetUserID, AppManager.getUserId(), rechargeAmount, rechargeType)
                .compose(TransformUtils.netSchedulers());
    }

    @Override
    public Observable<List<PayMethodInfo>> getPayMethods(String shopId) {
        // The shop id selects which payment methods the server returns for the current user.
        return userRequest.getPayMethodWithSign(AppManager.getUserId(), shopId)
                .compose(TransformUtils.netSchedulers());
    }

    @Override
    public Observable<PayCodeInfo> getPayCode(String payType) {
        return userRequest.getPayCodeWithSigned(AppManager.getUserId(), payType)
                .compose(TransformUtils.netSchedulers());
    }

    /**
     * The account is captured as a final variable so the anonymous mapper can write it into the
     * result; this runs before loginSuccessFunc so the saved user already carries the typed
     * account name.
     */
    @Override
    public Observable<UserInfo> loginByPassword(final String account, String password) {
        return userRequest.userLogin(account, password, AppManager.getUmengDeviceToken())
                .compose(TransformUtils.netSchedulers())
                .map(new Func1<UserInfo, UserInfo>() {
                    @Override
                    public UserInfo call(UserInfo userInfo) {
                        userInfo.setAccout(account);
                        return userInfo;
                    }
                })
                .map(loginSuccessFunc);
    }

    @Override
    public Observable<UserInfo> loginByThirdPart(String platform, String openId, String nickName, String userImage, String unionId) {
        // Unlike password login, no account name is set here, so the stored user keeps whatever
        // the server sent; the device token comes from AppManager.
        return userRequest.userThirdLogin(platform, openId, nickName, userImage, AppManager.getUmengDeviceToken(), unionId)
                .compose(TransformUtils.netSchedulers())
                .map(loginSuccessFunc);
    }


    @Override
    public Observable<UserInfo> thirdLoginBind(String mobile, String password, String deviceToken, String platform, String openid,
                                               String unionid, String provinceID, String cityID, String districID, String identity) {
        // This variant takes the device token as a parameter instead of reading it from
        // AppManager, and treats a successful bind as a fresh login via loginSuccessFunc.
        return userRequest.thirdLoginBind(mobile, password, deviceToken, platform, openid, unionid, provinceID, cityID, districID, identity)
                .compose(TransformUtils.netSchedulers())
                .map(loginSuccessFunc);
    }

    @Override
    public Observable<BaseBean> userAddInfo(String provinceID, String cityID, String districID, String identity) {
        // Sends region and identity details for the user who is already logged in, with no change
        // to local login state.
        return userRequest.UserAddInfo(AppManager.getUserId(), provinceID, cityID, districID, identity)
                .compose(TransformUtils.netSchedulers());
    }

    @Override
    public Observable<DataUserPage> getUserData() {
        return userRequest.getMyInfo(AppManager.getUserId())
                .compose(TransformUtils.netSchedulers());
    }

    /**
     * Only tells the server about the logout; the local login flag and stored user are not changed
     * here, so callers must clear them themselves.
     */
    @Override
    public Observable<BaseBean> userLoginOut() {
        return userRequest.userLogout(AppManager.getUserId())
                .compose(TransformUtils.netSchedulers());
    }



    @Override
    public Observable<UserInfo> BindMobile(String userID, String mobile, String password, String verifyCode, String provinceID, String cityID, String districID, String identity) {
        // The user id is taken from the caller, not from AppManager, because this can run before a
        // login has been recorded; on success the result is stored through loginSuccessFunc.
        return userRequest.bindMobile(userID, mobile, password, verifyCode, provinceID, cityID, districID, identity)
                .compose(TransformUtils.netSchedulers())
                .map(loginSuccessFunc);
    }

    @Override
    public Observable<UserInfo> unBind() {
        // The user returned after unbinding is passed through loginSuccessFunc, so it overwrites
        // the stored user and resets the database just as a login does.
        return userRequest.unbind(AppManager.getUserId())
                .compose(TransformUtils.netSchedulers())
                .map(loginSuccessFunc);
    }

    @Override
    public Observable<UserInfo> register(final String userName, String password, String verifyCode,
                                         String shopID, String provinceID, String cityID, String districID, String identity) {
        // As in password login, the registered user name is copied onto the result before
        // loginSuccessFunc, so a successful registration leaves the app logged in.
        return userRequest.userRegister(userName, password, verifyCode, shopID, provinceID, cityID, districID, identity)
                .compose(TransformUtils.netSchedulers())
                .map(new Func1<UserInfo, UserInfo>() {
                    @Override
                    public UserInfo call(UserInfo userInfo) {
                        userInfo.setAccout(userName);
                        return userInfo;
                    }
                }).map(loginSuccessFunc);
    }

    @Override
    public Observable<BaseBean> findPassword(String mobile, String newpasswd, String verifycode) {
        // No user id is sent, since password recovery works from the mobile number and
        // verification code alone.
        return userRequest.paswdfb(mobile, newpasswd, verifycode)
                .compose(TransformUtils.netSchedulers());
    }

    @Override
    public Observable<BaseBean> userInfoModify(String modifyType, String[] avatar, String nickName, String mobile, String pointsPush, String noPayPassword, String oldPassword, String newPassword, String payPassword) {
        // One endpoint serves all profile edits; modifyType selects which of the other arguments
        // the server uses, and unused ones are passed through as given.
        return userRequest.userInfoModify(AppManager.getUserId(), modifyType, avatar, nickName, mobile, pointsPush, noPayPassword, oldPassword, newPassword, payPassword)
                .compose(TransformUtils.netSchedulers());
    }

    @Override
    public Observable<BindInfo> checkMobileBind(String mobile) {
        return userRequest.checkMobileBind(AppManager.getUserId(), mobile)
                .compose(TransformUtils.netSchedulers());
    }

    @Override
    public Observable<List<MessageInfo>> getMessageList(String pageNum) {
        // The caller passes the page number as a string; the page size is always "10".
        return userRequest.getNewsList(AppManager.getUserId(), pageNum, "10")
                .compose(TransformUtils.netSchedulers());
    }

    @Override
    public Observable<BaseBean> hasReadMsg(String messageId) {
        // Uses netIOSchedulers rather than netSchedulers, unlike most calls here.
        return userRequest.hasReadMsg(AppManager.getUserId(), messageId)
                .compose(TransformUtils.netIOSchedulers());
    }

    @Override
    public Observable<BalanceInfo> getBalance() {
        return userRequest.getBalance(AppManager.getUserId())
                .compose(TransformUtils.netSchedulers());
    }

    @Override
    public Observable<List<RecordeInfo>> getWalletRecord(String type, String pageNum) {
        // Paged like the message list: type filters the records, and each page holds 10 entries.
        return userRequest.getAccoutRecorde(AppManager.getUserId(), type, pageNum, "10")
                .compose(TransformUtils.netSchedulers());
    }


    @Override
    public void accountRechargeByAli(String mobile, String rechargeAmount, BaseActivity activity, PayMethodLayout.IPayCallback iPayCallback) {
        // The recharge type code "1" selects Alipay here and "0" selects WeChat in the next
        // method, matching the codes memCardRecharge uses. The observable is only built here; it
        // is handed to OrderService, which receives the same callback for both of its callback
        // parameters.
        Observable<PaySignBody> observable = userRequest.accountCharge(AppManager.getUserId(), mobile, rechargeAmount, "1")
                .compose(TransformUtils.netIOSchedulers());

        SClient.getService(OrderService.class).doPayWithAlipay(activity, observable, iPayCallback, iPayCallback);
    }

    @Override
    public void accountRechargeByWechat(String mobile, String rechargeAmount, BaseActivity activity, PayMethodLayout.IPayCallback iPayCallback) {

        // Same request as the Alipay path but with type code "0"; only the OrderService pay method
        // differs.
        Observable<PaySignBody> observable = userRequest.accountCharge(AppManager.getUserId(), mobile, rechargeAmount, "0")
                .compose(TransformUtils.netIOSchedulers());
        SClient.getService(OrderService.class).doPayWithWxpay(activity, observable, iPayCallback, iPayCallback);

    }

    @Override
    public Observable<CardChargeInfo> chargeCard(String pinCard, String cardPasswd) {
        // Redeems a prepaid card by its PIN and password for the current user.
        return userRequest.accountChargeCard(AppManager.getUserId(), pinCard, cardPasswd)
                .compose(TransformUtils.netSchedulers());
    }

    @Override
    public Observable<BaseBean> accountWithDraw(String withMoneyAmount, String type) {
        // The type argument is passed straight through, and the server decides how it is read.
        return userRequest.accountWithdraw(AppManager.getUserId(), withMoneyAmount, type)
                .compose(TransformUtils.netSchedulers());
    }

    @Override
    public Observable<List<String>> getBankList() {
        // No user id is needed because the bank list is the same for every user.
        return userRequest.getBankList()
                .compose(TransformUtils.netSchedulers());
    }

    @Override
    public Observable<List<FundInfo>> getMyAssetsDetail(String type, String pageNum) {
        return userRequest.getMyAssetsDetail(AppManager.getUserId(), type, pageNum, "10")
                .compose(TransformUtils.netSchedulers());
    }

    @Override
    public Observable<BaseBean> bindBankCard(String accountName, String cardNum, String bankName, String branchBankName, String isComplete) {
        // The isComplete flag is passed through unchanged with the card details.
        return userRequest.bindBankCard(AppManager.getUserId(), accountName, cardNum, bankName, branchBankName, isComplete)
                .compose(TransformUtils.netSchedulers());
    }

    @Override
    public Observable<BalanceInfo> getSellerAccountBalance() {
        return userRequest.getSellerAccountBalance(AppManager.getUserId())
                .compose(TransformUtils.netSchedulers());
    }

    @Override
    public Observable<BaseBean> sellerAccountWithdraw(String withdrawAmount, String type) {
        // The seller counterpart of accountWithDraw, working against the seller balance rather
        // than the personal one.
        return userRequest.sellerAccountWithdraw(AppManager.getUserId(), withdrawAmount, type)
                .compose(TransformUtils.netSchedulers());
    }

    @Override
    public Observable<List<BankCardInfo>> getBankCards(String userType) {
        // userType lets the same endpoint return either personal or seller cards.
        return userRequest.getMyBankCards(AppManager.getUserId(), userType)
                .compose(TransformUtils.netSchedulers());
    }

    @Override
    public Observable<ProductCommentInfo> getUserCommentList(String userID, String productID, String type, String pagenum) {
        // Takes the user id from the caller, so it can list comments for any user, not only the
        // one logged in.
        return userRequest.getUserEvaluationList(userID, productID, type, pagenum, "10")
                .compose(TransformUtils.netSchedulers());
    }

    @Override
    public Observable<List<StoreInfo>> getStoreCollection(String pageNum) {
        return userRequest.getStoreFocus(AppManager.getUserId(), pageNum, "10")
                .compose(TransformUtils.netSchedulers());
    }

    @Override
    public Observable<List<ProductInfo>> getProsCollection(String pageNum) {
        return userRequest.getProsCollect(AppManager.getUserId(), pageNum, "10")
                .compose(TransformUtils.netSchedulers());
    }

    @Override
    public Observable<List<UserAddressInfo>> getAddressList() {
        return userRequest.getReceiveAddressList(AppManager.getUserId())
                .compose(TransformUtils.netSchedulers());
    }


    @Override
    public Observable<UserAddressInfo> addressModify(UserAddressInfo addressModel, String modifyType) {

        // The address model must be non-null, since each field is read from it; the fields are
        // sent in the fixed order the request expects, and modifyType tells the server which
        // operation to run on them.
        return userRequest.addressModify(AppManager.getUserId(),
                addressModel.getAddressID(),
                modifyType,
                addressModel.getReceiverName(),
                addressModel.getMobile(),
                addressModel.getAddress(),
                addressModel.getCountryID(),
                addressModel.getCountry(),
                addressModel.getProvinceID(),
                addressModel.getProvince(),
                addressModel.getCityID(),
                addressModel.getCity(),
                addressModel.getDistrictID(),
                addressModel.getDistrict(),
                addressModel.getEmail(),
                addressModel.getPostCode(),
                addressModel.getIsDefault())
                .compose(TransformUtils.netSchedulers());
    }

    //获取默认地址
    @Override
    public Observable<UserAddressInfo> getDefaultAddress() {
        // Flattens the address list into single items, keeps only those whose isDefault is exactly
        // "1", and emits the first. For example, with addresses A "0", B "1" and C "1" only B is
        // emitted. A null list becomes a NullPointerException error, and a list with no default
        // ends in the NoSuchElementException that RxJava's first() raises on an empty stream.
        return getAddressList().flatMap(new Func1<List<UserAddressInfo>, Observable<UserAddressInfo>>() {
            @Override
            public Observable<UserAddressInfo> call(List<UserAddressInfo> userAddressInfos) {
                if (userAddressInfos == null) {
                    return Observable.error(new NullPointerException());
                } else {
                    return Observable.from(userAddressInfos);
                }
            }
        }).filter(new Func1<UserAddressInfo, Boolean>() {
            @Override
            public Boolean call(UserAddressInfo userAddressInfo) {
                return TextUtils.equals(userAddressInfo.getIsDefault(), "1");
            }
        }).first();
    }

    @Override
    public Observable<List<ShopcartInfo>> getShopcartList(String terminalID) {
        // The terminal id is passed through with the user id, and the server uses both to select
        // the cart.
        return cartRequest.getShopcartList(terminalID, AppManager.getUserId())
                .compose(TransformUtils.netSchedulers());
    }

    @Override
    public void deleteFromShopcartWithProduct(ProductInfo productInfo) {
        // Fire-and-forget delete of a single product: the chain is subscribed here with
        // SilentSubscriber, so the caller gets no result and the method returns before the request
        // finishes.
        cartRequest.deleteShopcart(AppManager.getUserId(), productInfo.getProIdAndDesId())
                .compose(TransformUtils.netIOSchedulers())
                .subscribe(new SilentSubscriber());
    }

    @Override
    public Observable<BaseBean> deleteShopcarts(List<ShopcartInfo> data) {
        List<String> proList = new ArrayList<>();

        Observable<BaseBean> observable;
        // A null cart list gives an empty observable, which completes at once without sending any
        // request.
        if (data == null) {
            observable = Observable.empty();
        } else {
            data.size();

            // Only products flagged local_checked are collected, across all shops; shops whose
            // product list is null are skipped.
            for (ShopcartInfo shopcartInfo : data) {

                List<ProductInfo> productInfos = shopcartInfo.getProductsList();
                if (productInfos != null) {
                    for (ProductInfo productInfo : productInfos) {
                        if (productInfo.local_checked) {
                            proList.add(productInfo.getProIdAndDesId());
                        }
                    }
                }

            }
            // Product-and-spec ids are joined with "|", for example two checked products "a" and
            // "b" give "a|b". If nothing is checked the string is empty and the delete request is
            // still sent.
            String result = TextUtils.join("|", proList);

            observable = cartRequest.deleteShopcart(AppManager.getUserId(), result)
                    .compose(TransformUtils.netSchedulers());
        }
        return observable;

    }

    @Override
    public Observable<List<String>> querySearchHistory() {
        // Pure local-database access: no user id and no scheduler is added here, so threading is
        // whatever DBManager's observable provides.
        return dbManager.querySearchHistory();
    }

    @Override
    public void clearSearchHistory() {
        dbManager.clearSearchHistory();
    }

    @Override
    public void addSearchHistory(String string) {
        dbManager.addSearchHistory(string);
    }

    @Override
    public Observable<List<PresentInfo>> getGifts(String totalPrice, String shopCartIDs) {
        // The cart ids and total price let the server work out which gifts apply to the current
        // order.
        return userRequest.getGifts(AppManager.getUserId(), totalPrice, shopCartIDs)
                .compose(TransformUtils.netSchedulers());
    }

    @Override
    public Observable<List<CompanyCardInfo>> getCompanyCards(String cartIds) {
        return userRequest.getCompanyCards(AppManager.getUserId(), cartIds)
                .compose(TransformUtils.netSchedulers());
    }

    @Override
    public Observable<BaseBean> addNewCompanyCard(String cardNo, String cardPwd) {
        return userRequest.addNewCompanyCard(AppManager.getUserId(), cardNo, cardPwd)
                .compose(TransformUtils.netSchedulers());
    }

    @Override
    public Observable<List<ProductInfo>> getProsRecently(String pagenum) {
        // Recently browsed products come from the local database, not the network, so scheduling
        // is set directly: the query runs on the io scheduler and results arrive on the Android
        // main thread, with page size "10".
        return dbManager.queryRecentlyBrowseProduct(pagenum, "10")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void deleteAllRecently() {
        dbManager.deleteRecentlyBrowseProduct();
    }

    @Override
    public void shareCallback(String shareUrl) {
        // Fire-and-forget like the single-product cart delete: errors are absorbed by
        // SilentSubscriber and the caller gets nothing back.
        userRequest.shareCallback(AppManager.getUserId(), shareUrl)
                .compose(TransformUtils.netIOSchedulers())
                .subscribe(new SilentSubscriber());
    }

    @Override
    public Observable<VipCardInfo> getCardInfo() {
        return userRequest.getCardInfo(AppManager.getUserId())
                .compose(TransformUtils.netSchedulers());
    }

    @Override
    public Observable<BaseBean> applyForCard(String name, String mobile, String identity, String[] identityPhoto, String isPhysical) {
        // The photo paths are sent as one comma-separated string, for example ["a.jpg", "b.jpg"]
        // becomes "a.jpg,b.jpg".
        String strPhoto = TextUtils.join(",", identityPhoto);
        return userRequest.applyForCard(AppManager.getUserId(), name, mobile, identity, strPhoto, isPhysical)
                .compose(TransformUtils.netSchedulers());
    }

    @Override
    public Observable<BaseBean> bindMemberCard(String mobile, String vipId) {
        // Sent as a form map, so the key names must match the server fields; the vipId argument
        // goes out under the key "cardNum".
        HashMap<String, String> bodys = new HashMap<>();
        bodys.put("userID", AppManager.getUserId());
        bodys.put("mobile", mobile);
        bodys.put("cardNum", vipId);

        return userRequest.bindMemberCard(bodys).compose(TransformUtils.netSchedulers());
    }


    @Override
    public void memCardRecharge(String mobile, String cardNum, String amount, String rechargeType, BaseActivity activity, PayMethodLayout.IPayCallback iPayCallback) {
        String typeWithReq = "";
        // Maps the payment channel to the server code: "wechat" gives "0" and "alipay" gives "1".
        // Any other value leaves the code empty, and a null rechargeType makes the switch throw
        // NullPointerException.
        switch (rechargeType) {
            case "wechat":
                typeWithReq = "0";
                break;
            case "alipay":
                typeWithReq = "1";
                break;
        }
        HashMap<String, String> bodys = new HashMap<>();
        bodys.put("userID", AppManager.getUserId());
        bodys.put("mobile", mobile);
        bodys.put("cardNum", cardNum);
        bodys.put("amount", amount);
        bodys.put("rechargeType", typeWithReq);
        // Unlike the account recharges, this chain uses netSchedulers, not netIOSchedulers.
        Observable<PaySignBody> observablePaySign = userRequest.memCardRechargeWithSign(bodys)
                .compose(TransformUtils.netSchedulers());

        // The same name check picks the pay channel; for any other rechargeType neither branch
        // runs, so the signed-order observable is built but never handed to OrderService and no
        // payment starts.
        if ("wechat".equals(rechargeType)) {
            SClient.getService(OrderService.class).doPayWithWxpay(activity, observablePaySign, iPayCallback, iPayCallback);

        } else if ("alipay".equals(rechargeType)) {
            SClient.getService(OrderService.class).doPayWithAlipay(activity, observablePaySign, iPayCallback, iPayCallback);
        }
    }

    @Override
    public Observable<List<RecordeInfo>> getCardRecordeList(String type, String cardNum, String pageNum) {
        HashMap<String, String> bodys = new HashMap<>();
        bodys.put("userID", AppManager.getUserId());
        bodys.put("type", type);
        // The card number goes out under the key "cardID", not "cardNum" as in the bind and
        // recharge maps; the page size is fixed at "10".
        bodys.put("cardID", cardNum);
        bodys.put("pageNum", pageNum);
        bodys.put("pageSize", "10");
        return userRequest.getCardRecordeList(bodys)
                .compose(TransformUtils.netSchedulers());
    }

    @Override
    public Observable<PayShareInfo> getPayShareInfo(String orderId) {
        return userRequest.getPayShareInfo(AppManager.getUserId(), orderId)
                .compose(TransformUtils.netSchedulers());

    }

    @Override
    public Observable<PayShareInfo> afterShare(String type, String link, String orderId) {
        // The request takes the order id before the share type and link, so the arguments are
        // reordered relative to this method's parameters.
        return userRequest.afterShare(AppManager.getUserId(), orderId, type, link)
                .compose(TransformUtils.netSchedulers());
    }

    @Override
    public Observable<PayShareInfo> afterPay(String orderNo) {
        // Reports a completed payment by order number and returns the share details for it.
        return userRequest.afterPay(AppManager.getUserId(), orderNo)
                .compose(TransformUtils.netSchedulers());
    }

    @Override
    public Observable<BaseBean> setPayPassword(String PayPassword, String verifyCode, String noPayPassword) {
        // Form keys must match the server: the password goes under "payPassword", and
        // "noPayPassword" is passed unchanged with it.
        HashMap<String, String> body = new HashMap<>();
        body.put("userID", AppManager.getUserId());
        body.put("payPassword", PayPassword);
        body.put("verifyCode", verifyCode);
        body.put("noPayPassword", noPayPassword);

        return userRequest.setPayPassword(body)
                .compose(TransformUtils.netSchedulers());
    }

    @Override
    public Observable<PayPasswordStatusInfo> payPasswordStatus() {
        // Returns the current user's pay-password state, for use before asking for a password.
        return userRequest.payPasswordStatus(AppManager.getUserId())
                .compose(TransformUtils.netSchedulers());
    }

    @Override
    public Observable<RechargeAmountInfo> getRechargeAmountList() {
        return userRequest.getRechargeAmountList(AppManager.getUserId())
                .compose(TransformUtils.netSchedulers());
    }

    @Override
    public Observable<OrderInfo> rechargeCallsAndGasCards(String type, String rechargeId, String mobile, String gasCard, String password) {
        // One endpoint handles both phone and gas-card top-ups; type decides whether the mobile or
        // the gasCard argument is used, and the other is sent as given.
        return userRequest.rechargeCallsAndGasCards(AppManager.getUserId(), type, rechargeId, mobile, gasCard, password)
                .compose(TransformUtils.netSchedulers());
    }

    @Override
    public Observable<List<RechargeHistroyInfo>> getRechargeRecord(String pagenum) {
        return userRequest.getRechargeRecord(AppManager.getUserId(), pagenum, "10")
                .compose(TransformUtils.netSchedulers());
    }

    @Override
    public Observable<BaseBean> setBusinessManager(String type, String mobile, String accountName, String contactName, String contactPhone,
                                                   String commissionProportion, String password, String surePassword, String businessManagerId) {
        // A single call creates or edits a business manager depending on type; both password
        // fields are sent to the server unchanged.
        return userRequest.setBusinessManager(AppManager.getUserId(), type, mobile, accountName, contactName, contactPhone, commissionProportion, password, surePassword, businessManagerId)
                .compose(TransformUtils.netSchedulers());
    }

    @Override
    public Observable<List<BusinessManagerInfo>> getBusinessManagerList(String searchContent, String pageNum) {
        return userRequest.getBusinessManagerList(AppManager.getUserId(), searchContent, pageNum, "10")
                .compose(TransformUtils.netSchedulers());
    }

    @Override
    public Observable<List<StoreInfo>> showShopsWithBusinessManager(String businessManagerId, String resoursecontent, String pagenum) {
        // The request takes the search text before the manager id, so these two are reordered
        // relative to this method's parameters.
        return userRequest.showShopsWithBusinessManager(AppManager.getUserId(), resoursecontent, businessManagerId, pagenum, "10")
                .compose(TransformUtils.netSchedulers());
    }

    @Override
    public Observable<ManagerShopsInfo> showShopsWithManager(String type, String shopId, String searchContent, String pageNum) {
        // Paged with size "10"; type and shopId narrow which shops under the current manager are
        // listed.
        return userRequest.showShopsWithManager(AppManager.getUserId(), type, shopId, searchContent, pageNum, "10")
                .compose(TransformUtils.netSchedulers());
    }

    @Override
    public Observable<BaseBean> shopExamine(String type, String shopID) {
        // type carries the examine decision for the given shop, passed to the server unchanged.
        return userRequest.shopExamine(AppManager.getUserId(), type, shopID)
                .compose(TransformUtils.netSchedulers());
    }

    @Override
    public Observable<WithdrawalExamineListInfo> getWithdrawalExamineList(String type, String searchContent, String pageNum) {
        return userRequest.getWithdrawalExamineList(AppManager.getUserId(), type, searchContent, pageNum, "10")
                .compose(TransformUtils.netSchedulers());
    }

    @Override
    public Observable<BaseBean> withdrawalExamine(String WithdrawalId, String examineStatus, String examineStatusReason) {
        // examineStatusReason goes with the status so the server can record why a withdrawal was
        // decided that way.
        return userRequest.withdrawalExamine(AppManager.getUserId(), WithdrawalId, examineStatus, examineStatusReason)
                .compose(TransformUtils.netSchedulers());
    }

    @Override
    public Observable<BaseBean> addShops(AddShopBean addShopBean) {
        // Unpacks every AddShopBean field in the exact order the request expects; adding or moving
        // a field means changing both sides together, and the bean must be non-null.
        return userRequest.addShops(AppManager.getUserId(), addShopBean.getMobile(), addShopBean.getGender(), addShopBean.getContactName(), addShopBean.getContactPhone(),
                addShopBean.getEmail(), addShopBean.getCompany(), addShopBean.getBusinessLicense(), addShopBean.getLegalPerson(),
                addShopBean.getIdentity(), addShopBean.getBusinessLicensePlace(), addShopBean.getBusinessLicensePlaceID(), addShopBean.getBusinessLicenseDetailPlace(),
                addShopBean.getBankAccountNumber(), addShopBean.getBranchBankName(), addShopBean.getBranchBankPlace(), addShopBean.getShopCategory(),
                addShopBean.getCreditPoint(), addShopBean.getShopName(), addShopBean.getShopLogo(), addShopBean.getShopLoginAccount(),
                addShopBean.getShopLoginPassword(), addShopBean.getNeedExamineProduct())
                .compose(TransformUtils.netSchedulers());
    }

    @Override
    public Observable<ProvincesAddressInfo> getProvincesAddressList(){
        // Fetches the region tree for the current user, used alongside the province, city and
        // district ids elsewhere in this service.
        return userRequest.getProvincesAddressList(AppManager.getUserId())
                .compose(TransformUtils.netSchedulers());
    }

    @Override
    public Observable<List<ShopTypeInfo>> getShopTypeList(){
        // Returns the shop categories available when adding a shop.
        return userRequest.getShopTypeList(AppManager.getUserId())
                .compose(TransformUtils.netSchedulers());
    }

    @Override
    public Observable<RechargeAdvertisingInfo> getAdvertisingInfo(){
        // Returns the advertising shown on recharge screens for the current user.
        return userRequest.getAdvertisingInfo(AppManager.getUserId())
                .compose(TransformUtils.netSchedulers());
    }
}
