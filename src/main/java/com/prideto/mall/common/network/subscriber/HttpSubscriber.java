/*
 * Base Rx subscriber for network calls that ties request results to a BaseView: on completion or
 * error it hides the view's loading indicator. Errors are routed by type to the view's apiError,
 * to a generic network-error toast, or to an overridable unknown-error hook. The view is held
 * weakly, so a pending request does not keep it reachable, and each use re-checks that it is still
 * present. Subclasses tune behaviour through the boolean hooks closeLoadingOperator,
 * hideLoadingOnCompleted and careOtherException.
 */
package com.prideto.mall.common.network.subscriber;

import android.widget.Toast;

import com.google.gson.stream.MalformedJsonException;
import com.prideto.mall.android.base.view.BaseView;
import com.prideto.mall.android.manager.application.AppManager;
import com.prideto.mall.common.network.ApiException;
import com.prideto.mall.common.utils.sys.SystemUtil;

import java.lang.ref.WeakReference;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;

public abstract class HttpSubscriber<T> extends Subscriber<T> {

    protected WeakReference<BaseView> weakReference;
    public static final String COMMON_TEXT = "网络错误";

    public HttpSubscriber() {
        // With no view, every view callback is skipped and toasts fall back to the application
        // context.
        this(null);
    }

    public HttpSubscriber(BaseView view) {
        weakReference = new WeakReference<>(view);
    }

    protected boolean closeLoadingOperator(){
        return false;
    }

    @Override
    public void onCompleted() {
        if (hideLoadingOnCompleted() && weakReference != null && weakReference.get() != null) {
            if (SystemUtil.inUIThread() && !closeLoadingOperator()){
                weakReference.get().hideLoading();
            }
        }
    }

    protected boolean hideLoadingOnCompleted() {
        return true;
    }

    @Override
    public void onError(Throwable e) {
        // Unlike onCompleted, this hides the loading indicator regardless of
        // hideLoadingOnCompleted; UI calls happen only on the UI thread.
        if (weakReference != null && weakReference.get() != null) {
            if (SystemUtil.inUIThread() && !closeLoadingOperator()){
                weakReference.get().hideLoading();
            }
        }
        if (e instanceof ApiException) {
            onAPIError((ApiException) e);
        } else {
            // Returning false from careOtherException suppresses all feedback for non-API errors,
            // including the transport failures listed below.
            if (careOtherException(e)) {
                if (e instanceof HttpException
                        || e instanceof ConnectException
                        || e instanceof UnknownHostException
                        || e instanceof SocketTimeoutException
                        || e instanceof MalformedJsonException) {
                    showToast(COMMON_TEXT);
                } else {
                    onUnknownError(e);
                }
            }
        }
    }

    protected boolean careOtherException(Throwable e){
        return true;
    }

    protected void onAPIError(ApiException apiE) {
        // Off the UI thread the API error is dropped rather than delivered.
        if (SystemUtil.inUIThread() && weakReference != null && weakReference.get() != null) {
            weakReference.get().apiError(apiE);
        }
    }

    protected void onUnknownError(Throwable e) {
        showToast(COMMON_TEXT);
    }

    protected void showToast(String s) {
        if (weakReference != null && weakReference.get() != null) {
            weakReference.get().showToast(s);
        }else if (SystemUtil.inUIThread()){
            Toast.makeText(AppManager.getContext(), s, Toast.LENGTH_SHORT).show();
        }
    }
}
