/*
 * Drives a sort-by-price toggle made of a label and an up and a down arrow. The constructor
 * inflates the layout without attaching it, so the caller must add getRootView() to a parent
 * itself, and it then starts in the clear state. onSelect highlights the label and advances the
 * status, and clear resets both. Each of them then redraws the arrows from currentStatus.
 */
package com.prideto.mall.android.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prideto.mall.R;

public class ModulePriceOrder {
    /**空白状态*/
    public final static int STATUS_CLEAR = 0;

    /**升序，向上*/
    public final static int STATUS_UP = 1;

    /**降序，向下*/
    public final static int STATUS_DOWN =2;

    public int getCurrentStatus() {
        return currentStatus;
    }

    /**
     * Holds only STATUS_CLEAR, STATUS_UP or STATUS_DOWN, because clear and changeStatus set no
     * other value.
     */
    private int currentStatus = STATUS_CLEAR;

    Context mContext;
    @BindView(R.id.up_arrow_image)
    ImageView upImageView;
    @BindView(R.id.down_arrow_image)
    ImageView downImageView;
    @BindView(R.id.content_tv)
    TextView contentTv;

    private View rootView;

    public ModulePriceOrder(ViewGroup parent, Context context) {
        mContext = context;
        rootView = LayoutInflater.from(context)
                .inflate(R.layout.module_price_order, parent, false);
        ButterKnife.bind(this, rootView);
        // clear must run after binding because it writes to contentTv and both arrow views.
        clear();

    }

    public View getRootView() {
        return rootView;
    }

    public void onSelect(){
        contentTv.setTextColor(ContextCompat.getColor(mContext,R.color.colorAccent));
        changeStatus();
        changeImage();
    }

    public void clear(){
        contentTv.setTextColor(ContextCompat.getColor(mContext,R.color.color66));
        currentStatus = STATUS_CLEAR;
        changeImage();
    }

    private void changeImage(){
        switch (currentStatus){
            case STATUS_CLEAR:
                upImageView.setImageResource(R.drawable.icon_po_up_unselect);
                downImageView.setImageResource(R.drawable.icon_po_down_unselect);
                break;
            case STATUS_UP:
                upImageView.setImageResource(R.drawable.icon_po_up_select);
                downImageView.setImageResource(R.drawable.icon_po_down_unselect);
                break;
            case STATUS_DOWN:
                upImageView.setImageResource(R.drawable.icon_po_up_unselect);
                downImageView.setImageResource(R.drawable.icon_po_down_selec);
                break;
        }
    }

    private void changeStatus(){
        // Cycles between 1 and 2 and skips 0. From UP (1) it gives 2, from DOWN (2) it gives 0 and
        // then 1, and from CLEAR (0) it gives 1, so the first select after a clear always sorts
        // ascending.
        currentStatus = (currentStatus+1)%3;
        if (currentStatus == STATUS_CLEAR){
            currentStatus+=1;
        }
    }
}
