/*
 * Renders one message in one of two layouts: a product message with an image, the product name and
 * an optional order number, or a plain text message. An unread marker follows the hasRead flag.
 * Tapping the row marks an unread message as read at once, reports this through UserService in the
 * background, and then opens the message's URL through SchemaManager. The click handler reads the
 * message saved by the latest onBindData, so a tap acts on the row's current item.
 */
package com.prideto.mall.android.viewholder;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.prideto.mall.R;
import com.prideto.mall.android.base.BaseViewHolder;
import com.prideto.mall.android.bean.data.MessageInfo;
import com.prideto.mall.android.data.service.SClient;
import com.prideto.mall.android.data.service.UserService;
import com.prideto.mall.android.manager.imagemanager.ImageEnginer;
import com.prideto.mall.android.manager.urlcontrol.SchemaManager;
import com.prideto.mall.common.network.subscriber.SilentSubscriber;

/**
 * 普通消息的viewholder
 */
public class MessageNormalVH extends BaseViewHolder<MessageInfo> implements View.OnClickListener {
    @BindView(R.id.date_tv)
    TextView dateTv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.image_view)
    ImageView imageView;
    @BindView(R.id.content_tv)
    TextView contentTv;
    @BindView(R.id.layPro)
    LinearLayout layPro;

    @BindView(R.id.tvProTitle)
    TextView tvProTitle;
    @BindView(R.id.tvOrderId)
    TextView tvOrderId;
    @BindView(R.id.ivMsgReadStatus)
    ImageView ivMsgReadStatus;

    public MessageNormalVH(ViewGroup parent) {
        super(parent, R.layout.item_message_normal);
        // Registered once here rather than on each bind, because onClick reads the current message
        // instead of capturing one.
        itemView.setOnClickListener(this);
    }

    @Override
    public void onBindData(MessageInfo messageInfo, int position) {
        this.info = messageInfo;
        dateTv.setText(messageInfo.getNewsDate());
        titleTv.setText(messageInfo.getNewsTitle());
        //带商品图的
        if ("0".equals(messageInfo.getNewsType())) {
            // A NewsType of "0" selects the product layout. Any other value, null included, falls
            // through to the text layout.
            imageView.setVisibility(View.VISIBLE);
            contentTv.setVisibility(View.GONE);
            layPro.setVisibility(View.VISIBLE);

            ImageEnginer.getEngine().loadProduct(mContext, messageInfo.getProductImage(), imageView);
            tvProTitle.setText(messageInfo.getProductName());
            // An empty order id clears the text, so a recycled row does not keep the previous
            // message's order number.
            if (!TextUtils.isEmpty(messageInfo.getOrderID())) {
                tvOrderId.setText("订单号: "+messageInfo.getOrderID());
            } else {
                tvOrderId.setText("");
            }
        } else {
            //纯文字消息
            imageView.setVisibility(View.GONE);
            contentTv.setVisibility(View.VISIBLE);
            layPro.setVisibility(View.GONE);

            contentTv.setText(messageInfo.getNewsContent());
        }

        // Values other than "0" and "1" leave the marker's visibility as it was.
        if ("0".equals(messageInfo.getHasRead())) {
            ivMsgReadStatus.setVisibility(View.VISIBLE);
        } else if ("1".equals(messageInfo.getHasRead())) {
            ivMsgReadStatus.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        if (info != null) {
            if ("0".equals(info.getHasRead())) {
                // The model is updated before the request, so the marker stays hidden if the row
                // is rebound before the server answers.
                info.setHasRead("1");
                ivMsgReadStatus.setVisibility(View.GONE);
                SClient.getService(UserService.class).hasReadMsg(info.getNewsID())
                        .subscribe(new SilentSubscriber());
            }
            // Navigation happens for read and unread messages alike.
            SchemaManager.parseUri(Uri.parse(info.getUrl()), mContext);
        }
    }
}
