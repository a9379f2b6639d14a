package com.prideto.mall.android.function.user.activity;

import android.content.Context;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs startBody when the aspect proceeds. state holds {context, avatarUrl, join point},
 * matching the order start builds.
 */
public class UserCommentActivityStartClosure extends AroundClosure {
    public UserCommentActivityStartClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        UserCommentActivity.startBody((Context)state[0], (String)state[1], (JoinPoint)state[2]);
        return null;
    }
}
