package com.prideto.mall.android.function.user.activity;

import android.content.Context;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs startEnterAfterLoginBody when the aspect proceeds. state holds {context, join
 * point} in that order.
 */
public class ShopcartActivityStartEnterAfterLoginClosure extends AroundClosure {
    public ShopcartActivityStartEnterAfterLoginClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        ShopcartActivity.startEnterAfterLoginBody((Context)state[0], (JoinPoint)state[1]);
        return null;
    }
}
