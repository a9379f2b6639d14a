/*
 * Stand-in for the Meiqia customer-service SDK, which no registry here serves: it lets the chat
 * entry (SfjMQManager) run without Meiqia's servers and connects nobody to an agent.
 */
package com.meiqia.meiqiasdk.callback;

import android.os.Bundle;

import com.meiqia.meiqiasdk.activity.MQConversationActivity;

/**
 * Hears when the conversation screen is created and destroyed. Both do nothing unless overridden.
 */
public class MQSimpleActivityLifecyleCallback {

    public void onActivityCreated(MQConversationActivity activity, Bundle savedInstanceState) {
    }

    public void onActivityDestroyed(MQConversationActivity activity) {
    }
}
