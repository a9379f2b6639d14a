/*
 * Stand-in for the Meiqia customer-service SDK, which no registry here serves: it lets the chat
 * entry (SfjMQManager) run without Meiqia's servers and connects nobody to an agent.
 */
package com.meiqia.core.callback;

import com.meiqia.core.bean.MQMessage;

import java.util.List;

public interface OnGetMessageListCallback {
    void onSuccess(List<MQMessage> messageList);

    void onFailure(int code, String message);
}
