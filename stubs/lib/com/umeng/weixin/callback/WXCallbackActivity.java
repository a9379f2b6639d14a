/*
 * Stand-in for the UMeng share and social sign-in SDK, which no registry here serves: sharing
 * to the platform picked on the board completes, and sign-in signs nobody in.
 */
package com.umeng.weixin.callback;

import android.app.Activity;
import android.os.Bundle;

/**
 * Screen that WeChat returns to after a share or sign-in. Nothing ever reaches WeChat here, so
 * there is nothing to report and it closes at once.
 */
public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
