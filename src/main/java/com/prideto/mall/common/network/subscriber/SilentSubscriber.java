/*
 * An RxJava subscriber whose three callbacks do nothing, so errors are swallowed unless a subclass
 * overrides onError.
 */
package com.prideto.mall.common.network.subscriber;

import rx.Subscriber;

/**
 * 静默的订阅者：完成和出错都不做任何提示，需要结果时重写 onNext
 */
public class SilentSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onNext(T t) {

    }
}
