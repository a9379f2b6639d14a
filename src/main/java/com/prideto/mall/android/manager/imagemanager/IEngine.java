/*
 * Image loading operations the app calls through ImageEnginer: plain loads into a view or a
 * callback, circular and avatar images, product and store logo images with an optional border, and
 * cache-only downloads. Each call takes the Context or Fragment it loads with, plus a URL or
 * drawable resource id; ImageEnginer supplies the GlideEngine implementation.
 */
package com.prideto.mall.android.manager.imagemanager;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

/**
 * 图片加载引擎
 */
public interface IEngine {

    void loadNormal(Context context, String url, ImageView imageView);

    void loadNormal(Context context, String url, ImageView imageView, int placeHolderRes);

    void loadNormal(Context context, int res, ImageView imageView);

    void loadNormal(Context context, String url, ICallback iCallback);

    void loadNormal(Fragment fragment, String url, ImageView imageView);

    //圆形图片
    void loadCircleCenter(Context context, int res, ImageView imageView);

    void loadCircleCenter(Context context, String url, ImageView imageView, int placeHolder);

    //头像
    void loadAvatar(Context context, String url, ImageView imageView);

    //商品图片，withStoke 为是否带边框
    void loadProduct(Context context, String url, ImageView imageView);

    void loadProduct(Context context, String url, ImageView imageView, boolean withStoke);

    //店铺Logo，withStoke 为是否带边框
    void loadStoreLogo(Context context, String url, ImageView imageView);

    void loadStoreLogo(Context context, String url, ImageView imageView, boolean withStoke);

    //只下载到缓存
    void downloadOnly(Context context, String url, int width, int height);
}
