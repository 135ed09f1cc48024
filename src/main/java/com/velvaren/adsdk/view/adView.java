/*
 * WebView set up to display ad pages. It ignores touches and focus, loads every link inside
 * itself, and reports load results to a ModelState. A load counts as finished the first time
 * progress reaches 100 with no error recorded. An SSL error, a network error or a page title
 * containing "error" reports pageError instead. setViewState must be called before loading, since
 * the callbacks use the state without checking it.
 */
package com.velvaren.adsdk.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velvaren.adsdk.Interface.ModelState;

public class adView extends WebView {

    private ModelState viewState;

    /**
     * Nothing ever clears these flags, so each instance reports pageFinished at most once and
     * never after an error.
     */
    private boolean loadError = false;
    private boolean pageLoaded = false;

    public adView(Context context) {
        super(context);
        initSettings();
    }

    public void setViewState(ModelState viewState) {
        this.viewState = viewState;
    }

    //广告webView
    @SuppressLint("SetJavaScriptEnabled")
    private void initSettings() {

        //不显示滚动条
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        //基于不同API版本的适配
        WebSettings webSettings = getSettings();
        // On Lollipop and later, mixed http and https content is allowed in compatibility mode and
        // third-party cookies are accepted for this view. Rendering also switches to a software
        // layer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptThirdPartyCookies(this, true);
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        //支持js运行
        webSettings.setJavaScriptEnabled(true);
        //其他设置
        webSettings.setDomStorageEnabled(true);
        //设置默认编码
        webSettings.setDefaultTextEncodingName("utf-8");
        //支持缓存
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        //不显示WebView缩放按钮
        webSettings.setDisplayZoomControls(false);
        //支持文件
        webSettings.setAllowFileAccess(true);
        //支持缩放
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        //支持内容重新布局
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        //提高渲染的优先级
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        //允许加载网络图片
        webSettings.setBlockNetworkImage(false);
        webSettings.setAppCacheEnabled(true);

        setWebViewClient(new AdWebViewClient());
        setWebChromeClient(new AdWebChromeClient());
    }

    public adView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSettings();
    }

    //不处理触摸事件
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false handles no touch events, so taps and scrolls go to the parent views.
        return false;
    }

    //不获取焦点
    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        return false;
    }

    private class AdWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Progress can reach 100 more than once, for example after a redirect, so pageLoaded
            // limits the report to the first time, and loadError suppresses it after a failure.
            if (newProgress == 100 && !loadError && !pageLoaded) {
                viewState.pageFinished();
                pageLoaded = true;
                loadError = false;
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // A non-empty title containing "error" in any case, such as "404 Error", marks the
            // page as failed. The title is passed as the description, with an empty code.
            if (!TextUtils.isEmpty(title) && title.toLowerCase().contains("error") && !loadError) {
                loadError = true;
                viewState.pageError(title, "");
            }
        }
    }

    private class AdWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Each navigation is loaded in this same view and true is returned, so every link
            // stays inside the ad view.
            loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);

        }

        @Override
        public void onScaleChanged(WebView view, float oldScale, float newScale) {
            super.onScaleChanged(view, oldScale, newScale);

        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // The base implementation cancels the load. The error's text becomes the description,
            // with an empty code.
            super.onReceivedSslError(view, handler, error);
            loadError = true;
            viewState.pageError(error.toString(), "");

        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // The numeric code is reported as a string, so -2 becomes "-2".
            loadError = true;
            viewState.pageError(description, String.valueOf(errorCode));
        }
    }
}
