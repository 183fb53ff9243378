// Stand-in for the X5 web core (Tencent TBS), which no registry serves: a plain one on android.webkit.
package com.tencent.smtt.sdk;

import android.graphics.Bitmap;

import webview.api.SslError;
import webview.api.SslErrorHandler;
import webview.api.WebResourceRequest;

/**
 * Page events of a WebView; the defaults are the platform client's: load in place, cancel on an
 * SSL error.
 */
public class WebViewClient {

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return shouldOverrideUrlLoading(view, request.getUrl().toString());
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    public void onPageFinished(WebView view, String url) {
    }

    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    }

    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel();
    }
}
