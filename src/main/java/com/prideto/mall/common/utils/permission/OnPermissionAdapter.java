package com.prideto.mall.common.utils.permission;

/**
 * 权限申请结果回调，按需重写
 */
public abstract class OnPermissionAdapter {

    //所有权限都已授予
    public void onPermissionGranted() {

    }

    //有权限被拒绝
    public void onPermissionDenied() {

    }
}
