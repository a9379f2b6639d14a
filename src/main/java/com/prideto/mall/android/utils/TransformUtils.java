/*
 * Reusable Observable.Transformer factories applied with compose: unwrapping server responses,
 * choosing io or main threads, dropping nulls, and tying a request to a BaseActivity's loading
 * indicator, error reporting and lifecycle. The net variants map each HttpResponse through
 * HttpResponseFunc before switching threads, while the db variants only switch threads. The
 * handleNetwork overloads all reach the three-argument form, which adds loading, error and
 * lifecycle handling only when given an activity.
 */
package com.prideto.mall.android.utils;

import com.prideto.mall.android.base.activity.BaseActivity;
import com.prideto.mall.android.manager.ApiErrorManger;
import com.prideto.mall.common.network.response.HttpResponse;
import com.prideto.mall.common.network.response.HttpResponseFunc;
import com.trello.rxlifecycle.android.ActivityEvent;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 常用的 Observable 变换，配合 compose 使用
 */
public class TransformUtils {

    /**
     * 网络请求：取出 data（结果码不为"0"时抛出 ApiException），在io线程请求，主线程接收
     */
    public static <T> Observable.Transformer<HttpResponse<T>, T> netSchedulers() {
        return new Observable.Transformer<HttpResponse<T>, T>() {
            @Override
            public Observable<T> call(Observable<HttpResponse<T>> observable) {
                // subscribeOn(io) subscribes upstream on an io thread, so a source that emits
                // synchronously also runs this map there; observeOn then moves only the delivered
                // values and errors to the main thread.
                return observable.map(new HttpResponseFunc<T>())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * 同 netSchedulers，但结果留在io线程，供后续继续做耗时处理
     */
    public static <T> Observable.Transformer<HttpResponse<T>, T> netIOSchedulers() {
        return new Observable.Transformer<HttpResponse<T>, T>() {
            @Override
            public Observable<T> call(Observable<HttpResponse<T>> observable) {
                // Without observeOn, the subscriber receives values on the io thread and must
                // switch threads itself before touching views.
                return observable.map(new HttpResponseFunc<T>())
                        .subscribeOn(Schedulers.io());
            }
        };
    }

    /**
     * 本地读写：在io线程执行，主线程接收
     */
    public static <T> Observable.Transformer<T, T> dbSchedulers() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                // Same thread split as netSchedulers but with no unwrapping, so values pass
                // through unchanged.
                return observable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * 本地读写：在io线程执行，结果留在io线程
     */
    public static <T> Observable.Transformer<T, T> dbIOSchedulers() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                // Results arrive on the io thread, so a following step can keep doing blocking
                // work without switching back.
                return observable.subscribeOn(Schedulers.io());
            }
        };
    }

    /**
     * 过滤掉null
     */
    public static <T> Observable.Transformer<T, T> checkNull() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.filter(new Func1<T, Boolean>() {
                    @Override
                    public Boolean call(T t) {
                        // Drops nulls so downstream onNext never sees one; a stream of only nulls
                        // just completes empty.
                        return t != null;
                    }
                });
            }
        };
    }

    /**
     * 只取第一个不为null的结果
     */
    public static <T> Observable.Transformer<T, T> takeOneAndCheckNull() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                // Filtering comes before take(1), so a leading null is skipped rather than
                // counted; after the first non-null item the stream completes and unsubscribes
                // upstream.
                return observable.compose(TransformUtils.<T>checkNull()).take(1);
            }
        };
    }

    /**
     * 主线程接收结果，不显示加载，不处理错误
     */
    public static <T> Observable.Transformer<T, T> handleNetwork() {
        // Passes a null activity, so only the main-thread switch applies.
        return handleNetwork(null);
    }

    public static <T> Observable.Transformer<T, T> handleNetwork(BaseActivity activity) {
        return handleNetwork(activity, null);
    }

    public static <T> Observable.Transformer<T, T> handleNetwork(BaseActivity activity, ILoadingCallback loadingCallback) {
        // Defaults hideNormalApiToast to false, so normal API errors are shown.
        return handleNetwork(activity, loadingCallback, false);
    }

    /**
     * 主线程接收结果，并随页面处理请求过程：
     * 订阅时显示加载、结束时隐藏（有 loadingCallback 时交给它，否则用页面的加载框）；
     * 出错时交给 ApiErrorManger 提示，hideNormalApiToast 为 true 时不提示普通的接口错误（由调用方自己处理）；
     * 页面销毁时取消请求。activity 为 null 时只切换到主线程
     */
    public static <T> Observable.Transformer<T, T> handleNetwork(final BaseActivity activity, final ILoadingCallback loadingCallback, final boolean hideNormalApiToast) {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                // observeOn comes first, so the callbacks below and the subscriber run on the main
                // thread; doOnSubscribe is the exception and runs on the thread that calls
                // subscribe.
                observable = observable.observeOn(AndroidSchedulers.mainThread());
                if (activity == null) {
                    // Without an activity, errors reach the subscriber unhandled and nothing is
                    // shown or tied to a lifecycle.
                    return observable;
                }
                // The chain ends with bindUntilEvent(DESTROY), which completes the subscriber and
                // unsubscribes upstream when the activity is destroyed; a request cut off that way
                // never reaches doOnTerminate, so no hide call runs for it.
                return observable
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                // The same null check picks the target for both show and hide, so
                                // a given loadingCallback replaces the activity's loading dialog
                                // at both ends.
                                if (loadingCallback != null) {
                                    loadingCallback.onShowLoading();
                                } else {
                                    activity.showLoading();
                                }
                            }
                        })
                        .doOnTerminate(new Action0() {
                            @Override
                            public void call() {
                                // doOnTerminate runs on both completion and error, before the
                                // subscriber's own onCompleted or onError.
                                if (loadingCallback != null) {
                                    loadingCallback.onHideLoading();
                                } else {
                                    activity.hideLoading();
                                }
                            }
                        })
                        .doOnError(new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // Runs after loading is hidden, because doOnTerminate sits above
                                // it in the chain; the subscriber still receives the error
                                // afterwards.
                                ApiErrorManger.doOnError(activity, throwable, hideNormalApiToast);
                            }
                        })
                        .compose(activity.<T>bindUntilEvent(ActivityEvent.DESTROY));
            }
        };
    }

    /**
     * 自定义加载状态的显示与隐藏（如按钮上的加载）
     */
    public interface ILoadingCallback {
        /**
         * Called on subscribe and on termination, in place of the activity's showLoading and
         * hideLoading.
         */
        void onShowLoading();

        void onHideLoading();
    }
}
