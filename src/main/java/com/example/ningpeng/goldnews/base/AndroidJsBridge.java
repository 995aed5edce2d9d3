/*
 * Exposes a getPhoto entry point that WebView JavaScript can call, marked with
 * @JavascriptInterface.
 */
package com.example.ningpeng.goldnews.base;

import android.webkit.JavascriptInterface;

public class AndroidJsBridge {

    @JavascriptInterface
    public void getPhoto() {
    }
}
