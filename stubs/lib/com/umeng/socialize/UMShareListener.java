/*
 * Stand-in for the UMeng share and social sign-in SDK, which no registry here serves: sharing
 * to the platform picked on the board completes, and sign-in signs nobody in.
 */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface UMShareListener {
    void onStart(SHARE_MEDIA platform);

    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable t);

    void onCancel(SHARE_MEDIA platform);
}
