/*
 * Declares the five integer payment-scene constants; the IntDef lets lint flag any other int where
 * this annotation is applied, and runtime retention keeps the annotation readable by reflection.
 */
package com.prideto.mall.android.function.pay.bean;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 支付场景
 */
@IntDef({NewPayScene.ONLINE, NewPayScene.OFFLINE_SHOWCODE, NewPayScene.OFFLINE_SCANCODE, NewPayScene.CHARGE, NewPayScene.RECHARGE_MOBILE_AND_GAS})
@Retention(RetentionPolicy.RUNTIME)
public @interface NewPayScene {
    int ONLINE = 1;
    int OFFLINE_SHOWCODE = 2;
    int OFFLINE_SCANCODE = 3;
    int CHARGE = 4;
    int RECHARGE_MOBILE_AND_GAS = 5;
}
