/*
 * Binds an IFuncAction to an optional image and title and, on a tap anywhere on the item, passes
 * the item's link and the context to SchemaManager.parseUrl. Both views are optional, so the
 * layout-taking constructor lets other layouts reuse this holder. Any view a layout lacks stays
 * null and is skipped during binding.
 */
package com.prideto.mall.android.viewholder;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.prideto.mall.R;
import com.prideto.mall.android.base.BaseViewHolder;
import com.prideto.mall.android.function.main.itfc.IFuncAction;
import com.prideto.mall.android.manager.imagemanager.ImageEnginer;
import com.prideto.mall.android.manager.urlcontrol.SchemaManager;

public class SingleImageVH extends BaseViewHolder<IFuncAction> implements View.OnClickListener {
    @Nullable
    @BindView(R.id.image_view)
    ImageView imageView;
    @Nullable
    @BindView(R.id.title_tv)
    TextView titleTv;

    public SingleImageVH(ViewGroup parent) {
        this(parent, R.layout.item_advertise);
    }

    /**
     * The whole item view is made clickable, not just the image.
     */
    public SingleImageVH(ViewGroup parent, int layoutRes) {
        super(parent, layoutRes);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onBindData(IFuncAction obj, int position) {
        // These null checks go with the @Nullable bindings, because a layout passed to the second
        // constructor may lack either view.
        if (imageView != null) ImageEnginer.getEngine().loadNormal(mContext, obj.image(), imageView);
        if (titleTv != null) titleTv.setText(obj.title());
    }

    @Override
    public void onClick(View v) {
        SchemaManager.parseUrl(info.link(), mContext);
    }
}
