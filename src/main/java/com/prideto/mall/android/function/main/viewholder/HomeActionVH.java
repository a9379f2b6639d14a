/*
 * Shows one function entry, an icon and a title from an IFuncAction, and hands taps to the base
 * holder's click callback, passing the adapter position and the item bound last.
 */
package com.prideto.mall.android.function.main.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.prideto.mall.R;
import com.prideto.mall.android.base.BaseViewHolder;
import com.prideto.mall.android.function.main.itfc.IFuncAction;
import com.prideto.mall.android.manager.imagemanager.ImageEnginer;

public class HomeActionVH extends BaseViewHolder<IFuncAction> implements View.OnClickListener {

    @BindView(R.id.image_view)
    ImageView imageView;
    @BindView(R.id.title_tv)
    TextView titleTv;

    public HomeActionVH(ViewGroup parent) {
        this(parent, R.layout.item_home_function);
    }

    public HomeActionVH(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
        itemView.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // With no callback set, taps do nothing.
        if (iClick != null) {
            iClick.onClick(getAdapterPosition(), info);
        }
    }

    @Override
    public void onBindData(IFuncAction obj, int position) {
        info = obj;
        // A non-empty image URL wins over a drawable resource id, and a resource id of 0 means
        // none. With neither, the image is cleared so a recycled holder shows no stale icon.
        if (!TextUtils.isEmpty(obj.image())) {
            ImageEnginer.getEngine().loadNormal(mContext, obj.image(), imageView);
        } else if (obj.imageRes() != 0) {
            ImageEnginer.getEngine().loadNormal(mContext, obj.imageRes(), imageView);
        } else {
            imageView.setImageDrawable(null);
        }
        titleTv.setText(obj.title());
    }
}
