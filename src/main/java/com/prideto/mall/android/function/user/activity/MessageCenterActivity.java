/*
 * Message list that loads one page at a time. getData, which the base list activity calls for a
 * load, and the endless-scroll callback both send the same request for recyclerView's next page
 * and append the result with notifyLoadMore. Each request is bound to the DESTROY event, so a
 * reply that arrives after the screen closes is not delivered.
 */
package com.prideto.mall.android.function.user.activity;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import com.prideto.mall.android.base.BaseAdapter;
import com.prideto.mall.android.base.activity.BaseListActivityWithPtr;
import com.prideto.mall.android.bean.data.MessageInfo;
import com.prideto.mall.android.data.service.SClient;
import com.prideto.mall.android.data.service.UserService;
import com.prideto.mall.android.features.decoration.DecorationLinear;
import com.prideto.mall.android.utils.ToolbarUtils;
import com.prideto.mall.android.viewholder.MessageNormalVH;
import com.prideto.mall.android.widget.EndlessRecyclerView;
import com.prideto.mall.common.network.subscriber.HttpSubscriber;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.List;

/**
 * 消息中心：分页显示系统消息，点击消息由MessageNormalVH标记已读并跳转
 */
public class MessageCenterActivity extends BaseListActivityWithPtr implements EndlessRecyclerView.EndlessListener {

    public static void start(Context context) {
        Intent intent = makeIntent(context, MessageCenterActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        super.initView();
        ToolbarUtils.initToolBar(this, "消息中心");
        // The endless listener and adapter are set before loadData, so the first page already has
        // a listener and an adapter to fill.
        recyclerView.addItemDecoration(DecorationLinear.createCommonInteral());
        recyclerView.setEndlessListener(this);
        recyclerView.setIAdapter(new BaseAdapter<MessageNormalVH, MessageInfo>() {
            @Override
            public MessageNormalVH onCreateViewHolder(ViewGroup parent, int viewType) {
                // Every item uses MessageNormalVH, whatever the view type.
                return new MessageNormalVH(parent);
            }
        });
        // Starts the first fetch once the list is fully set up.
        loadData();
    }

    @Override
    protected CharSequence getNodataText() {
        return "暂无消息";
    }

    @Override
    public void getData() {
        // 首次加载与上滑加载都取recyclerView的下一页
        onEndless();
    }

    @Override
    public void onEndless() {
        // The page number comes from recyclerView.getNextPage(), so the first load and each
        // scroll-triggered load ask for successive pages without any counter in this class.
        SClient.getService(UserService.class)
                .getMessageList(recyclerView.getNextPage())
                .compose(this.<List<MessageInfo>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HttpSubscriber<List<MessageInfo>>(this) {
                    @Override
                    public void onNext(List<MessageInfo> messageInfos) {
                        // Every reply is passed to notifyLoadMore, whether it is the first page or
                        // a later one.
                        recyclerView.notifyLoadMore(messageInfos);
                    }
                });
    }
}
