/*
 * Android Service that keeps the payment socket alive while waiting for a code-scan payment.
 * onCreate starts an InitSocketThread and asks it to connect. Bound clients get a WaitPayBinder to
 * reach the service and register a scan listener. sendCancel and stop forward to the socket
 * thread.
 */
package com.prideto.mall.android.function.pay.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.prideto.mall.android.function.order.bean.IPayRetrun;

/**
 * 等待支付服务
 */

public class WaitPaySocketService extends Service {
    InitSocketThread mInitSocketThread;

    public interface OnCodeScanedListener {
        /**
         * Called on the socket reader thread, not the main thread.
         */
        void onScaned(IPayRetrun payReturn);
    }

    public class WaitPayBinder extends Binder {
        public WaitPaySocketService getService() {
            return WaitPaySocketService.this;
        }

        public void setOnCodeScanedListener(OnCodeScanedListener onCodeScanedListener) {
            mInitSocketThread.setOnCodeScanedListener(onCodeScanedListener);
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Each bind returns a new binder, and all of them act on the same socket thread.
        return new WaitPayBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInitSocketThread = new InitSocketThread();
        // The thread must be started before init, because init builds the handler from the
        // thread's looper.
        mInitSocketThread.start();
        mInitSocketThread.init();
    }

    public void sendCancel() {
        mInitSocketThread.sendCancel();
    }

    public void stop() {
        // Stops reconnecting and releases the socket and heartbeat.
        mInitSocketThread.stopSocket();
    }
}
