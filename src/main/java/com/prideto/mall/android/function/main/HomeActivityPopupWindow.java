/*
 * Shows one advertisement image in a popup over a translucent dark backdrop. The constructor
 * inflates the layout and fixes how the window behaves. setData must then be called with an
 * AdvertiseInfo: it loads the image and reveals the cancel control once the image is ready. It
 * also wires the taps: the image opens the ad's link through SchemaManager and closes the popup,
 * while cancel only closes it.
 */
package com.prideto.mall.android.function.main;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.prideto.mall.R;
import com.prideto.mall.android.bean.data.AdvertiseInfo;
import com.prideto.mall.android.manager.urlcontrol.SchemaManager;

public class HomeActivityPopupWindow extends PopupWindow {
    public HomeActivityPopupWindow(Context context) {
        // Width and height of -1 are MATCH_PARENT, so the content fills the window.
        super(LayoutInflater.from(context).inflate(R.layout.view_popup_home_activity, null), -1, -1);
        setOutsideTouchable(false);
        // With clipping disabled, the window may extend beyond the screen bounds.
        setClippingEnabled(false);
        setTouchable(true);
        setAnimationStyle(R.style.NormalWindowFadeAnimation);
        // The low alpha byte gives a semi-transparent black dim behind the ad image.
        setBackgroundDrawable(new ColorDrawable(0x38000000));
    }

    public void setData(AdvertiseInfo advertiseInfo){
        ImageView imageView=(ImageView)getContentView().findViewById(R.id.image);
        Glide.with(getContentView().getContext()).load(advertiseInfo.getImageUrl()).listener(new RequestListener<String, GlideDrawable>() {
            @Override
            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                // The cancel control is revealed only after a successful load. Returning false
                // lets Glide still set the image on the view itself.
                getContentView().findViewById(R.id.cancel).setVisibility(View.VISIBLE);
                return false;
            }
        }).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).fitCenter().into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SchemaManager.parseUrl(advertiseInfo.getLinkUrl(),v.getContext());
                dismiss();
            }
        });
        getContentView().findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
