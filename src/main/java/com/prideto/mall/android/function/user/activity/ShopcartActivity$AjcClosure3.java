package com.prideto.mall.android.function.user.activity;

import android.content.Context;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs startEnterAfterLogin_aroundBody2 when the aspect proceeds. state holds {context, join
 * point} in that order.
 */
public class ShopcartActivity$AjcClosure3 extends AroundClosure {
    public ShopcartActivity$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        ShopcartActivity.startEnterAfterLogin_aroundBody2((Context)state[0], (JoinPoint)state[1]);
        return null;
    }
}
