/*
 * Declares the page-event callbacks a web view client receives: URL and key override decisions,
 * page start, finish and commit, request interception, form resubmission, scale, scroll and
 * progress changes, login, HTTP auth and SSL prompts, renderer loss, and error reports.
 * DelegatingWebViewClient answers false for the boolean hooks and null for the interception hooks
 * when it has no listener. The constants give the codes for onReceivedErrorCode.
 */
package webview.api;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;

public interface WebViewClientListener{
    /**
     * There are two override checks, one taking a full request and one taking only a URL string.
     */
    boolean shouldOverrideUrlLoading(WebView2 view, WebResourceRequest request);
    boolean shouldOverrideUrlString(WebView2 view, String url);
    boolean shouldOverrideKeyEvent(WebView2 view, KeyEvent event);
    void onPageStarted(WebView2 view, String url, Bitmap favicon);
    void onPageFinished(WebView2 view, String url);
    void onResourceLoaded(WebView2 view, String url);
    void onPageCommitVisible(WebView2 view, String url);
    /**
     * This is the first of three interception hooks, keyed by URL string; onInterceptRequest takes
     * a request and onInterceptRequestWithState adds a Bundle.
     */
    WebResourceResponse shouldInterceptRequest(WebView2 view, String url);
    WebResourceResponse onInterceptRequest(WebView2 view, WebResourceRequest request);
    void onFormResubmission(WebView2 view, Message dontResend, Message resend);
    void onScaleChanged(WebView2 view, float oldScale, float newScale);
    void onReceivedLoginRequest(WebView2 view, String realm, String account, String args);
    void onLoadProgress(WebView2 view, String url, int progress);
    void onUnhandledKeyEvent(WebView2 view, KeyEvent event);
    void onUpdateVisitedHistory(WebView2 view, final String url, boolean isReload);
    WebResourceResponse onInterceptRequestWithState(WebView2 view, WebResourceRequest request, Bundle state);
    void onRenderProcessGone(WebView2 view, RenderProcessGoneDetail detail);
    void onScrollChanged(WebView2 view, int l, int t);
    void onReceivedHttpAuthRequest(WebView2 view, HttpAuthHandler handler, String host, String realm);
    @Deprecated
    void onCreateWindowRequest(WebView2 view, Message transport, final Message reply);
    /**
     * Extends onPageStarted with a mode code and a tick count.
     */
    void onPageStartedEx(WebView2 view, int modeCode, int ticks, String url, Bitmap favicon);
    void onReceivedErrorCode(WebView2 view, int errorCode, String description, String failingUrl);
    /**
     * Unlike onReceivedErrorCode, it reports an error type next to the code and has no failing
     * URL.
     */
    void onReceivedErrorLegacy(WebView2 view, int errorType, int errorCode, String description);
    void onReceivedError(WebView2 view, WebResourceRequest request, WebResourceError error);
    void onReceivedHttpError(WebView2 view, WebResourceRequest request, WebResourceResponse errorResponse);
    void onReceivedSslError(WebView2 view, SslErrorHandler handler, SslError sslError);

    /**
     * The error codes of onReceivedErrorCode, the same as android.webkit.WebViewClient's: all
     * negative, running from -1 to -16, one apart.
     */
    int ERROR_UNKNOWN = -1;
    int ERROR_HOST_LOOKUP = -2;
    int ERROR_UNSUPPORTED_AUTH_SCHEME = -3;
    int ERROR_AUTHENTICATION = -4;
    int ERROR_PROXY_AUTHENTICATION = -5;
    int ERROR_CONNECT = -6;
    int ERROR_IO = -7;
    int ERROR_TIMEOUT = -8;
    int ERROR_REDIRECT_LOOP = -9;
    int ERROR_UNSUPPORTED_SCHEME = -10;
    int ERROR_FAILED_SSL_HANDSHAKE = -11;
    int ERROR_BAD_URL = -12;
    int ERROR_FILE = -13;
    int ERROR_FILE_NOT_FOUND = -14;
    int ERROR_TOO_MANY_REQUESTS = -15;
    /**
     * Interface constants are implicitly public static final, so implementers and callers read
     * them without qualification.
     */
    int ERROR_UNSAFE_RESOURCE = -16;
}
