/*
 * Stand-in for the UMeng share and social sign-in SDK, which no registry here serves: sharing
 * to the platform picked on the board completes, and sign-in signs nobody in.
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
