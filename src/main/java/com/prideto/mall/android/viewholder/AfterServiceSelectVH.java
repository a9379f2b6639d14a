/*
 * Recycler row for one after-service option: shows its image, title and description, and on click
 * opens the request screen for types 1 and 3 or shows a not-yet-available toast for the others.
 * The type comes from the row position, not from the bound data.
 */
package com.prideto.mall.android.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.prideto.mall.R;
import com.prideto.mall.android.base.BaseViewHolder;
import com.prideto.mall.android.bean.data.AfterServiceSelectInfo;
import com.prideto.mall.android.function.order.activity.AfterServiceRequestActivity;

public class AfterServiceSelectVH extends BaseViewHolder<AfterServiceSelectInfo> implements View.OnClickListener {

    @BindView(R.id.image_view)
    ImageView imageView;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.content_tv)
    TextView contentTv;
    String title;
    int index;

    public AfterServiceSelectVH(ViewGroup parent) {
        super(parent, R.layout.item_after_service_select);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onBindData(AfterServiceSelectInfo obj, int position) {
        title = obj.getTitle();
        imageView.setImageResource(obj.getImageRes());
        titleTv.setText(obj.getTitle());
        contentTv.setText(obj.getContent());
        // Positions 0 to 3 map to types 1, 3, 2 and 0; any other position keeps the type from the
        // holder's previous bind, or 0 on first use.
        switch (position) {
            case 0:
                index = 1;
                break;
            case 1:
                index = 3;
                break;
            case 2:
                index = 2;
                break;
            case 3:
                index = 0;
                break;
        }

    }

    @Override
    public void onClick(View view) {
        // So only positions 0 and 1 open the request screen.
        if (index == 1 || index == 3) {
            AfterServiceRequestActivity.start(mContext, title, index);
        } else {
            Toast.makeText(mContext, "暂未开放", Toast.LENGTH_SHORT).show();
        }
    }
}
