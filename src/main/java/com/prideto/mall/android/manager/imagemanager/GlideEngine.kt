/*
 * Loads images for IEngine with Glide. Each method builds a Glide request from a context or
 * fragment, a resource id or URL, and an optional placeholder and transformation, then sends it to
 * an ImageView or a callback. The shorter overloads delegate to fuller ones: loadProduct and
 * loadStoreLogo pass false for the border, loadAvatar passes a default avatar drawable to the URL
 * circle loader, and loadNormal with a URL passes 0 for no placeholder. Only the placeholder
 * loadNormal and downloadOnly check for a null context or an empty URL before calling Glide.
 */
package com.prideto.mall.android.manager.imagemanager

import android.content.Context
import android.support.v4.app.Fragment
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.drawable.GlideDrawable
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.prideto.mall.R
import com.prideto.mall.android.features.glide.GlideCircleTransform
import com.prideto.mall.android.features.glide.GlideRoundStrokeTransform

/**
 * Glide 加载引擎
 */

class GlideEngine : IEngine {


    /**
     * 加载圆形图片
     */
    override fun loadCircleCenter(context: Context?, res: Int, imageView: ImageView?) {
        // The resource is loaded with no placeholder and passed through GlideCircleTransform.
        Glide.with(context).load(res)
                .transform(GlideCircleTransform(context))
                .into(imageView)
    }

    override fun loadNormal(fragment: Fragment?, url: String?, imageView: ImageView?) {
        // Binding the request to a fragment ties it to that fragment's lifecycle in Glide.
        Glide.with(fragment).load(url).fitCenter().into(imageView)
    }

    override fun loadAvatar(context: Context?, url: String?, imageView: ImageView?) {
        loadCircleCenter(context, url, imageView, R.drawable.icon_user_offline)
    }

    /**
     *  加载商品 是否带边框

     */
    override fun loadProduct(context: Context?, url: String?, imageView: ImageView?, withStoke: Boolean) {
        if (withStoke) {
            // With a null context the safe calls give null, so 8 pixels is used as the corner
            // radius.
            val cornersPixel = context?.resources?.getDimensionPixelOffset(R.dimen.common_rectangle_corners) ?: 8
            // The round-stroke transform replaces fitCenter here, unlike the store logo path,
            // which runs FitCenter first.
            Glide.with(context).load(url).placeholder(R.drawable.pic_default_loading).transform(
                    GlideRoundStrokeTransform(context, cornersPixel, 2))
                    .into(imageView)
        } else {
            Glide.with(context).load(url).placeholder(R.drawable.pic_default_loading).fitCenter().into(imageView)
        }

    }

    override fun loadProduct(context: Context?, url: String?, imageView: ImageView?) {
        loadProduct(context, url, imageView, false)
    }

    /**
     * 加载店铺Logo 是否带边框
     */
    override fun loadStoreLogo(context: Context?, url: String?, imageView: ImageView?, withStoke: Boolean) {
        if (withStoke) {
            val cornersPixel = context?.resources?.getDimensionPixelOffset(R.dimen.common_rectangle_corners) ?: 8
            // FitCenter runs before GlideRoundStrokeTransform, so the image is scaled to fit
            // before the corner transform sees it.
            Glide.with(context).load(url).placeholder(R.drawable.icon_store_default).transform(
                    FitCenter(context),
                    GlideRoundStrokeTransform(context, cornersPixel, 2))
                    .into(imageView)
        } else {
            Glide.with(context).load(url).placeholder(R.drawable.icon_store_default).fitCenter().into(imageView)
        }
    }

    override fun loadStoreLogo(context: Context?, url: String?, imageView: ImageView?) {
        loadStoreLogo(context, url, imageView, false)
    }


    /**
     * 加载圆形图片
     */
    override fun loadCircleCenter(context: Context?, url: String?, imageView: ImageView?, placeHolder: Int) {
        // No zero check is made here, unlike the placeholder loadNormal, so the given id is always
        // passed to placeholder().
        Glide.with(context).load(url)
                .placeholder(placeHolder)
                .transform(GlideCircleTransform(context))
                .into(imageView)
    }

    override fun loadNormal(context: Context?, url: String?, imageView: ImageView?) {
        // Passing 0 selects the no-placeholder branch of the four-argument overload, which also
        // skips loading when the URL is null or empty. In that case the view keeps whatever it
        // showed before.
        this.loadNormal(context, url, imageView, 0)
    }

    /**
     *  用context 加载 res

     */
    override fun loadNormal(context: Context?, res: Int, imageView: ImageView?) {
        Glide.with(context).load(res).into(imageView)
    }

    override fun loadNormal(context: Context?, url: String?, iCallback: ICallback?) {
        // The drawable goes to the callback instead of a view. Only onResourceReady is overridden,
        // so the callback hears nothing when a load fails.
        Glide.with(context).load(url).into(
                object : SimpleTarget<GlideDrawable>() {
                    override fun onResourceReady(resource: GlideDrawable?, glideAnimation: GlideAnimation<in GlideDrawable>?) {
                        iCallback?.onFinish(resource)
                    }
                })
    }

    override fun loadNormal(context: Context?, url: String?, imageView: ImageView?, placeHolderRes: Int) {
        // Loading is skipped when the context is null, the URL is null or empty, or the ImageView
        // is null.
        context?.let {
            if (!url.isNullOrEmpty() && imageView != null) {
                if (placeHolderRes != 0) {
                    Glide.with(context).load(url).placeholder(placeHolderRes).fitCenter().into(imageView)
                } else {
                    Glide.with(context).load(url).fitCenter().into(imageView)
                }

            }
        }

    }

    override fun downloadOnly(context: Context?, url: String?, width: Int, height: Int) {
        context?.let {
            if (!url.isNullOrEmpty()) {
                // This fetches the image at width by height into Glide's cache without displaying
                // it, and the returned future is not kept.
                Glide.with(context).load(url).downloadOnly(width, height)
            }
        }
    }
}
