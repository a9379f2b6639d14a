/*
 * Holds the four WeChat login values, set once by the constructor with no setters. They are
 * exposed only through the IThirdPartLogin getters, so login code can read them through that
 * interface without knowing the concrete type.
 */
package com.prideto.mall.android.function.login.bean;

import com.prideto.mall.android.base.BaseBean;

/**
 * WeChat profile from a third-party login, read through IThirdPartLogin.
 */
public class WXUserInfo extends BaseBean implements IThirdPartLogin {

    private String openId;
    private String name;
    private String avatarUrl;
    private String unionId;

    public WXUserInfo(String openId, String name, String avatarUrl, String unionId) {
        this.openId = openId;
        this.name = name;
        this.avatarUrl = avatarUrl;
        this.unionId = unionId;
    }

    @Override
    public String getOpenId() {
        return openId;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getAvatarUrl() {
        return avatarUrl;
    }

    @Override
    public String getUnionId() {
        return unionId;
    }
}
