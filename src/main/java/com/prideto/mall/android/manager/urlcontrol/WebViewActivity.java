/*
 * Shows a web page inside a ProgressWebView and routes links into it. The static start decodes the
 * url and hands "sfjmall" links back to SchemaManager.parseUri. Other links launch this activity
 * with the url in the "web_url" extra, going through the @CheckLogin-annotated needCheckLogin when
 * the query has isNeedLogin=1. ProgressWebView reports titles and finished pages through the
 * IWebOutter callbacks, which drive the title text and the close button. Back walks web history
 * before leaving, and the WebView is paused, resumed and destroyed along with the activity.
 */
package com.prideto.mall.android.manager.urlcontrol;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.prideto.mall.R;
import com.prideto.mall.android.aop.annotation.CheckLogin;
import com.prideto.mall.android.base.activity.BaseActivity;
import com.prideto.mall.android.data.service.SClient;
import com.prideto.mall.android.data.service.UserService;
import com.prideto.mall.android.utils.ShareUtil;
import com.prideto.mall.android.utils.ToolbarUtils;
import com.prideto.mall.android.widget.webview.ProgressWebView;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * 集中管理webView操作
 * <p/>
 * 支持功能列表： 1. 分享
 */
public class WebViewActivity extends BaseActivity implements ProgressWebView.IWebOutter {

    /**
     * 增加参数isNeedLogin=1表示需要判断是否登录，如果未登录跳转登录界面
     */
    public static final String LOGIN_KEY = "isNeedLogin";

    static void start(Context context, String url) {
        // A null or empty url does nothing; if decoding throws, the url is used as it was given.
        if (!TextUtils.isEmpty(url)) {
            try {
                url = URLDecoder.decode(url, "utf-8");
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                // 错误禁言
            }
            Uri uri = null;
            try {
                uri = Uri.parse(url);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The scheme must equal "sfjmall" exactly; http, https and all other schemes open in
            // this activity.
            if (uri != null && TextUtils.equals(uri.getScheme(), "sfjmall")) {
                SchemaManager.parseUri(uri, context);
            } else {
                Intent intent = BaseActivity.makeIntent(context, WebViewActivity.class);
                intent.putExtra("web_url", url);
                // Only the value "1" for isNeedLogin sends the launch through needCheckLogin.
                if (TextUtils.equals(uri.getQueryParameter(LOGIN_KEY), "1")) {
                    needCheckLogin(context, intent);
                } else {
                    context.startActivity(intent);
                }
            }
        }
    }

    @CheckLogin
    private static void needCheckLogin(Context context, Intent intent) {
        context.startActivity(intent);
    }

    @BindView(R.id.progress_webview_layout)
    ProgressWebView progressWebView;
    @BindView(R.id.title_tv)
    TextView titleTv;
    //分享参数
    @BindView(R.id.socialize_image_view)
    View shareView;
    //关闭参数
    @BindView(R.id.image_view_close)
    View imageViewClose;
    /**
     * Filled from the launch extras in initView; title is later replaced by onTitleGet.
     */
    String url;
    String title;

    @Override
    public void initView() {
        url = getIntent().getStringExtra("web_url");
        // start sets only "web_url", so for launches through start this is null until a page title
        // arrives.
        title = getIntent().getStringExtra("title_id");
        ToolbarUtils.initToolBar(this, title);
        progressWebView.setIWebOutter(this);
        // The listener is set before loading, so the title and page-finished callbacks reach this
        // activity from the first page onward.
        progressWebView.loadUrl(url);
        //允许webview a标签聚焦获取title
        titleTv.setFocusable(true);
        Logger.i(" loadingUrl--->" + url);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_webview;
    }

    @Override
    public void onBackPressed() {
        if (progressWebView.getWebView().canGoBack()) {
            progressWebView.getWebView().goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 分享回调
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

        // 接受来自第三方的scheme请求，包括分享回调
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            if (data != null && !TextUtils.isEmpty(data.getStringExtra("web_url"))) {
                progressWebView.loadUrl(data.getStringExtra("web_url"));
            }
        } else if (requestCode == 1) {
            finish();
        }
    }

    @Override
    public void onTitleGet(String title) {
        this.title = title;
        if (titleTv != null && !TextUtils.isEmpty(title)) {
            // A title that begins with "http" is shown as empty text; other non-empty titles are
            // shown as they are.
            if (title.startsWith("http")) {
                titleTv.setText("");
            } else {
                titleTv.setText(title);
            }
        }
    }

    @Override
    public void onPageFinished() {
        if (progressWebView != null) {
            // Close is visible only while there is history to go back through; on the first page,
            // back already leaves the activity.
            if (progressWebView.getWebView().canGoBack()) {
                imageViewClose.setVisibility(View.VISIBLE);
            } else {
                imageViewClose.setVisibility(View.INVISIBLE);
            }
        }
    }

    @OnClick({R.id.image_view_back, R.id.image_view_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_view_back:
                onBackPressed();
                break;
            case R.id.image_view_close:
                finish();
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.socialize_image_view)
    public void onClick() {
        // Shares the page currently on screen, not the launch url, so after navigating, the later
        // page is the one shared.
        final String mUrl = progressWebView.getWebView().getUrl();
        final String mTitle = progressWebView.getWebView().getTitle();
        ShareUtil shareUtil = new ShareUtil(this);
        shareUtil.setCustomShareListener(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                String resultUrl = mUrl;
                try {
                    // The share callback gets the decoded url, or the raw one if decoding throws.
                    resultUrl = URLDecoder.decode(mUrl);
                } catch (IllegalArgumentException e) {
                    // 错误禁言
                }
                SClient.getService(UserService.class).shareCallback(resultUrl);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
            }
        });
        // The page title is passed as both the title and the description, with an empty fourth
        // argument.
        shareUtil.showShareDialog(mTitle, mUrl, mTitle, "");
    }

    @Override
    protected void onDestroy() {
        if (progressWebView != null && progressWebView.getWebView() != null) {
            // The WebView's cache is cleared, its child views removed, the view destroyed and then
            // detached from ProgressWebView, all before super.onDestroy.
            WebView webView = progressWebView.getWebView();
            webView.clearCache(true);
            webView.removeAllViews();
            webView.destroy();
            progressWebView.removeView(webView);
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (progressWebView != null && progressWebView.getWebView() != null) {
            // Pause and resume are forwarded to the WebView after the activity's own lifecycle
            // call.
            progressWebView.getWebView().onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (progressWebView != null && progressWebView.getWebView() != null) {
            progressWebView.getWebView().onResume();
        }
    }

}
