/*
 * Stand-in for the UMeng share and social sign-in SDK, which no registry here serves: sharing
 * reports that the platform is not there, and sign-in signs nobody in.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ,
    QZONE,
    SINA,
    SMS
}
