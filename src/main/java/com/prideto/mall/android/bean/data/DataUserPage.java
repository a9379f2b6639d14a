/*
 * Caches the user's personal page data in shared preferences for seven days: profile, order
 * counts, balances, points, user type and payment password settings. save turns the object into
 * JSON with Gson, Base64-encodes it and stores it with the current time. get reverses those steps
 * and drops the result once the stored time is more than seven days old. clear removes only the
 * data entry. Values are strings except the liked-product list and the nested manager info, and
 * the class does not interpret them.
 */
package com.prideto.mall.android.bean.data;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.prideto.mall.android.base.BaseBean;
import com.prideto.mall.android.utils.PreferenceUtil;
import com.prideto.mall.common.utils.Base64Utils;

import java.util.List;

public class DataUserPage extends BaseBean {
    String nickName;
    String userImage;
    String mobile;
    String accountBalance;
    String waitForPayCount;
    String waitForSendOutCount;
    String waitForReceived;
    String waitForEvaluated;
    String userName;
    String afterSevice;
    String couponNumber;
    String shoppingCardCount;

    String alreadyBackPoints;
    String remainBackPoints;
    String bindCard;//1--已经绑定银行卡 0--无

    String pointsPush;//1--积分推送,2--非推送
    String needAddInfo;//1--需要完善信息 0--无
    String isBusinessAccount;//1--是业务点用户信息完善 0--无

    List<ProductInfo> likes;
    String newsCount;

    /**
     * These four fields have getters only; within this class they are filled only when get parses
     * stored JSON.
     */
    public String getRemainBackPoints() {
        return remainBackPoints;
    }

    public String getAlreadyBackPoints() {
        return alreadyBackPoints;
    }

    public String getShoppingCardCount() {
        return shoppingCardCount;
    }

    public String getCouponNumber() {
        return couponNumber;
    }

    /**
     * 可使用积分
     */
    String enabelPoints;
    /**
     * 已授权积分
     */
    String authorisePoints;
    /**
     * 应返商户货款
     */
    String sellerMoney;
    /**
     * 暂时积分
     */
    String temporaryPoints;

    String creditPoints;//信用积分

    //1:普通用户；2:售货员；3:业务点；4:商户；5:省经理；6:市经理；7:县经理
    private String userType;

    /**
     * 佣金
     */
    private String commission;
    //省经理下面的业务点信息
    private MineBusinessManagerInfo regionalManagerList;

    private String isSetPayPassword;//1:已经设置支付密码 0:没有
    private String noPayPassword;
    private String noPayPasswordAmountDes;//无密支付额度表述：如 今日100元内，可无密支付

    /**
     * Serves as both the preference file name and the key under which the encoded JSON is stored.
     */
    public static final String SAVE_FILENAME = "dataUserPage";
    /**
     * Key in the same preference file for the millisecond time of the last save.
     */
    public static final String EXPIRATIONTIME = "expirationtime";
    /**
     * Seven days in milliseconds: 7*24*60*60*1000 = 604,800,000. The int product stays below the
     * int maximum, so it does not overflow before being widened to long.
     */
    private static long expirationtime = 7 * 24 * 60 * 60 * 1000;

    /**
     * Returns null when nothing is stored or when the stored copy has expired.
     */
    public static DataUserPage get(Context context) {
        DataUserPage dataUserPage = null;
        String filecente = PreferenceUtil.getString(context, SAVE_FILENAME, SAVE_FILENAME);
        // A missing or empty entry means no cache, so null is returned and the timestamp is never
        // read.
        if (!TextUtils.isEmpty(filecente)) {
            // Base64 is decoded before parsing because save encodes after serializing; fields
            // absent from the JSON stay null.
            dataUserPage = new Gson().fromJson(Base64Utils.decode(filecente), DataUserPage.class);
            long expirationtimeLong = PreferenceUtil.getLong(context,SAVE_FILENAME,EXPIRATIONTIME);
            // Example: saved at time t and read at t plus eight days gives 691,200,000 >
            // 604,800,000, so the object is discarded. At exactly seven days it is still returned
            // because the test is strictly greater than.
            if (System.currentTimeMillis() - expirationtimeLong > expirationtime) {
                dataUserPage = null;
            }
        }
        return dataUserPage;
    }

    /**
     * Writes the whole object, including likes and regionalManagerList, as one JSON string; Gson
     * leaves the static fields out of it.
     */
    public void save(Context context) {
        String json = new Gson().toJson(this);
        // Base64-encodes the JSON so that get can decode it before parsing.
        String decode = Base64Utils.encode(json);
        PreferenceUtil.putString(context, SAVE_FILENAME, SAVE_FILENAME, decode, true);
        // Stores the time that get measures expiry from, so each save restarts the seven-day
        // window.
        PreferenceUtil.PutLongWithCommit(context,SAVE_FILENAME,EXPIRATIONTIME,System.currentTimeMillis());
    }

    /**
     * Leaves the timestamp in place, which does no harm because get returns on the empty check
     * before reading it.
     */
    public static void clear(Context context) {
        PreferenceUtil.remove(context, SAVE_FILENAME, SAVE_FILENAME);
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserImage() {
        return userImage;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAccountBalance() {
        return accountBalance;
    }

    public void setAccountBalance(String accountBalance) {
        this.accountBalance = accountBalance;
    }

    public String getWaitForPayCount() {
        return waitForPayCount;
    }

    public void setWaitForPayCount(String waitForPayCount) {
        this.waitForPayCount = waitForPayCount;
    }

    public String getWaitForSendOutCount() {
        return waitForSendOutCount;
    }

    public void setWaitForSendOutCount(String waitForSendOutCount) {
        this.waitForSendOutCount = waitForSendOutCount;
    }

    /**
     * The accessor says ReceiveCount but uses the field waitForReceived, and Gson names the JSON
     * key after the field.
     */
    public String getWaitForReceiveCount() {
        return waitForReceived;
    }

    /**
     * Writes waitForReceived, the same field the getter above reads.
     */
    public void setWaitForReceiveCount(String waitForReceiveCount) {
        this.waitForReceived = waitForReceiveCount;
    }

    public String getWaitForEvaluated() {
        return waitForEvaluated;
    }

    public void setWaitForEvaluated(String waitForEvaluated) {
        this.waitForEvaluated = waitForEvaluated;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * No setter; within this class the value only arrives through get.
     */
    public String getAfterSevice() {
        return afterSevice;
    }

    public List<ProductInfo> getLikes() {
        return likes;
    }

    public void setLikes(List<ProductInfo> likes) {
        this.likes = likes;
    }

    public String getNewsCount() {
        return newsCount;
    }

    public void setNewsCount(String newsCount) {
        this.newsCount = newsCount;
    }

    public String getBindCard() {
        return bindCard;
    }

    public void setBindCard(String bindCard) {
        this.bindCard = bindCard;
    }

    public String getPointsPush() {
        return pointsPush;
    }

    public void setPointsPush(String pointsPush) {
        this.pointsPush = pointsPush;
    }

    public String getNeedAddInfo() {
        return needAddInfo;
    }

    public void setNeedAddInfo(String needAddInfo) {
        this.needAddInfo = needAddInfo;
    }

    public String getIsBusinessAccount() {
        return isBusinessAccount;
    }

    public void setIsBusinessAccount(String isBusinessAccount) {
        this.isBusinessAccount = isBusinessAccount;
    }

    public String getCreditPoints() {
        return creditPoints;
    }

    public void setCreditPoints(String creditPoints) {
        this.creditPoints = creditPoints;
    }

    public String getEnabelPoints() {
        return enabelPoints;
    }

    public void setEnabelPoints(String enabelPoints) {
        this.enabelPoints = enabelPoints;
    }

    public String getAuthorisePoints() {
        return authorisePoints;
    }

    public void setAuthorisePoints(String authorisePoints) {
        this.authorisePoints = authorisePoints;
    }

    public String getSellerMoney() {
        return sellerMoney;
    }

    public void setSellerMoney(String sellerMoney) {
        this.sellerMoney = sellerMoney;
    }

    public String getTemporaryPoints() {
        return temporaryPoints;
    }

    public void setTemporaryPoints(String temporaryPoints) {
        this.temporaryPoints = temporaryPoints;
    }

    public String getIsSetPayPassword() {
        return isSetPayPassword;
    }

    public void setIsSetPayPassword(String isSetPayPassword) {
        this.isSetPayPassword = isSetPayPassword;
    }

    public String getNoPayPassword() {
        return noPayPassword;
    }

    public void setNoPayPassword(String noPayPassword) {
        this.noPayPassword = noPayPassword;
    }

    public String getNoPayPasswordAmountDes() {
        return noPayPasswordAmountDes;
    }

    public void setNoPayPasswordAmountDes(String noPayPasswordAmountDes) {
        this.noPayPasswordAmountDes = noPayPasswordAmountDes;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    /**
     * Nested object that is saved and restored with the rest of the JSON in save and get.
     */
    public MineBusinessManagerInfo getRegionalManagerList() {
        return regionalManagerList;
    }

    public void setRegionalManagerList(MineBusinessManagerInfo regionalManagerList) {
        this.regionalManagerList = regionalManagerList;
    }
}
