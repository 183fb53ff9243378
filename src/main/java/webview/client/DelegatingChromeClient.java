/*
 * Forwards chrome-side callbacks (console output, JavaScript dialogs, custom views, permissions,
 * quotas, geolocation, file choosers, titles, icons, progress, window open and close) to one
 * WebViewCallbacks delegate. Each forwarding method checks the delegate for null; with none set,
 * void callbacks do nothing and boolean ones return false. The delegate is a public field that can
 * be replaced at any time through setWebViewCallbacks or directly; ChromeClientAdapter sets it
 * from its constructors. getDefaultVideoPoster is the one override that never consults the
 * delegate.
 */
package webview.client;

import android.graphics.Bitmap;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.ValueCallback;

import webview.api.CancellableCallback;
import webview.api.ConsoleMessage;
import webview.api.GeolocationCallback;
import webview.api.LongCallback;
import webview.api.PromptCallback;
import webview.api.WebView2;
import webview.api.WebViewCallbacks;

public class DelegatingChromeClient implements WebViewCallbacks {
    /**
     * Assigned directly or through setWebViewCallbacks, and both write this same field; null turns
     * forwarding off.
     */
    public WebViewCallbacks delegate;
    @Override
    public void onConsoleMessageLegacy(String message, int lineNumber, String sourceID)
    {
        if(delegate != null){
            delegate.onConsoleMessageLegacy(message, lineNumber, sourceID);
        }
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        if(delegate != null){
            return delegate.onConsoleMessage(consoleMessage);
        }
        // False with no delegate; for example, onConsoleMessage(msg) with a null delegate returns
        // false without reading msg.
        return false;
    }

    /**
     * Always null, even when a delegate is set, because the delegate's poster is never requested.
     */
    @Override
    public Bitmap getDefaultVideoPoster() {
        return null;
    }

    public WebViewCallbacks getWebViewCallbacks() {
        return delegate;
    }

    /**
     * Replaces any earlier delegate at once; later calls go to the new one, and null makes every
     * method fall back to its default.
     */
    public void setWebViewCallbacks(WebViewCallbacks provider) {
        delegate = provider;
    }

    @Override
    public void onPageDone(WebView2 view) {
        if(delegate != null){
            delegate.onPageDone(view);
        }
    }

    @Override
    public void onPageClosed(WebView2 view) {
        if(delegate != null){
            delegate.onPageClosed(view);
        }
    }

    @Override
    public void onUpdateVisitedHistory(WebView2 view, String url, boolean isReload) {
        if(delegate != null){
            delegate.onUpdateVisitedHistory(view,url,isReload);
        }
    }
    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        if(delegate != null){
            delegate.onShowCustomView(view, callback);
        }
    }
    /**
     * The requestedOrientation argument is not passed on: the delegate receives the two-argument
     * onShowCustomView with the same view and callback.
     */
    @Override
    public void onShowCustomView(View view, int requestedOrientation,CustomViewCallback callback) {
        if(delegate != null){
            delegate.onShowCustomView(view, callback);
        }
    }
    @Override
    public void onHideCustomView() {
        if(delegate != null){
            delegate.onHideCustomView();
        }
    }
    /**
     * With no delegate the ValueCallback is never invoked here, so anything waiting on it gets no
     * answer from this class; the same holds for the quota, geolocation, location and file chooser
     * callbacks below.
     */
    @Override
    public void onPermissionsRequest(ValueCallback<String[]> acceptedPermissions) {
        if(delegate != null){
            delegate.onPermissionsRequest(acceptedPermissions);
        }
    }
    /**
     * All six arguments, including the LongCallback for the new quota, pass through unchanged.
     */
    @Override
    public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, LongCallback quotaCallback) {
        if(delegate != null){
            delegate.onExceededDatabaseQuota(url, databaseIdentifier, currentQuota, estimatedSize, totalUsedQuota, quotaCallback);
        }
    }
    @Override
    public void onReachedMaxAppCacheSize(long spaceNeeded, long totalUsedQuota, LongCallback quotaCallback) {
        if(delegate != null){
            delegate.onReachedMaxAppCacheSize(spaceNeeded, totalUsedQuota, quotaCallback);
        }
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationCallback callback) {
        if(delegate != null){
            delegate.onGeolocationPermissionsShowPrompt(origin, callback);
        }
    }
    @Override
    public void onGeolocationPermissionsHidePrompt() {
        if(delegate != null){
            delegate.onGeolocationPermissionsHidePrompt();
        }
    }
    @Override
    public void onReceivedTitle(WebView2 view, String title) {
        if(delegate != null){
            delegate.onReceivedTitle(view, title);
        }
    }
    @Override
    public void onReceivedIcon(WebView2 view, Bitmap icon) {
        if(delegate != null){
            delegate.onReceivedIcon(view, icon);
        }
    }

    /**
     * Returns the delegate's answer; with no delegate it returns false, and the
     * CancellableCallback is not called here.
     */
    @Override
    public boolean onJsAlert(WebView2 view, String url, String message, CancellableCallback callback) {
        if(delegate != null){
            return delegate.onJsAlert(view, url, message, callback);
        }
        return false;
    }

    @Override
    public boolean onJsBeforeUnload(WebView2 view, String url, String message, CancellableCallback callback) {
        if(delegate != null){
            return delegate.onJsBeforeUnload(view, url, message, callback);
        }
        return false;
    }

    @Override
    public boolean onJsConfirm(WebView2 view, String url, String message, CancellableCallback callback) {
        if(delegate != null){
            return delegate.onJsConfirm(view, url, message,callback);
        }
        return false;
    }

    /**
     * defaultValue and the PromptCallback reach the delegate unchanged; the string result, if any,
     * comes back through the callback, not the return value.
     */
    @Override
    public boolean onJsPrompt(WebView2 view, String url, String message, String defaultValue, PromptCallback callback) {
        if(delegate != null){
            return delegate.onJsPrompt(view, url, message,defaultValue,callback);
        }
        return false;
    }

    @Override
    public boolean onJsTimeout() {
        if(delegate != null){
            return delegate.onJsTimeout();
        }
        return false;
    }

    @Override
    public void onLocationRequest(ValueCallback<Location> locationCallback, ValueCallback<Bundle> onDataAvailable) {
        if(delegate != null){
            delegate.onLocationRequest(locationCallback, onDataAvailable);
        }
    }

    /**
     * The two file chooser entry points forward separately, and neither calls the other, so a
     * delegate must implement the one the engine uses.
     */
    @Override
    public void onShowFileChooser(ValueCallback<Uri[]> callback, String mimeType, String title, boolean mediaCapture) {
        if(delegate != null){
            delegate.onShowFileChooser(callback, mimeType, title, mediaCapture);
        }
    }

    @Override
    public boolean onShowFileChooserParams(WebView2 webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        if(delegate != null){
            return delegate.onShowFileChooserParams(webView, filePathCallback, fileChooserParams);
        }
        return false;
    }

    /**
     * resultMsg is passed through untouched; with no delegate the result is false and the message
     * is not used.
     */
    @Override
    public boolean onCreateWindow(WebView2 view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        if(delegate != null){
            return delegate.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
        }
        return false;
    }

    @Override
    public void onProgressChanged(WebView2 view, int newProgress) {
        if(delegate != null){
            delegate.onProgressChanged(view, newProgress);
        }
    }

    @Override
    public void onCloseWindow() {
        if(delegate != null){
            delegate.onCloseWindow();
        }
    }

}
