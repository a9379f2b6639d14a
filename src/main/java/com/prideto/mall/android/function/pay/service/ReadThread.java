/*
 * Reads from the payment socket on its own thread. Each non-empty read is treated as one JSON
 * message and parsed into an ImplPayRetrun. When a listener is set and parsing succeeds, the order
 * ID is sent back through the IMessageSender, and then the listener is notified on this thread.
 * The loop ends at end of stream, when the socket is closed or input is shut down, when release is
 * called, or when an exception occurs.
 */
package com.prideto.mall.android.function.pay.service;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.orhanobut.logger.Logger;
import com.prideto.mall.android.function.order.bean.IPayRetrun;
import com.prideto.mall.android.function.pay.bean.ImplPayRetrun;
import com.prideto.mall.android.function.pay.bean.request.QRPayReq;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.Socket;
import java.util.Arrays;

class ReadThread extends Thread {
    private WeakReference<Socket> socketWeakReference;
    private IMessageSender iMessageSender;
    private WaitPaySocketService.OnCodeScanedListener onCodeScanedListener;
    private Gson gson;
    /**
     * Cleared by release. It is checked only between reads, so a blocked read must be ended by
     * closing the socket.
     */
    private boolean isStart = true;

    public ReadThread(Socket socket, IMessageSender iMessageSender) {
        this.iMessageSender = iMessageSender;
        this.socketWeakReference = new WeakReference<>(socket);
        gson = new Gson();
        // Uncaught exceptions on this thread are only logged.
        setUncaughtExceptionHandler(new UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                Logger.i("Exception<<<\n" + e.getMessage());
            }
        });
    }

    public void setOnCodeScanedListener(WaitPaySocketService.OnCodeScanedListener onCodeScanedListener) {
        this.onCodeScanedListener = onCodeScanedListener;
    }

    public void release() {
        isStart = false;
    }

    @Override
    public void run() {
        final Socket socket = socketWeakReference.get();
        if (socket == null) {
            return;
        }
        try {
            InputStream inputStream = socket.getInputStream();
            // A single read of up to 4096 bytes is taken as one whole message. Messages that are
            // split or joined across reads are not reassembled.
            byte[] buffer = new byte[4096];
            int lenght;
            while (!socket.isClosed() && !socket.isInputShutdown() && isStart) {
                lenght = inputStream.read(buffer);
                // -1 means the peer closed the stream.
                if (lenght < 0) {
                    break;
                }
                if (lenght > 0) {
                    // Only the bytes just read are decoded, with the default charset, and
                    // surrounding whitespace is trimmed.
                    String message = new String(Arrays.copyOf(buffer, lenght)).trim();
                    Logger.i("received<<<\n" + message);
                    IPayRetrun iPayRetrun;
                    try {
                        iPayRetrun = gson.fromJson(message, ImplPayRetrun.class);
                    } catch (JsonSyntaxException e) {
                        Logger.i("Exception<<<\n" + e.getMessage());
                        // Malformed JSON is skipped and reading continues.
                        continue;
                    }
                    if (onCodeScanedListener != null && iPayRetrun != null) {
                        // Acknowledges with a request that carries only the order ID. It is queued
                        // on the sender's handler, so it does not block this loop.
                        iMessageSender.sendMessage(gson.toJson(new QRPayReq(null, iPayRetrun.getOrderID())));
                        onCodeScanedListener.onScaned(iPayRetrun);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
