/*
 * Holds the signed-in user's profile and flags and stores them in preferences. save serializes the
 * object with Gson, Base64-encodes the JSON and stores it under SAVE_FILENAME. get reverses those
 * steps and returns null when nothing is stored. Because save leaves the password out, an object
 * read back with get has a null password. The flag methods treat only the string "1" as on.
 */
package com.prideto.mall.android.bean.data;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.prideto.mall.android.base.BaseBean;
import com.prideto.mall.android.utils.PreferenceUtil;
import com.prideto.mall.common.utils.Base64Utils;

/**
 * 用户信息类
 */

public class UserInfo extends BaseBean {
    /**
     * Used as both the preference file name and the key in save and get; because it is static,
     * Gson leaves it out of the JSON.
     */
    public static final String SAVE_FILENAME = "user";//保存的文件名
    String accout;
    String userID;
    String nickName;
    String mobile;
    String userImage;
    String isBinding;
    String isBinded;
    String openID;
    String unBindMobile;
    String pointsPush;

    String platform;
    String password;

    String userName;

    String unionid;

    private String noPayPassword;

    private String isSetPayPassword;

    private String noPayPasswordAmountDes;

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPassword() {
        return password;
    }

    public String getAccout() {
        return accout;
    }

    public void setAccout(String accout) {
        this.accout = accout;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getUserImage() {
        return userImage;
    }

    /**
     * Returns this so calls can be chained, as the other setters that return UserInfo do.
     */
    public UserInfo setUserImage(String userImage) {
        this.userImage = userImage;
        return this;
    }

    public static String getSaveFilename() {
        return SAVE_FILENAME;
    }

    /**
     * Gson serializes every field except password, including the payment flags. The JSON is then
     * Base64-encoded and stored under SAVE_FILENAME.
     */
    public void save(Context context){
        // Gson skips null fields by default, so clearing password keeps it out of the JSON.
        String savedPassword = password;
        password = null;
        String json;
        try {
            json = new Gson().toJson(this);
        } finally {
            password = savedPassword;
        }
        String base64Str =  Base64Utils.encode(json);
        PreferenceUtil.putString(context,SAVE_FILENAME,SAVE_FILENAME,base64Str,true);
    }

    public static UserInfo get(Context context){
        String base64Str = PreferenceUtil.getString(context,SAVE_FILENAME,SAVE_FILENAME);
        // An empty or missing stored string returns null without any attempt to decode.
        if(!TextUtils.isEmpty(base64Str)){
            // Exceptions from decoding or from Gson are not caught here and reach the caller.
            return new Gson().fromJson(Base64Utils.decode(base64Str),UserInfo.class);
        }
        return null;
    }

    public String getIsBinding() {
        return isBinding;
    }

    public void setIsBinding(String isBinding) {
        this.isBinding = isBinding;
    }

    public String getIsBinded() {
        return isBinded;
    }

    public void setIsBinded(String isBinded) {
        this.isBinded = isBinded;
    }

    public String getOpenID(){
        return openID;
    }

    /**
     * The setter is spelled setopenID with a lowercase o, unlike the getter getOpenID.
     */
    public void setopenID(String openID){
        this.openID = openID;
    }

    public String getUnBindMobile(){
        return unBindMobile;
    }

    public void setUnBindMobile(String unBindMobile){
        this.unBindMobile = unBindMobile;
    }

    public String getUserName() {
        return userName;
    }

    public UserInfo setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    @Override
    public String toString() {
        // Lists only some fields; password, openID, unionid and the payment flags never appear in
        // it.
        return "UserInfo{" +
                "accout='" + accout + '\'' +
                ", userID='" + userID + '\'' +
                ", nickName='" + nickName + '\'' +
                ", mobile='" + mobile + '\'' +
                ", userImage='" + userImage + '\'' +
                ", isBinding='" + isBinding + '\'' +
                ", platform='" + platform + '\'' +
                '}';
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public boolean pointsPushIsOpen(){
        // "1" gives true; null, "0" or any other text gives false.
        return "1".equals(pointsPush);
    }

    public UserInfo setPointsPush(String pointsPush) {
        this.pointsPush = pointsPush;
        return this;
    }

    public boolean noPayPasswordIsOpen(){
        return "1".equals(noPayPassword);
    }

    public UserInfo setNoPayPassword(String noPayPassword) {
        this.noPayPassword = noPayPassword;
        return this;
    }

    /**
     * Uses the same "1" test as the other flag methods, though its name starts with an upper-case
     * Is.
     */
    public boolean IsSetPayPassword(){return "1".equals(isSetPayPassword);}

    public UserInfo setIsSetPayPassword(String isSetPayPassword) {
        this.isSetPayPassword = isSetPayPassword;
        return this;
    }

    public String getNoPayPasswordAmountDes() {
        return noPayPasswordAmountDes;
    }

    public UserInfo setNoPayPasswordAmountDes(String noPayPasswordAmountDes) {
        this.noPayPasswordAmountDes = noPayPasswordAmountDes;
        return this;
    }
}
