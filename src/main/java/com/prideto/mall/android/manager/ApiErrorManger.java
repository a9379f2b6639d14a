/*
 * Turns a request failure into user feedback. An API error with code "1" sends the user to login
 * and marks them logged out, and other API errors show their own message. Network, HTTP and
 * malformed-JSON errors show the network error text, and any other error gets a generic retry
 * message. Toasts appear only when called on the UI thread; off it, only the login path has any
 * effect.
 */
package com.prideto.mall.android.manager;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.stream.MalformedJsonException;
import com.prideto.mall.android.function.login.LoginActivity;
import com.prideto.mall.android.manager.application.AppManager;
import com.prideto.mall.common.network.ApiException;
import com.prideto.mall.common.utils.sys.SystemUtil;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.adapter.rxjava.HttpException;

public class ApiErrorManger {

    public static void doOnError(Context context, Throwable e, boolean hideNormalApiToast) {

        if (e instanceof ApiException) {
            if ("1".equals(((ApiException) e).getCode())) {
                LoginActivity.startForResult(context);
                AppManager.setIsLogin(false);
            } else {
                // hideNormalApiToast silences only this branch, and an empty message shows nothing
                // either.
                if (!e.getMessage().isEmpty() && SystemUtil.inUIThread() && !hideNormalApiToast) {
                    Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            if (e instanceof HttpException || e instanceof ConnectException || e instanceof UnknownHostException || e instanceof SocketTimeoutException || e instanceof MalformedJsonException) {
                if (SystemUtil.inUIThread()) {
                    Toast.makeText(context, COMMON_TEXT, Toast.LENGTH_SHORT).show();
                }
            } else {
                if (SystemUtil.inUIThread()) {
                    Toast.makeText(context, "请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
                }
            }
        }

    }

    public final static String COMMON_TEXT = "网络错误";
    //余额不足
    public final static String PAY_BALANCE_NOT_ENOUGH = "1001";
    //支付密码错误
    public final static String PAY_PASSWORD_ERROR = "1002";
}
