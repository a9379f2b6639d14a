/*
 * Carries the arguments of AddressManageActivity.start into CheckLoginAspect; when the aspect
 * proceeds, run unpacks them from state and calls doStart.
 */
package com.prideto.mall.android.function.user.activity;

import android.content.Context;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AddressManageActivityStartClosure extends AroundClosure
{

    public AddressManageActivityStartClosure(Object[] args)
    {
        super(args);
    }

    @Override
    public Object run(Object[] args)
    {
        Object[] closureState = this.state;
        // These indexes must match the array built in start: 0 is the Context and 1 is the
        // JoinPoint.
        AddressManageActivity.doStart((Context) closureState[0], (JoinPoint) closureState[1]);
        return null;
    }
}
