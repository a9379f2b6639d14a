/*
 * Wraps a WebView and a thin horizontal progress bar in one frame. The page client catches links
 * whose scheme is sfjmall and hands them to SchemaManager, and lets all other URLs load normally.
 * The chrome client moves the bar with load progress and forwards page titles; page-finished
 * events go to an optional IWebOutter listener. After hideProgress is called, the bar stays gone
 * for all later loads.
 */
package com.prideto.mall.android.widget.webview;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.prideto.mall.android.manager.urlcontrol.SchemaManager;
import com.prideto.mall.common.utils.screen.ScreenUtil;

/**
 * 带顶部加载进度条的WebView容器。页面中 sfjmall:// 协议的链接交给SchemaManager处理
 */
public class ProgressWebView extends FrameLayout {

    /**
     * Compared against Uri.getScheme with an exact, case-sensitive match, so it carries no "://"
     * suffix.
     */
    private static final String SCHEMA = "sfjmall";

    private WebView webView;
    private ProgressBar progressBar;
    private IWebOutter iWebOutter;
    /**
     * hideProgress后不再显示进度条
     */
    private boolean progressHidden;

    public ProgressWebView(Context context) {
        this(context, null);
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                if (SCHEMA.equals(uri.getScheme())) {
                    SchemaManager.parseUri(uri, getContext());
                    // Returning true stops the WebView from trying to load the custom-scheme URL
                    // itself.
                    return true;
                }
                // Returning false lets the WebView load every other URL in place.
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The listener is optional; events that arrive before setIWebOutter is called are
                // dropped.
                if (iWebOutter != null) {
                    iWebOutter.onPageFinished();
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The bar is hidden once loading reaches 100 or after hideProgress, and shown
                // otherwise; for example, progress 40 with no hideProgress shows it.
                progressBar.setVisibility(progressHidden || newProgress >= 100 ? GONE : VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (iWebOutter != null) {
                    iWebOutter.onTitleGet(title);
                }
            }
        });
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // Added after the WebView, so the frame draws it on top, pinned to the top edge.
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, ScreenUtil.dip2px(context, 2), Gravity.TOP));
    }

    public WebView getWebView() {
        return webView;
    }

    public void setIWebOutter(IWebOutter iWebOutter) {
        this.iWebOutter = iWebOutter;
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    /**
     * 加载html代码片段
     */
    public void loadContent(String html) {
        // No base URL or history URL is given; the html is read as utf-8.
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    public void hideProgress() {
        progressHidden = true;
        // Hides the bar now; progressHidden keeps later progress events from showing it again.
        progressBar.setVisibility(GONE);
    }

    public interface IWebOutter {
        void onTitleGet(String title);

        void onPageFinished();
    }
}
