/*
 * Stand-in for the Meiqia customer-service SDK, which no registry here serves: it lets the chat
 * entry (SfjMQManager) run without Meiqia's servers and connects nobody to an agent.
 */
package com.meiqia.core;

import android.content.Context;

import com.meiqia.core.bean.MQMessage;
import com.meiqia.core.callback.OnClientInfoCallback;
import com.meiqia.core.callback.OnGetMessageListCallback;
import com.meiqia.core.callback.OnRegisterDeviceTokenCallback;

import java.util.ArrayList;
import java.util.Map;

/**
 * One instance per process. Every call answers at once and locally: nothing is sent anywhere and
 * no message is ever stored.
 */
public class MQManager {

    private static MQManager instance;

    private MQManager() {
    }

    public static synchronized MQManager getInstance(Context context) {
        if (instance == null) {
            instance = new MQManager();
        }
        return instance;
    }

    public void updateClientInfo(Map<String, String> clientInfo, OnClientInfoCallback callback) {
        callback.onSuccess();
    }

    public void registerDeviceToken(String token, OnRegisterDeviceTokenCallback callback) {
        callback.onSuccess();
    }

    /**
     * No conversation ever took place, so the history is always empty.
     */
    public void getMQMessageFromDatabase(long lastMessageCreateOn, int length, OnGetMessageListCallback callback) {
        callback.onSuccess(new ArrayList<MQMessage>());
    }

    public void openMeiqiaService() {
    }

    public void closeMeiqiaService() {
    }
}
