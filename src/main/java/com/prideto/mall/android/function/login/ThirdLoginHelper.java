/*
 * Runs a third-party login through the UMeng share SDK and hands the resulting profile to a
 * callback supplied by the caller. thridLogin first checks that the chosen app is installed,
 * showing a toast and stopping for WeChat or QQ when it is not, then asks UMShareAPI for the
 * platform's user info. On completion, the returned map is turned into a WXUserInfo or QQUserInfo
 * with a matching type string and passed to ThirdLoginCallBack.
 */
package com.prideto.mall.android.function.login;

import android.content.Context;

import com.prideto.mall.R;
import com.prideto.mall.android.base.activity.BaseActivity;
import com.prideto.mall.android.function.login.bean.IThirdPartLogin;
import com.prideto.mall.android.function.login.bean.QQUserInfo;
import com.prideto.mall.android.function.login.bean.WXUserInfo;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.lang.ref.WeakReference;
import java.util.Map;

public class ThirdLoginHelper {
    /**
     * Holds the activity weakly so this helper does not keep it alive, while the application
     * context is kept for string lookups and SDK calls.
     */
    private WeakReference<BaseActivity> weakReference;
    private Context context;
    private ThirdLoginCallBack mListener;

    public ThirdLoginHelper(BaseActivity mContext, ThirdLoginCallBack listener) {
        this.weakReference = new WeakReference<>(mContext);
        this.context = weakReference.get().getApplicationContext();
        this.mListener = listener;
    }

    private void toastMsg(int ResId) {
        weakReference.get().showToast(context.getString(ResId));
    }

    public void thridLogin(SHARE_MEDIA typeShare) {
        // For any platform other than WeChat or QQ, a missing app shows no toast and the request
        // still goes ahead.
        if (!(UMShareAPI.get(context)).isInstall(weakReference.get(), typeShare)) {   //检测是否是安装了当前第三方平台
            if(typeShare.equals(SHARE_MEDIA.WEIXIN)){
                toastMsg(R.string.Third_Login_unstalled_wechat);
                return;
            }else if(typeShare.equals(SHARE_MEDIA.QQ)){
                toastMsg(R.string.Third_Login_unstalled_qq);
                return;
            }
        }
        UMShareAPI.get(context).getPlatformInfo(weakReference.get(), typeShare, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {   //授权成功回调
                IThirdPartLogin userInfo = null;
                String thirdType = null;
                if (share_media.equals(SHARE_MEDIA.WEIXIN)) {
                    userInfo = new WXUserInfo(map.get("openid"),map.get("screen_name"),map.get("profile_image_url"),map.get("unionid"));
                    thirdType = "wechat";
                } else if (share_media.equals(SHARE_MEDIA.QQ)) {
                    userInfo = new QQUserInfo(map.get("openid"),map.get("screen_name"),map.get("profile_image_url"),map.get("uid"));
                    thirdType = "qq";
                }
                mListener.getThirdUserInfo(thirdType,userInfo);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
            }
        });
    }

    public interface ThirdLoginCallBack{
        void getThirdUserInfo(String thirdType, IThirdPartLogin userInfo);
    }
}
