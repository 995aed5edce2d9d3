package com.example.ningpeng.goldnews.base;

import android.annotation.SuppressLint;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Base for screens that show a web page calling back into the app. Subclasses pass their
 * WebView to initWeb, register a bridge with addJsMethod, then call loadUrl.
 */
public abstract class BaseWebActivity extends BaseActivity {

    /** Name of the bridge object in page JavaScript: window.android. */
    private static final String JS_INTERFACE_NAME = "android";

    protected WebView mWebView;

    /**
     * Keeps the view in mWebView, enables JavaScript and keeps followed links in this view.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void initWeb(WebView webView) {
        mWebView = webView;
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
    }

    /**
     * Exposes the bridge's @JavascriptInterface methods to the page as window.android.
     */
    public void addJsMethod(AndroidJsBridge bridge) {
        mWebView.addJavascriptInterface(bridge, JS_INTERFACE_NAME);
    }

    public void loadUrl(String url) {
        mWebView.loadUrl(url);
    }
}
