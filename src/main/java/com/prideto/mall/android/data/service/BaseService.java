package com.prideto.mall.android.data.service;

/**
 * This is BaseService!  用作 Service 基类！
 */

public interface  BaseService{

    /**
     * Inherited by every service interface as an implicit public static final constant, so "1" is
     * reachable as a flag value through any service type.
     */
    String ENABLE = "1";

    /**
     * Counterpart of ENABLE; both are Strings, so compare with equals, not ==.
     */
    String UNABLE = "0";

}
