/*
 * Unwraps a server response envelope as an Rx map step: it returns the payload only when the
 * result code equals "0", and otherwise throws ApiException carrying the server's code and detail
 * text.
 */
package com.prideto.mall.common.network.response;

import android.text.TextUtils;

import com.prideto.mall.common.network.ApiException;

import rx.functions.Func1;

public class HttpResponseFunc<T> implements Func1<HttpResponse<T>, T> {

    public static final String SUCCESS_CODE = "0";
    public static final String FAILED_CODE = "-1";
    public static final String PERMISSION_LOGIN_CODE = "1";

    @Override
    public T call(HttpResponse<T> response) {
        // A null response is reported with the local failure code "-1".
        if (response == null) {
            throw new ApiException("返回数据为空", FAILED_CODE);
        }
        // 数据异常
        if (!TextUtils.equals(response.getResultCode(), SUCCESS_CODE)) {
            throw new ApiException(response.getResultCodeDetail(), response.getResultCode());
        }
        return response.getData();
    }
}
