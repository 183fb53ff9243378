/*
 * Callback contract for a web view's chrome events: console output, custom views, permission and
 * quota prompts, JavaScript dialogs, file choosers, window opening and closing, and title, icon
 * and progress. Several events come in two shapes, one with separate arguments and one with an
 * object or an extra argument, and an implementation must provide both. The nested
 * CustomViewCallback and FileChooserParams types are the parameter types of those callbacks.
 */
package webview.api;

import android.graphics.Bitmap;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.ValueCallback;

/**
 * Chrome callbacks of a web view, set through WebView2.setWebViewCallbacks; DelegatingChromeClient
 * forwards them to a delegate.
 */
public interface WebViewCallbacks {

    /**
     * Handed to onShowCustomView with the custom view.
     */
    interface CustomViewCallback {
    }

    /**
     * Handed to onShowFileChooserParams with the file path callback.
     */
    interface FileChooserParams {
    }

    /**
     * Older form of the console callback: message, line and source come as separate arguments, and
     * nothing is returned.
     */
    void onConsoleMessageLegacy(String message, int lineNumber, String sourceID);

    boolean onConsoleMessage(ConsoleMessage consoleMessage);

    Bitmap getDefaultVideoPoster();

    void onPageDone(WebView2 view);

    void onPageClosed(WebView2 view);

    void onUpdateVisitedHistory(WebView2 view, String url, boolean isReload);

    void onShowCustomView(View view, CustomViewCallback callback);

    /**
     * Same event as the two-argument form, plus the orientation the page requested.
     */
    void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback);

    void onHideCustomView();

    void onPermissionsRequest(ValueCallback<String[]> acceptedPermissions);

    void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, LongCallback quotaCallback);

    void onReachedMaxAppCacheSize(long spaceNeeded, long totalUsedQuota, LongCallback quotaCallback);

    void onGeolocationPermissionsShowPrompt(String origin, GeolocationCallback callback);

    void onGeolocationPermissionsHidePrompt();

    void onReceivedTitle(WebView2 view, String title);

    void onReceivedIcon(WebView2 view, Bitmap icon);

    boolean onJsAlert(WebView2 view, String url, String message, CancellableCallback callback);

    boolean onJsBeforeUnload(WebView2 view, String url, String message, CancellableCallback callback);

    boolean onJsConfirm(WebView2 view, String url, String message, CancellableCallback callback);

    boolean onJsPrompt(WebView2 view, String url, String message, String defaultValue, PromptCallback callback);

    boolean onJsTimeout();

    void onLocationRequest(ValueCallback<Location> locationCallback, ValueCallback<Bundle> onDataAvailable);

    /**
     * Older file-chooser form: mime type, title and capture flag come as arguments, and it returns
     * nothing.
     */
    void onShowFileChooser(ValueCallback<Uri[]> callback, String mimeType, String title, boolean mediaCapture);

    /**
     * Newer file-chooser form: it gets the view and a FileChooserParams and returns a boolean.
     */
    boolean onShowFileChooserParams(WebView2 webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams);

    /**
     * resultMsg is android.os.Message, as imported here, not push.ipc.Message.
     */
    boolean onCreateWindow(WebView2 view, boolean isDialog, boolean isUserGesture, Message resultMsg);

    void onProgressChanged(WebView2 view, int newProgress);

    void onCloseWindow();
}
