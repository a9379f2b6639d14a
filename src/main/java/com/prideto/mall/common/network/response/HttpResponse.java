/*
 * A generic envelope for an API reply: a result code and its detail text around a payload of any
 * type, read only through getters.
 */
package com.prideto.mall.common.network.response;

/**
 * 接口返回数据的统一外层结构，data 由 HttpResponseFunc 取出
 */
public class HttpResponse<T> {

    private String resultCode;//结果码，"0"为成功
    private String resultCodeDetail;//结果说明
    private T data;

    public String getResultCode() {
        return resultCode;
    }

    public String getResultCodeDetail() {
        return resultCodeDetail;
    }

    public T getData() {
        return data;
    }
}
