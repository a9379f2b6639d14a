/*
 * Wraps the body of the gift-pack add-to-cart action so an around advice can run it later. run
 * ignores its args, takes the activity, package info and join point from state, and returns null.
 */
package com.prideto.mall.android.function.product.activity;

import com.prideto.mall.android.bean.data.GiftPackProductInfo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AddPackageProActionClosure extends AroundClosure {

    public AddPackageProActionClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        Object v = null;
        GiftPackProsActivity target = (GiftPackProsActivity) state[0];
        GiftPackProductInfo info = (GiftPackProductInfo) state[1];
        JoinPoint jpsp = (JoinPoint) state[2];
        GiftPackProsActivity.addPackageProActionBody(target, info, jpsp);
        return v;
    }
}
