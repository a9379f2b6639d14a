/*
 * An unchecked exception that carries a server result message plus its result code, kept as a
 * string and read back through getCode.
 */
package com.prideto.mall.common.network;

/**
 * 接口返回的业务错误，message 为服务端的结果说明，code 为结果码
 */
public class ApiException extends RuntimeException {

    private String code;

    public ApiException(String message, String code) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
