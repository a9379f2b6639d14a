package com.prideto.mall.android.function.user.activity;

import android.content.Context;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs start_aroundBody0 when CheckLoginAspect proceeds. state holds {context, join point} in that
 * order.
 */
public class UserCollectionsActivity$AjcClosure1 extends AroundClosure {
    public UserCollectionsActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        UserCollectionsActivity.start_aroundBody0((Context)state[0], (JoinPoint)state[1]);
        return null;
    }
}
