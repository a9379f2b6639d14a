/*
 * Runs a HandlerThread that owns the payment socket connection. Every socket write and every
 * reconnect is serialized through mHandler, which handles two messages: KEY_SEND_MESSAGE writes
 * text, and KEY_INIT tears down the old socket, opens a new one with a ReadThread, sends the user
 * ID and starts a five-second heartbeat. A failed write, or a write attempted while no socket
 * exists, leads to another KEY_INIT, so the connection keeps retrying until stopSocket sets
 * stoped.
 */
package com.prideto.mall.android.function.pay.service;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.prideto.mall.R;
import com.prideto.mall.android.function.pay.bean.request.QRPayReq;
import com.prideto.mall.android.manager.application.AppManager;
import com.prideto.mall.common.network.subscriber.SilentSubscriber;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.Socket;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.schedulers.Schedulers;

class InitSocketThread extends HandlerThread implements IMessageSender {
    /**
     * Created lazily on this thread's looper, so all handler work runs on this thread.
     */
    Handler mHandler;
    WeakReference<Socket> mSocket;
    ReadThread mReadThread;
    Gson gson = new Gson();
    /**
     * Heartbeat period, in seconds.
     */
    private static final long HEART_RATE = 5;
    public static final int KEY_SEND_MESSAGE = 1;
    public static final int KEY_INIT = 2;
    Subscription subscription;
    WaitPaySocketService.OnCodeScanedListener onCodeScanedListener;
    /**
     * Once true, initSocket and initWork return immediately, so KEY_INIT only releases the
     * connection.
     */
    private boolean stoped = false;

    public InitSocketThread() {
        super("initSocketThread");
    }

    @Override
    public void run() {
        super.run();
    }

    /**
     * getLooper waits until the thread has prepared its looper, so start() must already have been
     * called.
     */
    private void checkHandler() {
        if (mHandler == null) {
            mHandler = new Handler(getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case KEY_SEND_MESSAGE:
                            // A write that fails or does not happen (closed or output-shut-down
                            // socket, or an exception) triggers an immediate full reconnect.
                            boolean result = sendMsgWork(msg.obj.toString());
                            if (!result) {
                                sendEmptyMessage(KEY_INIT);
                            }
                            break;
                        case KEY_INIT:
                            releaseLastSocket();
                            initSocket();
                            initWork();
                            break;
                    }
                }
            };
        }
    }

    public void sendUserId() {
        checkHandler();
        // The order ID is null, so the JSON carries only the user ID. This is also the heartbeat
        // payload.
        String message = gson.toJson(new QRPayReq(AppManager.getUserId(), null));
        mHandler.sendMessage(mHandler.obtainMessage(KEY_SEND_MESSAGE, message));
    }

    public void sendCancel() {
        checkHandler();
        String message = gson.toJson(new QRPayReq(AppManager.getUserId()));
        mHandler.sendMessage(mHandler.obtainMessage(KEY_SEND_MESSAGE, message));
    }

    @Override
    public void sendMessage(String message) {
        checkHandler();
        mHandler.sendMessage(mHandler.obtainMessage(KEY_SEND_MESSAGE, message));
    }

    private boolean sendMsgWork(String string) {
        boolean result = false;
        // Returning true here prevents the caller from sending an immediate KEY_INIT. A reconnect
        // is queued 500 ms later unless the thread is stopped or a KEY_INIT is already pending.
        // For example, if the connect in initSocket fails, initWork's sendUserId reaches this
        // branch and retries after 500 ms.
        if (mSocket == null) {
            // socket not ready yet, drop the message and reconnect later
            if (!stoped && !mHandler.hasMessages(KEY_INIT)) {
                mHandler.sendEmptyMessageDelayed(KEY_INIT, 500);
            }
            return true;
        }
        Socket socket = mSocket.get();
        try {
            if (!socket.isClosed() && !socket.isOutputShutdown()) {
                Logger.i("sending msg >>>\n" + string);
                OutputStream os = socket.getOutputStream();
                // The text is encoded with the platform default charset and has no delimiter.
                os.write(string.getBytes());
                os.flush();
                result = true;
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        return result;
    }

    public void setOnCodeScanedListener(WaitPaySocketService.OnCodeScanedListener onCodeScanedListener) {
        this.onCodeScanedListener = onCodeScanedListener;
        // Passes the listener on to the current reader. The stored copy is also given to every
        // reader created later in initSocket.
        if (mReadThread != null) {
            mReadThread.setOnCodeScanedListener(onCodeScanedListener);
        }
    }

    public void init() {
        checkHandler();
        mHandler.sendEmptyMessage(KEY_INIT);
    }

    /**
     * Opens a blocking connection on this handler thread, using host and port from resources, and
     * starts a new ReadThread on it. An IOException leaves mSocket null.
     */
    private void initSocket() {
        if (stoped) {
            return;
        }
        Logger.i("initSocket");
        try {
            Socket socket = new Socket(AppManager.getContext().getString(R.string.pay_socket_host),
                    AppManager.getContext().getResources().getInteger(R.integer.pay_socket_port));
            mSocket = new WeakReference<Socket>(socket);
            mReadThread = new ReadThread(socket, this);
            mReadThread.setOnCodeScanedListener(onCodeScanedListener);
            mReadThread.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the user ID at once, then every HEART_RATE seconds on the io scheduler. sendUserId
     * only posts to mHandler, so the actual writes still happen on this thread. Any previous
     * heartbeat is cancelled first so only one runs.
     */
    private void initWork() {
        if (stoped) {
            return;
        }
        Logger.i("initWork");
        sendUserId();
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        subscription = Observable.interval(HEART_RATE, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new SilentSubscriber<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        sendUserId();
                    }
                });

    }

    /**
     * Stops the heartbeat, closes the socket, and flags and interrupts the reader. Closing the
     * socket is what unblocks the reader's pending read.
     */
    private void releaseLastSocket() {
        try {
            if (subscription != null && !subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
            if (mSocket != null) {
                Socket sk = mSocket.get();
                if (sk != null && !sk.isClosed()) {
                    sk.close();
                }
                Logger.i("release socket success");
                if (mReadThread != null) {
                    mReadThread.release();
                    mReadThread.interrupt();
                }
                // Clearing mSocket makes later sends go through the delayed-reconnect branch of
                // sendMsgWork.
                mSocket = null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the flag before posting KEY_INIT, so that message only releases the socket and
     * heartbeat without reconnecting. It requires mHandler to exist already, for example after
     * init().
     */
    void stopSocket() {
        stoped = true;
        mHandler.sendEmptyMessage(KEY_INIT);
    }
}
