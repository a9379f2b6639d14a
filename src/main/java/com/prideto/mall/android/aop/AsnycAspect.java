/*
 * Runs each method marked Async in the background: the around advice wraps the real body in an
 * Observable, subscribes it on the io scheduler and returns at once, so the caller never waits for
 * or sees the body's outcome.
 */
package com.prideto.mall.android.aop;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@Aspect
public class AsnycAspect {
    @Pointcut("execution(@com.prideto.mall.android.aop.annotation.Async * *(..))")
    public void onAsyncMethod() {
    }

    @Around("onAsyncMethod()")
    public void doAsnyMethod(final ProceedingJoinPoint proceedingJoinPoint) throws Throwable {
        // Nothing inside call() runs until subscribe() at the end, and
        // subscribeOn(Schedulers.io()) moves that call onto an io thread.
        Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    proceedingJoinPoint.proceed();
                } catch (Throwable throwable) {
                    // Any failure in the body is only printed, never passed back to the caller.
                    throwable.printStackTrace();
                }
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe();
    }
}
