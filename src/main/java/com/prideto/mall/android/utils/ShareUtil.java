/*
 * Opens a share board for a web link on chosen platforms, optionally with a copy-link button, and
 * shares the link when a platform is picked. The activity is held weakly, and the application
 * context serves the clipboard, the thumbnail and the install check. A board click first passes an
 * install check, then a second ShareAction sends a UMWeb built from the title, text, URL and
 * optional image. Results reach umShareListener, which toasts on the activity and forwards to any
 * listener set with setCustomShareListener.
 */
package com.prideto.mall.android.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.prideto.mall.android.base.activity.BaseActivity;
import com.prideto.mall.common.utils.ToastUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

/**
 * 分享框工具类
 */
public class ShareUtil {
    /**
     * Weak, so the util does not keep the activity alive; every use dereferences it again, so the
     * activity must still exist when the board opens and when callbacks arrive.
     */
    private WeakReference<BaseActivity> weakReference;
    private UMShareListener customShareListener;
    /**
     * Application context, taken once so it does not depend on the activity's lifetime.
     */
    private Context context;

    @Inject
    public ShareUtil(BaseActivity baseActivity) {
        weakReference = new WeakReference<BaseActivity>(baseActivity);
        // The activity passed in must be non-null, since its application context is read
        // immediately.
        context = weakReference.get().getApplicationContext();
    }

    public void showShareDialog(String shareTitle, String shareTargetUrl, String shareText, String shareImage) {
        // Default board: WEIXIN, WEIXIN_CIRCLE, QQ, SINA and SMS, plus the copy button.
        show(shareTitle, shareTargetUrl, shareText, shareImage, true, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.SINA, SHARE_MEDIA.SMS);
    }

    /**
     * Lets the caller choose both the platforms and whether the copy button appears.
     */
    public void showShareDialogwithMedias(String shareTitle, String shareTargetUrl, String shareText, String shareImage, boolean shareCopy, SHARE_MEDIA... list) {
        show(shareTitle, shareTargetUrl, shareText, shareImage, shareCopy, list);
    }

    private void show(final String shareTitle, final String shareTargetUrl, final String shareText, final String shareImage, boolean shareCopy, SHARE_MEDIA... list) {
        ShareAction shareAction = new ShareAction(weakReference.get()).setDisplayList(list);
        if (shareCopy) {
            // A custom button has no SHARE_MEDIA, which is how the click handler below recognises
            // it by keyword.
            shareAction.addButton("umeng_share_copy", "umeng_share_copy", "umeng_socialize_copyurl", "umeng_socialize_copyurl");
        }
        shareAction.setShareboardclickCallback(new ShareBoardlistener() {
            @Override
            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                // Null media means a custom button was clicked; only the copy button is handled,
                // placing the target URL on the clipboard as plain text.
                if (share_media == null) {
                    if (snsPlatform.mKeyword.equals("umeng_share_copy")) {
                        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        cm.setPrimaryClip(ClipData.newPlainText(null, shareTargetUrl));
                        ToastUtil.makeShort("复制成功");
                    }
                } else {
                    // An uninstalled platform stops here, after the check has shown its toast.
                    if (checkShareChannelInstall(snsPlatform)) {
                        UMWeb web = new UMWeb(shareTargetUrl);
                        web.setTitle(shareTitle);
                        web.setDescription(shareText);
                        // The thumbnail is optional; an empty image string shares without one.
                        if (!TextUtils.isEmpty(shareImage)) {
                            web.setThumb(new UMImage(context, shareImage));
                        }
                        // A new ShareAction performs the actual share; the board's action only
                        // served to pick the platform.
                        new ShareAction(weakReference.get()).withMedia(web).setPlatform(share_media).setCallback(umShareListener).share();
                    }
                }

            }
        }).open();
    }


    /**
     * 分享监听回调
     */
    private UMShareListener umShareListener = new UMShareListener() {
        // Every share started by this util reports here first; each callback forwards to
        // customShareListener when one is set.
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            if (customShareListener != null) {
                customShareListener.onStart(share_media);
            }
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            weakReference.get().showToast("分享成功");
            if (customShareListener != null) {
                customShareListener.onResult(platform);
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            weakReference.get().showToast("分享失败");
            if (customShareListener != null) {
                customShareListener.onError(platform, t);
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            // Unlike the other results, cancel forwards to the custom listener before showing its
            // toast.
            if (customShareListener != null) {
                customShareListener.onCancel(platform);
            }
            weakReference.get().showToast("分享取消");
        }
    };

    /**
     * 分享之前检查分享渠道是否已安装
     */
    private boolean checkShareChannelInstall(SnsPlatform snsPlatform) {
        boolean result;
        // Asks the share SDK whether the platform's app is installed.
        Boolean bInstall = UMShareAPI.get(context).isInstall(weakReference.get(), snsPlatform.mPlatform);
        if (bInstall) {
            result = true;
        } else {
            // QZONE passes when QQ is installed, and SMS always passes without an install check;
            // any other missing platform fails with a toast.
            if (SHARE_MEDIA.QZONE.equals(snsPlatform.mPlatform) && UMShareAPI.get(context).isInstall(weakReference.get(), SHARE_MEDIA.QQ)) {
                //QQ空间只要安装了QQ就可以分享
                result = true;
            } else if (SHARE_MEDIA.SMS.equals(snsPlatform.mPlatform)) {
                result = true;
            } else {
                result = false;
                weakReference.get().showToast("未安装");
            }
        }
        return result;
    }

    /**
     * 自定义的分享结果回调函数
     */
    public void setCustomShareListener(UMShareListener customShareListener) {
        // Optional; it may be set or replaced at any time, and null turns forwarding off.
        this.customShareListener = customShareListener;
    }
}
