/*
 * Builds a WeChat pay request from a server-signed PaySignBody and registers the app with the
 * WeChat SDK under WX_APPID. The request fields are copied one to one, the sign included, so
 * nothing is recomputed on the device.
 */
package com.prideto.mall.android.utils;

import android.content.Context;

import com.prideto.mall.android.function.order.bean.PaySignBody;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 支付相关工具
 *
 */

public class PayUtils {
    /**
     * Public and mutable; wxpayInit reads it at call time both to create the API and to register.
     */
    public static String WX_APPID = "YOUR_WX_APP_ID";//微信分配的APP_ID
    public static PayReq generatePayReq(PaySignBody paySignBody){
        PayReq request = new PayReq();
        request.appId = paySignBody.getAppid();
        request.partnerId = paySignBody.getPartnerid();
        request.prepayId= paySignBody.getPrepayid();
        // The body's pkg value goes into packageValue.
        request.packageValue = paySignBody.getPkg();
        request.nonceStr= paySignBody.getNoncestr();
        request.timeStamp= paySignBody.getTimestamp();
        request.sign= paySignBody.getSign();
        return request;
    }
    public static void wxpayInit(Context context){
        IWXAPI wxApi = WXAPIFactory.createWXAPI(context, WX_APPID,false);
        wxApi.registerApp(WX_APPID);
    }
}
