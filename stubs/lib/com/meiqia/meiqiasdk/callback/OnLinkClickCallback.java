/*
 * Stand-in for the Meiqia customer-service SDK, which no registry here serves: it lets the chat
 * entry (SfjMQManager) run without Meiqia's servers and connects nobody to an agent.
 */
package com.meiqia.meiqiasdk.callback;

import android.content.Intent;

import com.meiqia.meiqiasdk.activity.MQConversationActivity;

public interface OnLinkClickCallback {
    void onClick(MQConversationActivity activity, Intent intent, String url);
}
