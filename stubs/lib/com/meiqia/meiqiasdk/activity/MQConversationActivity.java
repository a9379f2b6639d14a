/*
 * Stand-in for the Meiqia customer-service SDK, which no registry here serves: it lets the chat
 * entry (SfjMQManager) run without Meiqia's servers and connects nobody to an agent.
 */
package com.meiqia.meiqiasdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.meiqia.meiqiasdk.callback.MQSimpleActivityLifecyleCallback;
import com.meiqia.meiqiasdk.model.BaseMessage;
import com.meiqia.meiqiasdk.util.MQConfig;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Plain conversation screen: a list of the client info it was handed, one "key: value" row each.
 * No agent answers, so the message list stays empty. The rows are not enabled, so a long press
 * never reaches the callers' listener, which indexes the (empty) message list by row position.
 */
public class MQConversationActivity extends Activity {

    public static final String CLIENT_ID = "clientId";
    public static final String CUSTOMIZED_ID = "customizedId";
    public static final String CLIENT_INFO = "clientInfo";
    public static final String SCHEDULED_AGENT = "scheduledAgent";

    // The app reads both fields by reflection, by these names.
    private ListView mConversationListView;
    private List<BaseMessage> mChatMessageList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> rows = new ArrayList<>();
        Serializable clientInfo = getIntent().getSerializableExtra(CLIENT_INFO);
        if (clientInfo instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) clientInfo).entrySet()) {
                rows.add(entry.getKey() + ": " + (entry.getValue() == null ? "" : entry.getValue()));
            }
        }
        mConversationListView = new ListView(this);
        mConversationListView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows) {
            @Override
            public boolean areAllItemsEnabled() {
                return false;
            }

            @Override
            public boolean isEnabled(int position) {
                return false;
            }
        });
        setContentView(mConversationListView);

        MQSimpleActivityLifecyleCallback callback = MQConfig.getActivityLifecycleCallback();
        if (callback != null) {
            callback.onActivityCreated(this, savedInstanceState);
        }
    }

    @Override
    protected void onDestroy() {
        MQSimpleActivityLifecyleCallback callback = MQConfig.getActivityLifecycleCallback();
        if (callback != null) {
            callback.onActivityDestroyed(this);
        }
        super.onDestroy();
    }
}
