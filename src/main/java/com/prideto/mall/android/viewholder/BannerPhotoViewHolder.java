/*
 * Supplies one page of a ConvenientBanner carousel as a zoomable PhotoView. createView inflates
 * the page and keeps its image and progress views in fields. UpdateUI then uses those fields: it
 * shows the progress view, asks the image engine for the picture at the given address, and hides
 * the progress view when the callback delivers the drawable. createView must therefore run before
 * UpdateUI on the same holder.
 */
package com.prideto.mall.android.viewholder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bm.library.PhotoView;
import com.prideto.mall.R;
import com.prideto.mall.android.manager.imagemanager.ICallback;
import com.prideto.mall.android.manager.imagemanager.ImageEnginer;

public class BannerPhotoViewHolder implements  Holder<String>   {
    PhotoView imageView;
    View progress;
    View.OnClickListener onClickListener;
    /**
     * The click listener is only stored here; it reaches the photo view when createView builds the
     * page.
     */
    public BannerPhotoViewHolder(View.OnClickListener click){
        onClickListener=click;
    }
    @Override
    public View createView(Context context) {
        View view= LayoutInflater.from(context).inflate(R.layout.layout_multi_touch,null);
        imageView=(PhotoView)view.findViewById(R.id.image_view);
        progress=view.findViewById(R.id.progress_bar);
        imageView.enable();
        imageView.setOnClickListener(onClickListener);
        return view;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        progress.setVisibility(View.VISIBLE);
        ImageEnginer.getEngine().loadNormal(context, data, new ICallback() {
            @Override
            public void onFinish(Drawable drawable) {
                imageView.setImageDrawable(drawable);
                progress.setVisibility(View.GONE);
            }
        });

    }
}
