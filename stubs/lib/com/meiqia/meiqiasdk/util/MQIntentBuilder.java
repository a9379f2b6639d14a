/*
 * Stand-in for the Meiqia customer-service SDK, which no registry here serves: it lets the chat
 * entry (SfjMQManager) run without Meiqia's servers and connects nobody to an agent.
 */
package com.meiqia.meiqiasdk.util;

import android.content.Context;
import android.content.Intent;

import com.meiqia.meiqiasdk.activity.MQConversationActivity;

import java.util.HashMap;

/**
 * Builds the intent that opens MQConversationActivity. Values that are not set are left off.
 */
public class MQIntentBuilder {

    private final Intent intent;

    public MQIntentBuilder(Context context) {
        intent = new Intent(context, MQConversationActivity.class);
    }

    public MQIntentBuilder setClientId(String clientId) {
        intent.putExtra(MQConversationActivity.CLIENT_ID, clientId);
        return this;
    }

    public MQIntentBuilder setCustomizedId(String customizedId) {
        intent.putExtra(MQConversationActivity.CUSTOMIZED_ID, customizedId);
        return this;
    }

    public MQIntentBuilder setClientInfo(HashMap<String, String> clientInfo) {
        intent.putExtra(MQConversationActivity.CLIENT_INFO, clientInfo);
        return this;
    }

    public MQIntentBuilder setScheduledAgent(String agentId) {
        intent.putExtra(MQConversationActivity.SCHEDULED_AGENT, agentId);
        return this;
    }

    public Intent build() {
        return intent;
    }
}
