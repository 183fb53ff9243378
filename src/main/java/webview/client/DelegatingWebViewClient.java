/*
 * Abstract WebViewClientListener that forwards page events to a second listener held in a public
 * field. Most overrides check that listener for null, returning false for the boolean hooks and
 * null for the interception hooks when it is missing. Five methods have empty bodies and never
 * forward, even with a listener set: onUrlReceived, onLoadProgress, onPageCommitVisible,
 * onPageStartedEx and onReceivedErrorLegacy. WebViewClientAdapter fills the listener from its
 * constructors, and setWebViewClientListener replaces it later.
 */
package webview.client;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;

import webview.api.HttpAuthHandler;
import webview.api.RenderProcessGoneDetail;
import webview.api.SslError;
import webview.api.SslErrorHandler;
import webview.api.WebResourceError;
import webview.api.WebResourceRequest;
import webview.api.WebResourceResponse;
import webview.api.WebView2;
import webview.api.WebViewClientListener;

/**
 * Declared abstract although every interface method has a body, so it can only be instantiated
 * through a subclass.
 */
public abstract class DelegatingWebViewClient implements WebViewClientListener{
    /**
     * null disables forwarding; it is set directly by WebViewClientAdapter or through
     * setWebViewClientListener.
     */
    public WebViewClientListener listener;
    public void setWebViewClientListener(WebViewClientListener listener){
        this.listener = listener;
    }

    /**
     * Empty hook that WebViewClientListener does not declare and this class never calls; it does
     * something only if a subclass overrides it.
     */
    public void onUrlReceived(String url){

    }

    /**
     * Returns the listener's decision unchanged, or false when no listener is set.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView2 view, WebResourceRequest request) {
        if(listener != null){
            return listener.shouldOverrideUrlLoading(view, request);
        }
        return false;
    }

    public boolean shouldOverrideUrlString(WebView2 view, String url) {
        if(listener != null){
            return listener.shouldOverrideUrlString(view, url);
        }
        return false;
    }

    public boolean shouldOverrideKeyEvent(WebView2 view, KeyEvent event) {
        if(listener != null){
            return listener.shouldOverrideKeyEvent(view, event);
        }
        return false;
    }

    public void onPageStarted(WebView2 view, String url, Bitmap favicon) {
        if(listener != null){
            listener.onPageStarted(view, url, favicon);
        }
    }
    public void onPageFinished(WebView2 view, String url){
        if(listener != null){
            listener.onPageFinished(view, url);
        }
    }

    public void onResourceLoaded(WebView2 view, String url){
        if(listener != null){
            listener.onResourceLoaded(view, url);
        }
    }

    /**
     * Null when no listener is set; a null returned by the listener passes through unchanged as
     * well.
     */
    public WebResourceResponse shouldInterceptRequest(WebView2 view, String url){
        if(listener != null){
            return listener.shouldInterceptRequest(view, url);
        }
        return null;
    }

    public WebResourceResponse onInterceptRequest(WebView2 view, WebResourceRequest request){
        if(listener != null){
            return listener.onInterceptRequest(view, request);
        }
        return null;
    }

    public void onFormResubmission(WebView2 view, Message dontResend, Message resend){
        if(listener != null){
            listener.onFormResubmission(view, dontResend, resend);
        }
    }

    public void onScaleChanged(WebView2 view, float oldScale, float newScale){
        if(listener != null){
            listener.onScaleChanged(view, oldScale, newScale);
        }
    }

    public void onReceivedLoginRequest(WebView2 view, String realm, String account, String args){
        if(listener != null){
            listener.onReceivedLoginRequest(view, realm, account, args);
        }
    }

    /**
     * Empty body, so progress updates stop here and never reach the listener.
     */
    public void onLoadProgress(WebView2 view, String url, int progress){

    }
    public void onUnhandledKeyEvent(WebView2 view, KeyEvent event){
        if(listener != null){
            listener.onUnhandledKeyEvent(view, event);
        }
    }

    public void onUpdateVisitedHistory(WebView2 view, final String url, boolean isReload){
        if(listener != null){
            listener.onUpdateVisitedHistory(view, url, isReload);
        }
    }

    /**
     * The state Bundle goes to the listener as given; the result is null when no listener is set.
     */
    public WebResourceResponse onInterceptRequestWithState(WebView2 view, WebResourceRequest request, Bundle state){
        if(listener != null){
            return listener.onInterceptRequestWithState(view, request, state);
        }
        return null;
    }

    public void onRenderProcessGone(WebView2 view, RenderProcessGoneDetail detail){
        if(listener != null){
            listener.onRenderProcessGone(view, detail);
        }
    }

    public void onScrollChanged(WebView2 view, int l, int t){
        if(listener != null){
            listener.onScrollChanged(view, l, t);
        }
    }

    public void onReceivedHttpAuthRequest(WebView2 view, HttpAuthHandler handler, String host, String realm){
        if(listener != null){
            listener.onReceivedHttpAuthRequest(view, handler, host, realm);
        }
    }

    /**
     * Forwards to the listener's deprecated onCreateWindowRequest with both messages unchanged.
     */
    public void onCreateWindowRequest(WebView2 view, Message transport, final Message reply){
        if(listener != null){
            listener.onCreateWindowRequest(view, transport,reply);
        }
    }

    /**
     * Empty, so commit-visible events are not passed on.
     */
    @Override
    public void onPageCommitVisible(WebView2 view, String url){

    }
    /**
     * Empty, so modeCode and ticks are dropped and onPageStarted is not called in its place.
     */
    public void onPageStartedEx(WebView2 view, int modeCode, int ticks, String url, Bitmap favicon){

    }

    /**
     * errorCode, description and failingUrl pass through unchanged.
     */
    @Override
    public void onReceivedErrorCode(WebView2 view, int errorCode, String description, String failingUrl) {
        if(listener != null){
            listener.onReceivedErrorCode(view, errorCode, description, failingUrl);
        }
    }

    /**
     * Empty, so legacy error reports stop here; only onReceivedErrorCode and onReceivedError
     * forward errors.
     */
    @Override
    public void onReceivedErrorLegacy(WebView2 view, int errorType, int errorCode, String description) {

    }

    @Override
    public void onReceivedError(WebView2 view, WebResourceRequest request, WebResourceError error) {
        if(listener != null){
            listener.onReceivedError(view, request,error);
        }
    }

    @Override
    public void onReceivedHttpError(WebView2 view, WebResourceRequest request, WebResourceResponse errorResponse) {
        if(listener != null){
            listener.onReceivedHttpError(view, request,errorResponse);
        }
    }

    /**
     * With no listener the SslErrorHandler gets no decision from this class.
     */
    @Override
    public void onReceivedSslError(WebView2 view, SslErrorHandler handler, SslError sslError) {
        if(listener != null){
            listener.onReceivedSslError(view, handler, sslError);
        }
    }

}
