/*
 * Carries the context and join point of start so CheckLoginAspect can proceed into
 * RechargeCenterActivity.startBody. run unpacks the state in that order and returns null.
 */
package com.prideto.mall.android.function.main.activity;

import android.content.Context;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RechargeCenterStartClosure extends AroundClosure {
    public RechargeCenterStartClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        RechargeCenterActivity.startBody((Context) state[0], (JoinPoint) state[1]);
        return null;
    }
}
