/*
 * Opens the customer-service chat screen for a logged-in user. openService first settles which
 * service key to use: either the one on the request or one fetched from the server by type and id.
 * It initialises MQConfig only when that key differs from the key remembered from the last
 * successful initialisation. It then passes open a request with appKey, agentId and
 * updateClientInfo filled in, and open gathers order and user details, registers the device token,
 * applies one-time UI and lifecycle settings and starts the conversation activity. The remembered
 * key, client id and configuration flag are static, so every instance in the process shares them.
 */
package com.prideto.mall.android.function.meiqia;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.meiqia.core.MQManager;
import com.meiqia.core.bean.MQMessage;
import com.meiqia.core.callback.OnClientInfoCallback;
import com.meiqia.core.callback.OnGetMessageListCallback;
import com.meiqia.core.callback.OnInitCallback;
import com.meiqia.core.callback.OnRegisterDeviceTokenCallback;
import com.meiqia.meiqiasdk.activity.MQConversationActivity;
import com.meiqia.meiqiasdk.callback.MQSimpleActivityLifecyleCallback;
import com.meiqia.meiqiasdk.callback.OnLinkClickCallback;
import com.meiqia.meiqiasdk.model.BaseMessage;
import com.meiqia.meiqiasdk.util.MQConfig;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.meiqia.meiqiasdk.util.MQUtils;
import com.orhanobut.logger.Logger;
import com.prideto.mall.R;
import com.prideto.mall.android.base.view.BaseView;
import com.prideto.mall.android.bean.data.MQServiceResp;
import com.prideto.mall.android.bean.data.UserInfo;
import com.prideto.mall.android.data.service.SClient;
import com.prideto.mall.android.data.service.SystemService;
import com.prideto.mall.android.function.login.LoginActivity;
import com.prideto.mall.android.manager.application.AppManager;
import com.prideto.mall.android.manager.urlcontrol.SchemaManager;
import com.prideto.mall.common.network.subscriber.HttpSubscriber;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class SfjMQManager {

    //type: 0 商品 1 店铺 2 订单 3 售后

    public static final String TYPE_PRODUCT = "0";
    public static final String TYPE_STORE = "1";
    public static final String TYPE_ORDER = "2";
    public static final String TYPE_AFTERSERVICE = "3";
    /**
     * Code 4 goes beyond the four types listed in the comment above; like the others it is a
     * string, matching the String type of MQReq.type().
     */
    public static final String TYPE_BANK_CARDS = "4";

    /**
     * Used for the login check, loading indicator, toast and starting the chat; the loading
     * indicator is shown only when this context is a BaseView.
     */
    Context mContext;
    /**
     * Key of the last successful MQConfig.init in this process, null until then. A later request
     * with the same key skips initialisation and pushes client info to the existing client
     * instead.
     */
    private static String appKey;
    /**
     * Client id returned by the last successful init, also stored through
     * AppManager.setMQClientId; open sets it on the intent only when it is non-empty.
     */
    private static String clientId;
    /**
     * Becomes true once open has applied the MQConfig UI settings and callbacks, so later opens in
     * the same process do not register them again.
     */
    static boolean configed = false;

    /**
     * The context comes from the injector; see SfjMQManager_Factory.
     */
    @Inject
    public SfjMQManager(Context context){
        mContext = context;
    }

    /**
     * Does nothing for users who are not logged in. A request that already has an appKey opens
     * without fetching the key (initialising first if it differs); otherwise the key is fetched by type and id.
     */
    public void openService(MQReq oriMQReq){
        if (!LoginActivity.checkLogin(mContext)) {
            return;
        }
        // A non-empty appKey on the request skips the server lookup; an empty or null key falls
        // through to the lookup below.
        if (!TextUtils.isEmpty(oriMQReq.appKey())){
            //有appKey 不用请求
            String givenKey = oriMQReq.appKey();
            // TextUtils.equals treats two nulls as equal, but givenKey is non-empty here, so this
            // matches only after an earlier successful init with the same key.
            if (TextUtils.equals(appKey, givenKey)) {
                // The key is unchanged, so the client already exists; updateClientInfo true makes
                // open push the client details through MQManager instead of through the intent.
                MQReq mqReq = MQReq.builder(oriMQReq)
                        .updateClientInfo(true)
                        .appKey(givenKey)
                        .build();
                open(mContext, mqReq);
            } else {
                // On success the static key and client id are replaced before open runs, so the
                // next request with this key takes the branch above. On failure nothing opens and
                // only a log line is written.
                MQConfig.init(mContext, givenKey, new OnInitCallback() {
                    @Override
                    public void onSuccess(String s) {
                        appKey = givenKey;
                        clientId = s;
                        AppManager.setMQClientId(s);
                        // updateClientInfo false, because a freshly initialised client receives
                        // its details through the intent builder.
                        MQReq mqReq = MQReq.builder(oriMQReq)
                                .updateClientInfo(false)
                                .appKey(givenKey)
                                .build();
                        Logger.i("in util MQ Init success with key " + givenKey);
                        open(mContext, mqReq);
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        Logger.i("in util MQ Init onFailure");
                    }
                });
            }
            // Returns here so the server lookup below runs only for requests without a key.
            return;
        }

        // The indicator is hidden in both onNext and careOtherException, so either outcome of the
        // lookup clears it.
        if (mContext instanceof BaseView)
            ((BaseView)mContext).showLoading();

        // Looks up the service key for the request's type and id; the response's entId is passed
        // on as the agent id to schedule.
        SClient
                .getService(SystemService.class)
                .getCustomServiceKey(oriMQReq.type(), oriMQReq.id())
                .subscribe(new HttpSubscriber<MQServiceResp>(null) {
                    @Override
                    public void onNext(MQServiceResp mqServiceResp) {

                        if (mContext instanceof BaseView)
                            ((BaseView)mContext).hideLoading();

                        // A null response or an empty key shows a "no service available" toast
                        // instead of opening the chat.
                        if (mqServiceResp!=null && !TextUtils.isEmpty(mqServiceResp.getAppKey())){
                            String getKey = mqServiceResp.getAppKey();
                            String agentId = mqServiceResp.getEntId();
                            // 如果传聊天界面主键与上次聊天界面主键相同程序可保留上以聊天界面，不必要再次初始化
                            if (TextUtils.equals(appKey,getKey)) {
                                // Copies the caller's request and adds the fetched key and agent
                                // id.
                                MQReq mqReq = MQReq.builder(oriMQReq)
                                        .updateClientInfo(true)
                                        .appKey(getKey)
                                        .agentId(agentId)
                                        .build();
                                open(mContext, mqReq);
                            }else {
                                // Captured by the init callback, which runs later; on success the
                                // key becomes the remembered one and the agent id is passed on.
                                String finalGetKey = getKey;
                                String finalAgentId = agentId;
                                MQConfig.init(mContext,getKey, new OnInitCallback() {
                                    @Override
                                    public void onSuccess(String s) {
                                        appKey = finalGetKey;
                                        clientId = s;
                                        AppManager.setMQClientId(s);
                                        MQReq mqReq = MQReq.builder(oriMQReq)
                                                .updateClientInfo(false)
                                                .appKey(finalGetKey)
                                                .agentId(finalAgentId)
                                                .build();
                                        //客户端初始化成功，s为获取的clientId。
                                        Logger.i("in util MQ Init success with key " + finalGetKey);
                                        open(mContext, mqReq);
                                    }

                                    @Override
                                    public void onFailure(int i, String s) {
                                        //客户端初始化失败，i为错误码，s为错误描述。
                                        Logger.i("in util MQ Init onFailure");

                                    }
                                });
                            }
                        }else {
                            Toast.makeText(mContext, "暂无客服", Toast.LENGTH_SHORT).show();
                        }
                    }

                    // When the lookup fails, the chat still opens with the caller's request
                    // unchanged, so its appKey is still empty; the return value is left to
                    // HttpSubscriber's own handling.
                    @Override
                    protected boolean careOtherException(Throwable e) {
                        if (mContext instanceof BaseView)
                            ((BaseView)mContext).hideLoading();
                        open(mContext, oriMQReq);
                        return super.careOtherException(e);
                    }
                });

    }

    /**
     * Collects client details into a map and, depending on updateClientInfo, either pushes them to
     * the existing client or attaches them to the intent, then starts the conversation activity.
     * From the serviceKey line on, customRequestInfo is read without a null check, so callers pass
     * a non-null request.
     */
    private void open(Context context, MQReq customRequestInfo) {
        MQIntentBuilder mqIntentBuilder = new MQIntentBuilder(context);
        // 设置咨询对象，包括一些用户信息
        HashMap<String, String> clientInfo = new HashMap<>();
        // The four labelled entries hold the product link, store link, order number and
        // after-service number; HashMap accepts null values, so unset fields are still stored as
        // null.
        if (customRequestInfo != null) {
            clientInfo.put("商品链接",customRequestInfo.productUrl());
            clientInfo.put("店铺链接", customRequestInfo.storeUrl());
            clientInfo.put("订单号", customRequestInfo.orderId());
            clientInfo.put("售后单号", customRequestInfo.afterServiceId());
        }
        // Nickname, avatar and phone come from the stored user; when no user is stored, these keys
        // are left out.
        UserInfo userInfo = UserInfo.get(context);
        if (userInfo!=null) {
            clientInfo.put("name", userInfo.getNickName());
            clientInfo.put("avatar", userInfo.getUserImage());
            clientInfo.put("tel", userInfo.getMobile());
        }

        clientInfo.put("serviceKey", customRequestInfo.appKey());
        // Before any successful init clientId is null, so the builder receives no client id.
        if (!TextUtils.isEmpty(clientId))
            mqIntentBuilder.setClientId(clientId);

        // 设置自定义id，即自定义用户系统里的用户id
        mqIntentBuilder.setCustomizedId(AppManager.getUserId());

        // The Boolean is null-checked before unboxing. Null or false sends the map through
        // setClientInfo on the intent, while true pushes it through MQManager.updateClientInfo,
        // whose outcome is only logged.
        if (customRequestInfo.updateClientInfo()!=null && customRequestInfo.updateClientInfo())
        MQManager.getInstance(context).updateClientInfo(clientInfo, new OnClientInfoCallback() {
            @Override
            public void onFailure(int i, String s) {
                Logger.i("user info refreshView onFailure");
            }

            @Override
            public void onSuccess() {
                Logger.i("user info refreshView success");
            }
        });
        else mqIntentBuilder.setClientInfo(clientInfo);
        // Registers the device token from AppManager on every open; success and failure are only
        // logged and do not stop the chat from opening.
        MQManager.getInstance(context).registerDeviceToken(AppManager.getUmengDeviceToken(), new OnRegisterDeviceTokenCallback() {
            @Override
            public void onSuccess() {
                Logger.i("device token register success");
            }

            @Override
            public void onFailure(int i, String s) {
                Logger.i("device token register failed");
            }
        });

        MQManager.getInstance(context).getMQMessageFromDatabase(System.currentTimeMillis(), 100000, new OnGetMessageListCallback() {
            @Override
            public void onSuccess(List<MQMessage> list) {
                //获取历史消息列表成功，list为获取到的历史消息列表
            }

            @Override
            public void onFailure(int i, String s) {
                //获取历史消息列表失败，i为错误码，s为错误描述
            }
        });

        // 设置指定客服，取值为客服id
        if (!TextUtils.isEmpty(customRequestInfo.agentId()))
        mqIntentBuilder.setScheduledAgent(customRequestInfo.agentId());

        // Built before the one-time configuration below, which changes MQConfig statics and
        // registers callbacks rather than touching this intent.
        Intent intent = mqIntentBuilder.build();

        // Runs once per process; later opens reuse the MQConfig values set here.
        if (!configed) {
            // 客服聊天界面是否显示头像
            MQConfig.isShowClientAvatar = true;

            // 设置标题颜色样式等
            MQConfig.ui.titleGravity = MQConfig.ui.MQTitleGravity.CENTER;
            MQConfig.ui.backArrowIconResId = -1;
            MQConfig.ui.titleBackgroundResId = R.color.colorPrimary;
            MQConfig.ui.titleTextColorResId = R.color.ctc;

            // 关于消息中点击内部可链接文本的回调
            MQConfig.setOnLinkClickCallback(new OnLinkClickCallback() {
                @Override
                public void onClick(MQConversationActivity activity, Intent intent, String url) {
                    // Links tapped inside chat messages go through SchemaManager, with the
                    // conversation activity as context.
                    SchemaManager.parseUrl(url,activity);
                }
            });

            // 对客服会话界面功能的定制回调，可监听对话界面的生命周期
            MQConfig.setActivityLifecycleCallback(new MQSimpleActivityLifecyleCallback() {
                // Opens the chat service when the conversation screen is created;
                // onActivityDestroyed closes it, so the two calls pair up for each screen.
                @Override
                public void onActivityCreated(final MQConversationActivity activity, Bundle savedInstanceState) {
                    super.onActivityCreated(activity, savedInstanceState);
                    // 会话界面创建时开启美洽服务
                    MQManager.getInstance(activity.getApplicationContext()).openMeiqiaService();
                    // 利用反射实现监听会话 item 长按事件，可实现复制
                    try {
                        // Reads two private fields of the conversation activity by name. If either
                        // is missing, the exception is caught and printed, no long-press handler
                        // is added, and the screen still opens.
                        Field listViewField = activity.getClass().getDeclaredField("mConversationListView");
                        Field listDataField = activity.getClass().getDeclaredField("mChatMessageList");
                        listViewField.setAccessible(true);
                        listDataField.setAccessible(true);
                        Object listViewObject = listViewField.get(activity);
                        Object listDataObject = listDataField.get(activity);
                        // Both objects are type-checked before the casts; the list cast to
                        // BaseMessage is unchecked, so its elements are taken to be messages.
                        if (listViewObject instanceof ListView && listDataObject instanceof List) {
                            List<BaseMessage> messageList = (List<BaseMessage>) listDataObject;
                            ((ListView) listViewObject).setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                                @Override
                                public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                                    String clipString;
                                    // Uses the row position as an index into the message list.
                                    // Non-empty content is copied to the clipboard with a
                                    // confirmation and the press is consumed; otherwise false lets
                                    // other long-press handling run.
                                    if (!TextUtils.isEmpty(clipString = messageList.get(position).getContent())) {
                                        MQUtils.clip(activity, clipString);
                                        MQUtils.show(activity, R.string.mq_copy_success);
                                        return true;
                                    } else {
                                        return false;
                                    }
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onActivityDestroyed(MQConversationActivity activity) {
                    super.onActivityDestroyed(activity);
                    MQManager.getInstance(activity.getApplicationContext()).closeMeiqiaService();
                }
            });
            // Set only after both callbacks are registered.
            configed = true;
        }
        context.startActivity(intent);
    }
}
