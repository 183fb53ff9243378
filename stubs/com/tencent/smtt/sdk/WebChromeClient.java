// Stand-in for the X5 web core (Tencent TBS), which no registry serves: a plain one on android.webkit.
package com.tencent.smtt.sdk;

import android.content.Intent;
import android.net.Uri;

import webview.api.PermissionRequest;

/**
 * Browser-side events of a WebView; the defaults are the platform client's: a permission request
 * is denied and no file chooser is shown.
 */
public class WebChromeClient {

    /**
     * What the page's file input asks for.
     */
    public abstract static class FileChooserParams {
        public abstract Intent createIntent();
    }

    public void onPermissionRequest(PermissionRequest request) {
        request.deny();
    }

    public void onReceivedTitle(WebView view, String title) {
    }

    public void onProgressChanged(WebView view, int newProgress) {
    }

    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        return false;
    }
}
