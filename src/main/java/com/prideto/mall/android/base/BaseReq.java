package com.prideto.mall.android.base;

/**
 * @Description 请求基础
 */
public class BaseReq {
}
