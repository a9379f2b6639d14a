/*
 * Enumerates camera facings, with three constants.
 */
package com.prideto.mall.qrmodule.decode.open;

public enum  CameraFacing {
    BACK, FRONT, CameraFacing
}
