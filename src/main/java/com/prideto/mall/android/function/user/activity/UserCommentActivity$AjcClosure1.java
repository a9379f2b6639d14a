package com.prideto.mall.android.function.user.activity;

import android.content.Context;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs start_aroundBody0 when the aspect proceeds. state holds {context, avatarUrl, join point},
 * matching the order start builds.
 */
public class UserCommentActivity$AjcClosure1 extends AroundClosure {
    public UserCommentActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        UserCommentActivity.start_aroundBody0((Context)state[0], (String)state[1], (JoinPoint)state[2]);
        return null;
    }
}
