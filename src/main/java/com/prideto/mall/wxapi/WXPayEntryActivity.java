/*
 * Receives WeChat Pay's result when WeChat opens this screen, posts it on RxBus as a
 * WechatPayEvent and closes. The IWXAPI is created in onCreate with the app id, and it handles
 * each incoming intent by calling back onResp on this object.
 */
package com.prideto.mall.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.prideto.mall.android.features.RxBus;
import com.prideto.mall.android.utils.PayUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付回调：支付结果以WechatPayEvent发到RxBus
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, PayUtils.WX_APPID);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the latest launch when the existing instance is reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // errCode：0成功，-1失败，-2用户取消
        RxBus.get().post(new WechatPayEvent(baseResp.errCode, baseResp.errStr));
        // Finishing right after posting keeps the screen from staying visible; listeners on RxBus
        // still receive the event.
        finish();
    }

    /**
     * 微信支付结果
     */
    public static class WechatPayEvent {
        private int code;
        private String message;

        public WechatPayEvent(int code, String message) {
            this.code = code;
            this.message = message;
        }

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }
}
