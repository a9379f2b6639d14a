/*
 * Sends a text message over the payment socket; ReadThread uses it to send acknowledgements back.
 */
package com.prideto.mall.android.function.pay.service;

public interface IMessageSender {
        /**
         * 发送socket消息
         */
        void sendMessage(String message);
    }
