/*
 * Renders one banner page for an IFuncAction item: createView builds a center-cropped ImageView
 * that the holder keeps, and UpdateUI later loads the item's image into that same view. When a
 * click callback was given, UpdateUI also forwards taps with the page position and the item.
 * createView must run before UpdateUI, since UpdateUI reads the stored view.
 */
package com.prideto.mall.android.viewholder.banner;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.prideto.mall.android.function.main.itfc.IClick;
import com.prideto.mall.android.function.main.itfc.IFuncAction;
import com.prideto.mall.android.manager.imagemanager.ImageEnginer;
import com.prideto.mall.common.utils.sys.SystemUtil;

public class BannerIFuncHolder implements Holder<IFuncAction> {

    private ImageView imageView;
    private IClick<IFuncAction> iClick;

    public BannerIFuncHolder() {
    }

    public BannerIFuncHolder(IClick<IFuncAction> iClick) {
        this.iClick = iClick;
    }

    @Override
    public View createView(Context context) {

        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, final int position, final IFuncAction data) {

        // The image loads only on the UI thread and only after createView has set the view;
        // otherwise the load is skipped.
        if (imageView != null && SystemUtil.inUIThread()){
            ImageEnginer.getEngine().
                    loadNormal(context,data.image(),imageView);
        }

        if (iClick != null){
            // A new listener is set on every UpdateUI call so the captured position and data match
            // the page currently shown.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    iClick.onClick(position,data);
                }
            });
        }
    }
}
