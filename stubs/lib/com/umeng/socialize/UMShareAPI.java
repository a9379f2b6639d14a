/*
 * Stand-in for the UMeng share and social sign-in SDK, which no registry here serves: sharing
 * to the platform picked on the board completes, and sign-in signs nobody in.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * One instance per process.
 */
public class UMShareAPI {

    private static UMShareAPI instance;

    /** The platform just tapped on a share board (ShareAction), while the tap is handed on. */
    static SHARE_MEDIA picked;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /**
     * No platform screen was ever opened, so there is no result to hand on.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Only the platform just tapped on a share board is installed here: none for sign-in or pay.
     */
    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return platform == picked;
    }

    /**
     * Signs nobody in: the listener hears an error at once.
     */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onError(platform, 0, new IllegalStateException(platform + " is not installed"));
    }
}
