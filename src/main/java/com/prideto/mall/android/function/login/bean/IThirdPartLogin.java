/*
 * Common accessors for a third-party login profile: open ID, name, avatar URL, union ID.
 */
package com.prideto.mall.android.function.login.bean;

public interface IThirdPartLogin {
     String getOpenId();

      String getName();

     String getAvatarUrl();

     String getUnionId();
}
