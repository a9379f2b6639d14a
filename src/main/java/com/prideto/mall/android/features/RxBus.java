/*
 * Process-wide bus reached through the lazily built get() singleton. Every event goes into one
 * serialized PublishSubject, and subscribers filter it with ofType. Sticky events are also stored
 * by their exact class until removeAllStickyEvents clears them all.
 */
package com.prideto.mall.android.features;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * 事件总线。普通事件只发给发送时已订阅的一方；粘性事件按类型保留最近的一个，
 * 之后用 tObservableStick 订阅时会先收到它
 */
public class RxBus {

    /**
     * volatile makes the double-checked locking in get() publish a fully built instance.
     */
    private static volatile RxBus instance;

    /**
     * Serializing lets post run from several threads without overlapping onNext calls.
     */
    private final Subject<Object, Object> bus = new SerializedSubject<>(PublishSubject.create());
    //粘性事件，每种类型只保留最近一个
    private final Map<Class<?>, Object> stickyEvents = new ConcurrentHashMap<>();

    public static RxBus get() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    /**
     * 发送粘性事件：先保存再发送
     */
    public void postSticky(Object event) {
        stickyEvents.put(event.getClass(), event);
        post(event);
    }

    /**
     * 订阅某类型的事件（含子类）
     */
    public <T> Observable<T> tObservable(Class<T> eventType) {
        return bus.ofType(eventType);
    }

    /**
     * 订阅某类型的事件，已有该类型的粘性事件时先收到它
     */
    public <T> Observable<T> tObservableStick(Class<T> eventType) {
        Observable<T> observable = bus.ofType(eventType);
        // The stored event is read when the Observable is built, not when it is subscribed, and
        // only by exact class. Because ofType also matches subclasses, a sticky subclass event is
        // not replayed to a subscriber of the parent type.
        Object event = stickyEvents.get(eventType);
        if (event != null) {
            return observable.mergeWith(Observable.just(eventType.cast(event)));
        }
        return observable;
    }

    public void removeAllStickyEvents() {
        stickyEvents.clear();
    }
}
