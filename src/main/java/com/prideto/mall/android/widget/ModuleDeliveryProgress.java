/*
 * Vertical timeline of shipment progress built from a list of LogisticsInfo. The constructors only
 * keep the context, so nothing is shown until init is called. init clears old rows and inflates
 * one layout_dilivery_progress_item row per entry with its content and date. The entry at index 0
 * is drawn as the latest step: a different icon, a hidden top connector line and accent-colored
 * text.
 */
package com.prideto.mall.android.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prideto.mall.R;
import com.prideto.mall.android.bean.data.DeliveryProgressInfo;
import com.prideto.mall.android.bean.data.LogisticsInfo;

import java.util.List;

/**
 * 物流进度
 */

public class ModuleDeliveryProgress extends LinearLayout {

    Context mContext;
    DeliveryProgressInfo progressInfo;
    View rootView;

    public ModuleDeliveryProgress(Context context) {
        super(context);
        this.mContext = context;
    }

    public ModuleDeliveryProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public ModuleDeliveryProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ModuleDeliveryProgress(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.mContext = context;
    }

    public void init(List<LogisticsInfo> list) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        int lastColor = ContextCompat.getColor(mContext, R.color.colorAccent);
        // Clearing first lets init be called again with a new list without stacking rows. An empty
        // list leaves the view blank.
        removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            LogisticsInfo baseInfo = list.get(i);
            // The row is inflated with attachToRoot false and then added, so findViewById below
            // searches only this row and the parent's layout params still apply.
            View view = inflater.inflate(R.layout.layout_dilivery_progress_item, this, false);
            addView(view);
            TextView titleTv = (TextView) view.findViewById(R.id.title_tv);
            TextView dateTv = (TextView) view.findViewById(R.id.date_tv);
            titleTv.setText(baseInfo.getProgressContent());
            dateTv.setText(baseInfo.getProgressDate());
            if(i==0){
                ((ImageView) view.findViewById(R.id.image_view)).setImageResource(R.drawable.icon_delivery_last);
                ((TextView) view.findViewById(R.id.top_line)).setVisibility(INVISIBLE);
                titleTv.setTextColor(lastColor);
                dateTv.setTextColor(lastColor);
            }
        }
    }
}
