/*
 * Stand-in for the Alipay SDK's PayTask. The SDK is served, but it pays through Alipay's app and
 * servers and cannot run under Robolectric here: this payment answers unpaid.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /**
     * Pays nothing. The answer is the result string of a payment the user cancelled (status 6001),
     * in the form AlipayResult parses.
     */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        return "resultStatus={6001};memo={用户取消};result={}";
    }
}
