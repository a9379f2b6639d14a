/*
 * Banner page holder whose items are image address strings passed straight to the image engine.
 * createView must come first because UpdateUI loads into the ImageView it stored, and the optional
 * click callback receives the position and that same string.
 */
package com.prideto.mall.android.viewholder.banner;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.prideto.mall.android.function.main.itfc.IClick;
import com.prideto.mall.android.manager.imagemanager.ImageEnginer;

public class BannerStringHolder implements Holder<String> {

    private ImageView imageView;
    private IClick<String> iClick;

    public BannerStringHolder() {
    }

    public BannerStringHolder(IClick<String> iClick) {
        this.iClick = iClick;
    }

    @Override
    public View createView(Context context) {

        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, final int position, final String data) {

        // No thread or null check guards this load, unlike the IFuncAction holder.
        ImageEnginer.getEngine().
                loadNormal(context,data,imageView);

        if (iClick != null){
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    iClick.onClick(position,data);
                }
            });
        }
    }
}
